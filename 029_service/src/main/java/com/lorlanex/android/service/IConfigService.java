/*
 * Declares two boolean checks for an implementation: a download network check and an HTTP
 * downgrade flag.
 */
package com.lorlanex.android.service;

import android.app.Activity;
import android.content.Context;

public interface IConfigService {

    boolean downloadCheckNet(Activity activity);

    boolean isDegrade2Http(Context context);
}
