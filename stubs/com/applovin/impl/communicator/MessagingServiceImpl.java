// Stand-in for AppLovin's communicator messaging service: messages delivered to its subscribers.
package com.applovin.impl.communicator;

import com.applovin.communicator.AppLovinCommunicatorMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class MessagingServiceImpl {
    public static final List<Consumer<AppLovinCommunicatorMessage>> subscribers = new CopyOnWriteArrayList<>();

    /** Delivers the message to every subscriber. */
    public static void b(AppLovinCommunicatorMessage message) {
        for (Consumer<AppLovinCommunicatorMessage> subscriber : subscribers) {
            subscriber.accept(message);
        }
    }
}
