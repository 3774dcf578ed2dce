/*
 * Builds the call SDK's internal collaborators and looks up Android system services, so callers
 * get either a ready object or null rather than an exception. Ringtone controller and network
 * monitor construction catch CinnoxCallSdkException, and the service lookups catch
 * NullPointerException. Each failure is logged through the supplied logger under this class's tag
 * before null is returned. The ringtone controller and network monitor receive the factory itself.
 * The session manager takes whatever ringtone controller the caller passes, including a null from
 * a failed createRingtoneController.
 */
package com.m800.sdk.call.internal.factory

import android.content.Context
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper

import com.m800.sdk.call.CinnoxCallSdkException
import com.m800.sdk.call.internal.api.RingtoneController
import com.m800.sdk.call.internal.impl.RingtoneControllerImpl
import com.m800.sdk.call.internal.CallSessionManager
import com.m800.sdk.call.internal.session.M800CallSessionManager
import com.m800.sdk.call.internal.M800PhoneStateListener
import com.m800.sdk.call.internal.util.network.NetworkStateMoniter
import com.m800.sdk.call.internal.util.network.NetworkStateMonitorImpl
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.logger.M800Logger

internal class CallSdkFactory {

    private val TAG = CallSdkFactory::class.java.simpleName

    fun createCallSessionManager(m800Core: M800Base, ringtoneController: RingtoneController?): CallSessionManager {
        return M800CallSessionManager(m800Core, ringtoneController)
    }

    fun createRingtoneController( context: Context, logger: M800Logger): RingtoneController? {
        try {
            return RingtoneControllerImpl(context, logger, this)
        } catch (e: CinnoxCallSdkException) {
            logger.e(TAG, e.toString(), e)
        }

        return null
    }

    fun createNetworkStateMonitor(context: Context, logger: M800Logger): NetworkStateMoniter? {
        try {
            // The monitor is given a Handler bound to the main thread's looper, whichever thread
            // calls this method.
            return NetworkStateMonitorImpl(context, logger, this, Handler(Looper.getMainLooper()))
        } catch (e: CinnoxCallSdkException) {
            logger.e(TAG, e.toString(), e)
        }

        return null
    }

    fun getAudioManager(context: Context, logger: M800Logger): AudioManager? {
        try {
            // A NullPointerException during the lookup or the cast ends in a logged error and a
            // null result, the same null-on-failure contract as the factory's other methods.
            return context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        } catch (e: NullPointerException) {
            logger.e(TAG, "Unable to get AudioManager", e)
        }

        return null
    }

    fun getConnectivityManager(context: Context, logger: M800Logger): ConnectivityManager? {
        try {
            return context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        } catch (e: NullPointerException) {
            logger.e(TAG, "Unable to get ConnectivityManager", e)
        }

        return null
    }

    fun createPhoneStateListener(context: Context): M800PhoneStateListener {
        return M800PhoneStateListener(context)
    }

}
