/*
 * Builds Android log tags from class names and passes messages unchanged to android.util.Log at
 * debug, warning and error level. The private constructor keeps the class static-only.
 */
package com.evvarel.android.util;

import android.util.Log;

/**
 * Log helpers with one tag per class.
 */
public class LogUtils {

    private static final String LOG_PREFIX = "zoomer_";
    /**
     * Android versions before 7.0 reject log tags longer than 23 characters.
     */
    private static final int MAX_LOG_TAG_LENGTH = 23;

    public static String makeLogTag(Class<?> cls) {
        String tag = LOG_PREFIX + cls.getSimpleName();
        // For example, "zoomer_" plus "RadioStationDataSource" is 29 characters, so the tag is cut
        // to its first 23.
        return tag.length() > MAX_LOG_TAG_LENGTH ? tag.substring(0, MAX_LOG_TAG_LENGTH) : tag;
    }

    public static void LOGD(String tag, String message) {
        Log.d(tag, message);
    }

    public static void LOGW(String tag, String message) {
        Log.w(tag, message);
    }

    public static void LOGE(String tag, String message) {
        Log.e(tag, message);
    }

    public static void LOGE(String tag, String message, Throwable cause) {
        Log.e(tag, message, cause);
    }

    private LogUtils() {
    }
}
