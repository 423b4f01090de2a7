// Stand-in for the vendor player SDK, written for this project from what its callers (026_playercontroller) use.
package io.vov.vitamio.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/** Slide animations for the controller bars. */
public class AnimationUtils {
    private static TranslateAnimation slide(float fromY, float toY, long duration) {
        TranslateAnimation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(duration);
        return a;
    }

    public static TranslateAnimation getTopInAnimation(long duration) {
        return slide(-1f, 0f, duration);
    }

    /** Slides up by its own height plus extraDistance pixels (the status bar). */
    public static TranslateAnimation getTopOutAnimation(float extraDistance, long duration) {
        TranslateAnimation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        a.setDuration(duration);
        return a;
    }

    public static TranslateAnimation getBottomInAnimation(long duration) {
        return slide(1f, 0f, duration);
    }

    public static TranslateAnimation getBottomOutAnimation(long duration) {
        return slide(0f, 1f, duration);
    }
}
