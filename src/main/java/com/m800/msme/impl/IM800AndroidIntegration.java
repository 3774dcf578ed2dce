package com.m800.msme.impl;

import android.content.Context;

/**
 * Interface for integrating android side dependencies.
 */
public interface IM800AndroidIntegration {
    /**
     * Gets the integrating vendor type.
     * @return Integrating vendor type
     */
    M800MediaEngineVendor getVendor();

    /**
     * Load media engine library.
     */
    void loadLibrary();

    /**
     * Sets the android context.
     * @param context Android context
     */
    void setContext(Context context);
}
