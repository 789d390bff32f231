/*
 * Sends debug and error messages to Android's Log only while the compile-time DEBUG flag is on.
 */
package com.ixtetor.util;

/**
 * 日志开关：DEBUG 为 false 时不输出
 */
public class Log {
    /**
     * True here, so every message is written; false silences all output through this class.
     */
    private static final boolean DEBUG = true;

    public static void d(String tag, String msg) {
        if (DEBUG)
            android.util.Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (DEBUG)
            android.util.Log.e(tag, msg);
    }
}
