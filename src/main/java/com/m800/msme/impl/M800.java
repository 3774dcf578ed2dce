package com.m800.msme.impl;

import android.content.Context;

import com.m800.msme.android.M800AndroidIntegration;
import com.m800.msme.api.Log;

/**
 * Loads the media engine (once per process) and hands it the Android context and the log.
 */
public final class M800 {
    private static final String TAG = "M800";

    private static final IM800AndroidIntegration sIntegration = new M800AndroidIntegration();

    private static Boolean sEngineLoaded;

    private M800() {
    }

    /**
     * Loads the engine library on the first call.
     * @return whether the engine is loaded
     */
    public static synchronized boolean canEngineLoaded() {
        if (sEngineLoaded == null) {
            try {
                sIntegration.loadLibrary();
                sEngineLoaded = true;
            } catch (UnsatisfiedLinkError e) {
                Log.e(TAG, "Cannot load the " + sIntegration.getVendor() + " media engine", e);
                sEngineLoaded = false;
            }
        }
        return sEngineLoaded;
    }

    public static void setContext(Context context) {
        sIntegration.setContext(context);
    }

    public static void setLog(Log.Logger logger) {
        Log.setLogger(logger);
    }
}
