// Stand-in for Ogury's opt-in video callbacks.
package com.ogury.ed;

public interface OguryOptinVideoAdListener extends OguryAdListener {
    default void onAdRewarded(Object reward) { }
}
