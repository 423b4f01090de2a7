/*
 * Lets a holder hand out the PermissionDelegate it uses, through one getter.
 */
package com.lorlanex.android.platform.utils;

import com.lorlanex.android.platform.utils.permission.PermissionDelegate;

public interface IGetPermissionDelegate {
    PermissionDelegate getPermissionDelegate();
}
