/*
 * Builds the call SDK's internal collaborators and looks up the Android audio and connectivity
 * services. createNetworkStateMonitor, createRingtoneController and both service getters log any
 * failure under TAG and return null instead of throwing, so callers must handle null results. The
 * network monitor and the ringtone controller are both given this factory, and the network monitor
 * also gets a Handler bound to the main looper.
 */
package com.m800.sdk.call.internal

import android.content.Context
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import com.m800.sdk.call.error.M800CallSdkException
import com.m800.sdk.call.internal.impl.M800CallSessionManager
import com.m800.sdk.call.internal.impl.NetworkStateMonitorImpl
import com.m800.sdk.call.internal.impl.RingtoneControllerImpl
import com.m800.sdk.call.internal.watchdog.RegistrationWatchDog
import com.m800.sdk.call.internal.watchdog.WatchDogHandlerThread
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.logger.M800Logger

internal class CallSdkFactory {
    /**
     * Set to the class's simple name, "CallSdkFactory", and used as the log tag in every catch
     * block.
     */
    private val TAG = CallSdkFactory::class.java.simpleName

    /**
     * The ringtone controller is passed through as is and may be null, for example when
     * createRingtoneController has failed.
     */
    fun createCallSessionManager(m800Core: M800Base, ringtoneController: RingtoneController?): CallSessionManager = M800CallSessionManager(m800Core, ringtoneController)

    /**
     * Only M800CallSdkException is turned into a logged null; any other exception from the
     * constructor propagates to the caller.
     */
    fun createNetworkStateMonitor(context: Context, logger: M800Logger): NetworkStateMoniter? = try {
        NetworkStateMonitorImpl(context, logger, this, Handler(Looper.getMainLooper()))
    } catch (e: M800CallSdkException) {
        logger.e(TAG, e.toString(), e)
        null
    }

    fun createPhoneStateListener(context: Context): M800PhoneStateListener {
        return M800PhoneStateListener(context)
    }

    fun createRegistrationWatchDog(logger: M800Logger): WatchDogHandlerThread {
        // Callers receive the result only as a WatchDogHandlerThread.
        return RegistrationWatchDog(logger)
    }

    fun createRingtoneController(context: Context, logger: M800Logger): RingtoneController? {
        return try {
            RingtoneControllerImpl(context, logger, this)
        } catch (e: M800CallSdkException) {
            logger.e(TAG, e.toString(), e)
            null
        }
    }

    fun getAudioManager(context: Context, logger: M800Logger): AudioManager? {

        var ret: AudioManager? = null

        try {

            // Only NullPointerException is caught; in that case the error is logged and the
            // initial null is returned.
            ret = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        } catch (e: NullPointerException) {

            logger.e(TAG, "Unable to get AudioManager", e)
        }
        return ret
    }

    fun getConnectivityManager(context: Context, logger: M800Logger): ConnectivityManager? {

        var ret: ConnectivityManager? = null

        try {

            // Same handling as getAudioManager: on NullPointerException, log and return the
            // initial null.
            ret = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        } catch (e: NullPointerException) {

            logger.e(TAG, "Unable to get ConnectivityManager", e)
        }
        return ret
    }
}
