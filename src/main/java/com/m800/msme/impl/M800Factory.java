/*
 * Holds process-wide static state for the SDK and hands out objects backed by the native engine.
 * Before creating anything, each creator checks that the engine loaded; if it did not, it logs an
 * error and returns null. The first createClient call stores the context, which the network
 * helpers later read through getClientContext. The audio facade is built lazily and then reused.
 * The audio-controls flag can be changed only while no audio director exists.
 */
package com.m800.msme.impl;

import android.content.Context;

import com.m800.msme.api.Log;
import com.m800.msme.api.M800Audio;
import com.m800.msme.api.M800Client;
import com.m800.msme.api.M800ClientConfiguration;
import com.m800.msme.api.M800Connectivity;
import com.m800.msme.jni.MSMEClientConfiguration;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Provide access to {@link M800Client} instance.
 */
public class M800Factory {
    private static final String TAG = "M800ClientFactory";
    private static Context sContext;
    private static boolean sIsAudioControlsEnabled;

    private static M800Audio sM800Audio;

    private static M800AudioDirector sAudioDirector;

    @Nullable
    public static Context getClientContext() {
        return sContext;
    }

    /**
     * The context is stored before the engine check, so getClientContext returns it even when the
     * native engine failed to load. The engine receives the context only when it has loaded.
     */
    private static void setClientContext(@Nonnull Context context) {
        Log.d(TAG,"setClientContext()");
        sContext = context;
        if (!M800.canEngineLoaded())
        {
            Log.e(TAG,"ERROR:Call engine not loaded!");
            return ;
        }
        M800.setContext(context);
        Log.d(TAG,"setClientContext-Exit()");
    }

    @Nullable
    public static M800Client createClient(@Nonnull Context context) {
        // Only the first context is kept. A later call with a different context does not replace
        // the stored one, although that context is still passed to getInstance.
        if (sContext == null) {
            setClientContext(context);
        }
        if (!M800.canEngineLoaded())
        {
            Log.e(TAG,"ERROR:Call engine not loaded!");
            return null;
        }

        return M800ClientImpl.getInstance(context);
    }

    @Nullable
    public static M800ClientConfiguration createConfiguration() {
        if (!M800.canEngineLoaded())
        {
            Log.e(TAG,"ERROR:Call engine not loaded!");
            return null;
        }

        return new M800ClientConfigurationImpl();
    }

    @Nullable
    public static M800ClientConfiguration createConfiguration(MSMEClientConfiguration configuration) {
        if (!M800.canEngineLoaded())
        {
            Log.e(TAG,"ERROR:Call engine not loaded!");
            return null;
        }

        return new M800ClientConfigurationImpl(configuration);
    }

    @Nullable
    public static M800ClientConfiguration.M800ClientResource createResource() {
        if (!M800.canEngineLoaded())
        {
            Log.e(TAG,"ERROR:Call engine not loaded!");
            return null;
        }

        return new M800ClientResourceImpl();
    }

    @Nullable
    public static M800Audio getAudio() {
        if (!M800.canEngineLoaded())
        {
            Log.e(TAG,"ERROR:Call engine not loaded!");
            return null;
        }

        // The audio facade is created on the first call made after the engine has loaded, and the
        // same instance is returned on every call after that.
        if (sM800Audio == null) {
            sM800Audio = new M800AudioImpl(M800AudioEventCenter.getInstance());
        }

        return sM800Audio;
    }

    public static void setIsAudioControlsEnabled(boolean enabled) {
        // Once an audio director exists the flag is frozen, so the request is only logged and has
        // no effect.
        if (sAudioDirector == null) {
            sIsAudioControlsEnabled = enabled;
        } else {
            Log.w(TAG, "cannot change to enable/disable audio controls if audio director has been created");
        }
    }

    public static M800Connectivity connectivity()
    {
        if (!M800.canEngineLoaded())
        {
            Log.e(TAG,"ERROR:Call engine not loaded!");
            return null;
        }

        // Each call returns a new instance, since the connectivity object keeps no state of its
        // own.
        return new M800ConnectivityImpl();
    }

    public static boolean isLibraryLoaded(){
        return M800.canEngineLoaded();
    }
}
