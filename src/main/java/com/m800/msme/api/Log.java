package com.m800.msme.api;

/**
 * Log of the media engine wrappers. Lines go to the logger handed to
 * {@link com.m800.msme.impl.M800#setLog}, or to android.util.Log while none is set.
 */
public final class Log {
    /**
     * Receives the wrappers' log lines.
     */
    public interface Logger {
        void d(String tag, String msg);

        void i(String tag, String msg);

        void w(String tag, String msg);

        /**
         * @param tr the failure that goes with the line, or null
         */
        void e(String tag, String msg, Throwable tr);
    }

    private static volatile Logger sLogger;

    private Log() {
    }

    public static void setLogger(Logger logger) {
        sLogger = logger;
    }

    public static void d(String tag, String msg) {
        Logger logger = sLogger;
        if (logger != null) {
            logger.d(tag, msg);
        } else {
            android.util.Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        Logger logger = sLogger;
        if (logger != null) {
            logger.i(tag, msg);
        } else {
            android.util.Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        Logger logger = sLogger;
        if (logger != null) {
            logger.w(tag, msg);
        } else {
            android.util.Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        e(tag, msg, null);
    }

    public static void e(String tag, Throwable tr) {
        e(tag, String.valueOf(tr), tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Logger logger = sLogger;
        if (logger != null) {
            logger.e(tag, msg, tr);
        } else {
            android.util.Log.e(tag, msg, tr);
        }
    }
}
