package com.normelin.ydjx.utils;

/**
 * String helper used by the push message receiver.
 */
public class ExampleUtil {
    /**
     * True for null or "".
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
