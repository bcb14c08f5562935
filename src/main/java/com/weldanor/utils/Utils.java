package com.weldanor.utils;

public class Utils {

    /**
     * True for a string with at least one character; false for null or "".
     */
    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }
}
