/*
 * Wraps Android runtime permission requests and grant checks around fixed permission groups and
 * their request codes. Callers request a group from an activity or an attached fragment, then
 * match the request code in their result callback and test the grant results with hasAll or
 * hasSeveral. check queries current grants directly, and openAppSettings opens the app's system
 * settings page.
 */
package com.selterix.sailplay;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

public class Permissions
{
    public static final int REQUEST_CAMERA = 4082;
    public static final int REQUEST_NAVIGATION = 4083;
    public static final int REQUEST_STORAGE = 4084;

    public static final String[] CAMERA = { Manifest.permission.CAMERA };
    public static final String[] NAVIGATION = { Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION };
    public static final String[] STORAGE = { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE };

    public static void request(Activity activity, int requestCode, String... permissions)
    {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void request(Fragment fragment, int requestCode, String... permissions)
    {
        // A fragment not attached to an activity cannot request permissions, so the call is
        // skipped and no result callback follows.
        if (fragment.isAdded())
            fragment.requestPermissions(permissions, requestCode);
    }

    public static boolean check(Context ctx, String... permissions)
    {
        // Below API 23 permissions are granted at install time, so the loop is skipped and true is
        // returned; an empty permission list also yields true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            for (String perm : permissions)
                if (ContextCompat.checkSelfPermission(ctx, perm) != PackageManager.PERMISSION_GRANTED)
                    return false;

        return true;
    }

    public static boolean hasAll(String[] orderedPermissions, int[] grantResults)
    {
        // Mismatched array lengths count as not granted, while two empty arrays yield true.
        if (orderedPermissions.length != grantResults.length)
            return false;

        for(int i = 0; i < orderedPermissions.length; i++)
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
                return false;

        return true;
    }

    public static boolean hasSeveral(String[] orderedPermissions, int[] grantResults, String... lookItems)
    {
        if (orderedPermissions.length != grantResults.length || lookItems==null || lookItems.length==0)
            return false;

        // Only entries named in lookItems are tested; e.g. orderedPermissions {COARSE, FINE} with
        // results {GRANTED, DENIED} and lookItems {COARSE} gives true. A look item absent from the
        // request is ignored.
        for(int i = 0; i < orderedPermissions.length; i++)
            for(String item : lookItems)
                if (orderedPermissions[i].equals(item))
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
                        return false;

        return true;
    }

    public static void openAppSettings(Context context)
    {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    public static boolean checkNavigationAccess(Activity activity)
    {
        return Permissions.check(activity, Permissions.NAVIGATION);
    }
}
