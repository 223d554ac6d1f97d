/*
 * Holds static permission helpers. isPermissionRequested reads the package's requested permissions
 * and checks whether the given one is among them. hasAllPermissions checks each permission with
 * ContextCompat.checkSelfPermission.
 */
package com.zalvavia.pix;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.core.content.ContextCompat;

import kotlin.collections.CollectionsKt;

public final class PermissionHelper {
    // Check if permission is declared in manifest
    public static boolean isPermissionRequested(Context context, String permission) {
        String[] requestedPermissions = null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info;
            if (Build.VERSION.SDK_INT >= 33) {
                // From API 33 the flags are a PackageInfoFlags; older levels pass the integer flag.
                info = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS));
            } else {
                info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            }

            if (info != null) {
                requestedPermissions = info.requestedPermissions;
            }
        } catch (Exception e) {
            // ignore
        }

        // Any exception, a null PackageInfo, or a null or empty array all end here as false.
        if (requestedPermissions == null || requestedPermissions.length == 0) {
            return false;
        }

        List list = CollectionsKt.listOf(Arrays.copyOf(requestedPermissions, requestedPermissions.length));
        // Plain string equality, so the permission must match the declared name exactly.
        return new ArrayList(list).contains(permission);
    }

    // Check that all permissions are granted
    public static boolean hasAllPermissions(Context context, String[] permissions) {
        for (String perm : permissions) {
            // Any result other than 0 (PERMISSION_GRANTED) stops the loop and returns false. An
            // empty array returns true.
            if (ContextCompat.checkSelfPermission(context, perm)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
