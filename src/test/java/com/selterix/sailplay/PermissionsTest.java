/*
 * Robolectric tests for the Permissions helpers: requesting through an activity or an attached
 * fragment, checking grants by SDK level, judging request results with hasAll and hasSeveral, and
 * opening the app's settings screen. Grants are set through the application's shadow.
 */
package com.selterix.sailplay;

import static android.content.pm.PackageManager.*;
import static com.selterix.sailplay.Permissions.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PermissionsTest
{
    private static final int G = PERMISSION_GRANTED;
    /**
     * Result arrays for the two-entry NAVIGATION list: both granted, only the first granted, and
     * one entry fewer than the permissions.
     */
    private final int[] both = { G, G }, second = { G, PERMISSION_DENIED }, one = { G };
    private final FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);

    @Test
    public void requestThroughActivity()
    {
        request(activity, REQUEST_STORAGE, STORAGE);
        PermissionsRequest last = shadowOf(activity).getLastRequestedPermission();
        assertEquals(REQUEST_STORAGE, last.requestCode);
        assertArrayEquals(STORAGE, last.requestedPermissions);
    }

    @Test
    public void requestThroughAttachedFragmentOnly()
    {
        Fragment fragment = new Fragment();
        request(fragment, REQUEST_CAMERA, CAMERA);
        // A fragment not yet added to an activity has no host, so its request records nothing.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // commitNow attaches the fragment at once, so the next request reaches the activity.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        request(fragment, REQUEST_CAMERA, CAMERA);
        // The fragment's index is kept above the low 16 bits.
        assertEquals(REQUEST_CAMERA, shadowOf(activity).getLastRequestedPermission().requestCode & 0xffff);
    }

    @Test
    public void checkNeedsEveryOneGrantedFromAndroid6()
    {
        shadowOf(activity.getApplication()).grantPermissions(Constants.PERMISSIONS);
        assertTrue(check(activity, Constants.PERMISSIONS));
        // STORAGE fails after every Constants.PERMISSIONS entry is granted, so it holds at least
        // one permission outside that set.
        assertFalse(check(activity, STORAGE));
        int sdk = Build.VERSION.SDK_INT;
        // Level 22 is below Android 6, where runtime grants don't apply, so check passes for
        // STORAGE even though it isn't granted.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        boolean belowAndroid6 = check(activity, STORAGE);
        // Restored before asserting, so a failure can't leave the changed level behind.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        assertTrue(belowAndroid6);
    }

    @Test
    public void navigationAccessNeedsBoth()
    {
        // Only the first navigation permission is granted, which must not be enough.
        shadowOf(activity.getApplication()).grantPermissions(NAVIGATION[0]);
        assertFalse(checkNavigationAccess(activity));
        shadowOf(activity.getApplication()).grantPermissions(NAVIGATION);
        assertTrue(checkNavigationAccess(activity));
    }

    @Test
    public void hasAllRules()
    {
        assertTrue(hasAll(NAVIGATION, both));
        assertFalse(hasAll(NAVIGATION, second));
        // A result array shorter than the permissions fails even though every entry in it is
        // granted.
        assertFalse(hasAll(NAVIGATION, one));
        assertTrue(hasAll(new String[0], new int[0]));
    }

    @Test
    public void hasSeveralRules()
    {
        assertTrue(hasSeveral(NAVIGATION, second, NAVIGATION[0], CAMERA[0]));
        assertFalse(hasSeveral(NAVIGATION, second, NAVIGATION[1]));
        // Here NAVIGATION[0] is granted at index 0, yet the length mismatch still fails.
        assertFalse(hasSeveral(NAVIGATION, one, NAVIGATION[0]));
        // Null or no names to look for gives false.
        assertFalse(hasSeveral(NAVIGATION, both, (String[]) null));
        assertFalse(hasSeveral(NAVIGATION, both));
    }

    @Test
    public void opensAppSettings()
    {
        openAppSettings(activity);
        android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The data is this app's package URI, which selects its details page.
        assertEquals("package:" + activity.getPackageName(), intent.getDataString());
    }
}
