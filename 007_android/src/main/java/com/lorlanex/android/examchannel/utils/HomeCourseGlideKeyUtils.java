/*
 * Builds a Glide cache key from today's date formatted with YY_MM_DD_FORMAT, followed by "_" and
 * the user id when an account is logged in. Keys therefore change every day and differ per
 * account; for example, uid 42 gives the date plus "_42".
 */
package com.lorlanex.android.examchannel.utils;

import com.lorlanex.android.platform.utils.TimeFormatConst;
import com.lorlanex.android.service.ServiceFactory;

import java.util.Date;

public class HomeCourseGlideKeyUtils {

    public static String getGlideKey() {
        String key;
        if (ServiceFactory.getAccountService().isLogin()) {
            key = TimeFormatConst.YY_MM_DD_FORMAT.format(new Date()) + "_" + ServiceFactory.getAccountService().getUid();
        } else {
            key = TimeFormatConst.YY_MM_DD_FORMAT.format(new Date());
        }
        return key;
    }
}
