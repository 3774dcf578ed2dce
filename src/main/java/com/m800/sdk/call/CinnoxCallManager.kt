package com.m800.sdk.call

/**
 * An instance of [CinnoxCallManager] may be obtained by [getCallManager],
 * which is an extension function of [com.m800.sdk.core.CinnoxCore]. [CinnoxCallManager] as the interface.
 * to handle making or processing call
 *
 * ```kotlin
 *     val callManager = m800.getCallManager()
 * ```
 *
 * @see [getCallManager]
 *
 * ```kotlin
 *     private val isCallManagerEnable = m800.getCallManager() != null
 * ```
 *
 * If the call service is not available, [getCallManager] will return null.
 */


interface CinnoxCallManager {

    /**
     * Register a [CinnoxCallManagerListener] to receive callbacks of
     * both on [CinnoxCallSession] changed and on missed call.
     *
     * @param listener An instance of [CinnoxCallManagerListener]
     */
    fun registerCallManagerListener(listener: CinnoxCallManagerListener)

    /**
     * Unregister a given callback so that [CinnoxCallManagerListener] will not receive any events
     *
     * @param listener An instance of [CinnoxCallManagerListener]
     */
    fun unregisterCallManagerListener(listener: CinnoxCallManagerListener)

    /**
     * Create a call session [CinnoxCallSession] from the call [CinnoxCallOptions].
     *
     * @param callOptions the call options that is required to create call session.
     *
     * @see [CinnoxCallSession]
     */

    suspend fun makeCall(callOptions: CinnoxCallOptions): CinnoxMakeCallResult

    /**
     * Whether the ringtone should be played automatically or not.
     *
     * @param enabled If this value is set as false, the ringtone will not be played automatically.
     */
    fun setAutoPlayRingtone(enabled: Boolean)

    /**
     * Get the [CinnoxCallSession] that is in an established state.
     *
     * @return The current active [CinnoxCallSession] instance, or null if the call session does not exist.
     *
     * @see [CinnoxCallSession]
     */
    fun getActiveCallSession(): CinnoxCallSession?

    /**
     * Get the [CinnoxAudioController] instance to operate audio route.
     *
     * @return The current [CinnoxAudioController] instance
     *
     * @see [CinnoxAudioController]
     */
    fun getAudioController(): CinnoxAudioController
}
