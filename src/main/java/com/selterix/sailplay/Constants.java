/*
 * Holds app-wide constants: the storage read permission to request and a partner loyalty URL.
 */
package com.selterix.sailplay;

import android.Manifest;

public class Constants
{
    public static final String[] PERMISSIONS = { Manifest.permission.READ_EXTERNAL_STORAGE };

    public static final String LINK = "https://loyalty.example/mobile/?partner_id=YOUR_PARTNER_ID";
}
