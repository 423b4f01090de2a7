// Stand-in for the maker's common utilities, written for this project: only what the project's code uses.
package com.yy.android.educommon.utils;

import android.content.Context;

import com.lorlanex.android.platform.utils.NetworkUtils;

public class NetworkUtil {
    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
