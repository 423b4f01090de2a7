package com.lorlanex.android.platform.utils.statusbar;

import com.lorlanex.android.platform.utils.DeviceUtils;

/** Which vendor ROM the device runs. */
public final class RomUtils {

    private RomUtils() {
    }

    public static boolean checkIsMiuiRom() {
        return DeviceUtils.isMIUI();
    }
}
