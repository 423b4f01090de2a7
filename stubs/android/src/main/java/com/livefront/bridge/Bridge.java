// Stand-in for livefront's Bridge (not served here), written for this project. Bridge keeps saved screen state
// out of the Bundle; nothing in this app saves through it, so dropping a target's state has nothing to drop.
package com.livefront.bridge;

public final class Bridge {
    private Bridge() {
    }

    public static void clear(Object target) {
        // no state is held for any target
    }
}
