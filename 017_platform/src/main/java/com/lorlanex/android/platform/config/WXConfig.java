/*
 * Holds one mutable static int, MINI_PROGRAM_TYPE, which starts at zero and is shared across the
 * whole process.
 */
package com.lorlanex.android.platform.config;

public class WXConfig {
    public static int MINI_PROGRAM_TYPE = 0;
}
