// Stand-in for the vendor player SDK, written for this project from what its callers (026_playercontroller) use.
package io.vov.vitamio.caidao;

public class BrightnessManager {
    public static final int MAX_BRIGHTNESS = 255;
}
