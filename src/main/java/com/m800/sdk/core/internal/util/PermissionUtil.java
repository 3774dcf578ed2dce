/*
 * Checks whether the calling process or the app itself holds an Android permission and logs an
 * error naming the permission when it does not; the check's boolean result is returned in both
 * cases, so logging never changes what callers see.
 */
package com.m800.sdk.core.internal.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.m800.sdk.core.internal.logger.M800Logger;

public final class PermissionUtil {

    private static final String TAG = "PermissionUtil";

    private PermissionUtil() {
        // Prevent instantiation
    }

    public static boolean hasPermission(Context context, String permission) {
        boolean hasPermission =
                context.checkCallingOrSelfPermission(permission) ==
                        PackageManager.PERMISSION_GRANTED;

        // Only a denied check logs; the message puts the permission string first on its own line,
        // followed by a reminder about the manifest and runtime grants.
        if (!hasPermission) {
            M800Logger.Companion.shareInstance().e(
                    TAG,
                    permission + "\n" +
                            "Permission not granted/missing!\n" +
                            "Make sure you have declared the permission in your manifest file (and granted it on API 23+).\n");
        }

        return hasPermission;
    }
}
