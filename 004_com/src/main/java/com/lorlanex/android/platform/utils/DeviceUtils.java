/*
 * Gathers device facts: build fields for crash reports, a persistent device ID, vendor checks by
 * brand or manufacturer, and 64-bit ABI support. getDeviceId keeps the ID in a file named hq.did
 * at the external storage root. It reads that file first and builds and saves a new ID only when
 * the file gives nothing, so later calls return the same value.
 */
package com.lorlanex.android.platform.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.Properties;
import java.util.UUID;

public class DeviceUtils {
    /**
     * Returns Properties.toString, in the form {KEY=value, ...}, with the key order set by the
     * hash table rather than by insertion order.
     */
    public static String collectDeviceInfo(Context ctx) {
        Properties mDeviceCrashInfo = new Properties();

        collectDeviceInfo(mDeviceCrashInfo, ctx);

        return mDeviceCrashInfo.toString();
    }

    public static void collectDeviceInfo(Properties deviceInfo, Context ctx) {
        deviceInfo.put("BRAND", Build.BRAND);
        deviceInfo.put("BOARD", Build.BOARD);
        deviceInfo.put("DEVICE", Build.DEVICE);
        deviceInfo.put("MODEL", Build.MODEL);
        deviceInfo.put("CPU_ABI", Build.CPU_ABI);
        deviceInfo.put("CPU_ABI2", Build.CPU_ABI2);
        deviceInfo.put("SDK_INT", Build.VERSION.SDK_INT);
        deviceInfo.put("RELEASE", Build.VERSION.RELEASE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StringBuilder abis = new StringBuilder();
            for (String abi : Build.SUPPORTED_ABIS) {
                // A slash follows each ABI, so ["arm64-v8a", "armeabi-v7a"] gives
                // "arm64-v8a/armeabi-v7a/" with a trailing slash.
                abis.append(abi).append("/");
            }
            deviceInfo.put("SUPPORTED_ABIS", abis.toString());
        }
    }

    public static String getDeviceId(Context context) {
        String deviceId = getDeviceIdFromFile();
        if (deviceId == null || deviceId.length() == 0) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            try {
                // A missing or known-bogus ANDROID_ID falls back to the IMEI or a random UUID
                if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
                    // nameUUIDFromBytes builds a name-based UUID from the bytes, so the same
                    // ANDROID_ID always maps to the same ID.
                    deviceId = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
                } else {
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                            == PackageManager.PERMISSION_GRANTED) {
                        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        deviceId = tm.getDeviceId();
                    }
                    // Uses the telephony device ID when the permission is granted and the ID is
                    // non-empty; otherwise it makes a random UUID, which stays stable only through
                    // the saved file.
                    deviceId = (deviceId != null && deviceId.length() > 0) ?
                            UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")).toString() :
                            UUID.randomUUID().toString();
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            try {
                // A failed save is only logged and the ID is still returned. The next call then
                // finds nothing in the file and builds the ID again, which gives a new value if it
                // was random.
                saveDeviceIdToFile(deviceId);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return deviceId;
    }

    /**
     * Returns the first line of the file, or null when the file is missing or cannot be read.
     */
    private static String getDeviceIdFromFile() {
        File hqDeviceId = new File(Environment.getExternalStorageDirectory().getAbsoluteFile(), "hq.did");

        String deviceId = null;
        try {
            if (hqDeviceId.exists()) {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(hqDeviceId)))) {
                    deviceId = reader.readLine();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return deviceId;
    }

    private static void saveDeviceIdToFile(String deviceId) throws IOException {
        if (deviceId == null || deviceId.length() == 0) {
            return;
        }

        // The old file is deleted and recreated, and the ID is written without a newline, so
        // readLine reads it back unchanged.
        File hqDeviceId = new File(Environment.getExternalStorageDirectory().getAbsoluteFile(), "hq.did");
        if (hqDeviceId.exists()) {
            hqDeviceId.delete();
        }

        hqDeviceId.createNewFile();
        try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(hqDeviceId)))) {
            writer.write(deviceId);
        }
    }

    public static boolean isFlymeOS() {
        return TextUtils.equals("meizu", Build.MANUFACTURER.toLowerCase());
    }

    public static boolean isMIUI() {
        String device = Build.BRAND;
        return "xiaomi".equalsIgnoreCase(device);
    }

    public static boolean isHwDevice() {
        String brand = Build.BRAND.toLowerCase();
        // Matches substrings of the lower-cased brand, so "HUAWEI" and "HONOR" both count.
        return brand.contains("huawei") || brand.contains("honor");
    }

    public static boolean isOppoDevice() {
        String device = Build.BRAND;
        return "oppo".equalsIgnoreCase(device);
    }

    public static boolean isVivoDevice() {
        String device = Build.BRAND;
        return "vivo".equalsIgnoreCase(device);
    }

    public static boolean is64bit() {
        boolean result = false;
        // SUPPORTED_64_BIT_ABIS exists only from Lollipop onward, so older devices always report
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            result = Build.SUPPORTED_64_BIT_ABIS.length > 0;

        }
        return result;
    }
}
