// Stand-in helper for AppLovin SDK internals (renamed) whose deferred step R8 moved into a static method:
// the step counts its runs.
package com.applovin.impl.sdk;

public class Deferred {
    public int runs;

    public void step() {
        runs++;
    }
}
