// Stand-in for Firebase Messaging's shared state (renamed): its lock.
package messaging;

public class MessagingState {
    public static final Object lock = new Object();
}
