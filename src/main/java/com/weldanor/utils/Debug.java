package com.weldanor.utils;

import android.util.Log;

/**
 * Logging used by DBAdapter and PreferenceManager.
 */
public class Debug {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
