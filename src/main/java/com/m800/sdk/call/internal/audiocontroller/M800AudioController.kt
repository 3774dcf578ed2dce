/*
 * Controls call audio on Android. It picks the output route (earpiece, speaker, wired headset or
 * Bluetooth SCO), sets the audio mode and audio focus, and tells registered listeners when the
 * route changes. The call lifecycle must run in order: onCallSessionCreated picks the first route
 * and registers the Bluetooth monitor listener and a volume observer. onCallSessionTalking
 * switches to communication mode, and onCallSessionDestroyed undoes each of these steps. Between
 * those calls, user requests (switchToRoute, setSpeakerOn, setBluetoothEnabled) and monitor
 * callbacks for wired plug, SCO and headset connection share the route flags. Ringtone calls go to
 * the optional RingtoneController, and are no-ops when it is null.
 */
package com.m800.sdk.call.internal.audiocontroller

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.database.ContentObserver
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.m800.sdk.call.CinnoxAudioController
import com.m800.sdk.call.CinnoxCallSdkException
import com.m800.sdk.call.AudioController
import com.m800.sdk.call.internal.api.CinnoxRingtoneType
import com.m800.sdk.call.internal.api.RingtoneController
import com.m800.sdk.call.internal.util.isPermissionGranted
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.logger.M800Logger
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The deprecated AudioManager speakerphone, SCO and audio focus calls are used directly, so their
 * deprecation warnings are suppressed for the whole class.
 */
@Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
internal class M800AudioController(
    private val m800Context: M800Context,
    private val logger: M800Logger,
    private val ringtoneController: RingtoneController?,
) : AudioController, AudioManager.OnAudioFocusChangeListener {
    private val context: Context = m800Context.context
    private val TAG = "M800AudioController"
    /**
     * Held only inside setSpeakerOn; the monitor callbacks and other public methods read and write
     * the same fields without it.
     */
    private val locker = ReentrantLock()

    /**
     * Last route a caller asked for through switchToRoute or setBluetoothEnabled, cleared by
     * setDefaultSetting; it can differ from route, which tracks what was actually applied.
     */
    private var selectedRoute: CinnoxAudioController.Route? = null
    /**
     * Chooses between MODE_IN_COMMUNICATION and MODE_RINGTONE in setCommunicationMode; true from
     * onCallSessionTalking until onCallSessionDestroyed.
     */
    private var isMediaEngineReady: Boolean = false
    
    /**
     * Remembers the user's speaker choice so fallbacks after losing SCO or a Bluetooth connection
     * go back to SPEAKER instead of EARPIECE.
     */
    private var isUserSetSpeakerOn = false
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Route reported to listeners; setRoute changes it and notifies, but onCallSessionCreated
     * assigns it directly with no notification.
     */
    private var route: CinnoxAudioController.Route = CinnoxAudioController.Route.EARPIECE
    private val listeners = CopyOnWriteArrayList<CinnoxAudioController.CinnoxAudioControllerListener>()
    private val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    private var bluetoothHeadset: BluetoothHeadset? = null
    /**
     * Last SCO audio state from the monitor; it starts at the disconnected value and
     * checkBluetoothScoConnection compares it with SCO_AUDIO_STATE_CONNECTED.
     */
    private var scoConnectState: Int = 0
    /**
     * When true, the next SCO-connected callback turns SCO routing on and the speaker off once,
     * then clears the flag.
     */
    private var isSwitchToBluetoothAfterScoActivates = false

    private var audioVolumeContentObserver: AudioVolumeContentObserver? = null

    /**
     * Set only by wired plug callbacks; isWiredHeadSetConnected also queries the device list, but
     * internalSetSpeakerOn and setBluetoothEnabled read just this flag.
     */
    private var isWiredHeadsetConnected = false
    private val audioHeadsetTypeList: MutableList<Int> = mutableListOf()

    init {
        // API 24–25 match two wired types and API 26+ add USB headsets; on API 23 and below the
        // list stays empty, so wired detection relies only on the plug flag.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Support below audio output type
            // WIRED_HEADSET, WIRED_HEADPHONES
            audioHeadsetTypeList.add(AudioDeviceInfo.TYPE_WIRED_HEADSET)
            audioHeadsetTypeList.add(AudioDeviceInfo.TYPE_WIRED_HEADPHONES)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioHeadsetTypeList.add(AudioDeviceInfo.TYPE_WIRED_HEADSET)
            audioHeadsetTypeList.add(AudioDeviceInfo.TYPE_WIRED_HEADPHONES)
            audioHeadsetTypeList.add(AudioDeviceInfo.TYPE_USB_HEADSET)
        }
    }

    /**
     * Receives the asynchronous result of getProfileProxy started by requestBluetoothHeadset.
     */
    private val bluetoothProfileListener = object : BluetoothProfile.ServiceListener {
        override fun onServiceDisconnected(profile: Int) {
            if (profile == BluetoothProfile.HEADSET) {
                logger.i(TAG, "onServiceDisconnected")
                bluetoothHeadset = null
            }
        }

        override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
            logger.i(
                TAG,
                "onServiceConnected , isBluetoothHeadSetConnected ${isBluetoothHeadSetConnected()}, profile $profile"
            )
            if (profile == BluetoothProfile.HEADSET && isBluetoothHeadSetConnected()) {
                // Closes the previous proxy before storing a new one so at most one HEADSET proxy
                // is held.
                if (bluetoothHeadset != null && proxy != bluetoothHeadset) {
                    bluetoothAdapter?.closeProfileProxy(BluetoothProfile.HEADSET, bluetoothHeadset)
                }
                bluetoothHeadset = proxy as? BluetoothHeadset
                if (audioManager.isSpeakerphoneOn()) {
                    audioManager.isSpeakerphoneOn = false
                }
                // Route becomes BLUETOOTH here even before SCO audio is up;
                // checkBluetoothScoConnection then enables or starts SCO.
                setRoute(CinnoxAudioController.Route.BLUETOOTH)

                val isBluetoothScoOn = isBluetoothScoOn()
                logger.i(TAG, "onServiceConnected $proxy / $isBluetoothScoOn")
                checkBluetoothScoConnection()
            }
        }
    }

    /**
     * Starting route priority is wired, then Bluetooth, then the remembered speaker choice, then
     * earpiece; for Bluetooth a proxy request starts SCO setup asynchronously.
     */
    override fun onCallSessionCreated() {
        route = when {
            isWiredHeadSetConnected() -> {
                CinnoxAudioController.Route.WIRED_HEADSET
            }
            isBluetoothHeadSetConnected() -> {
                requestBluetoothHeadset()
                CinnoxAudioController.Route.BLUETOOTH
            }
            else -> {
                if (isUserSetSpeakerOn) {
                    CinnoxAudioController.Route.SPEAKER
                } else {
                    CinnoxAudioController.Route.EARPIECE
                }
            }
        }

        M800BluetoothAudioMonitor.registerListener(bluetoothHeadsetStateListener)
        // Runs on the main looper and watches all of Settings.System including descendants, only
        // to log voice-call volume changes.
        audioVolumeContentObserver = AudioVolumeContentObserver(context, logger, Handler(Looper.getMainLooper()))

        context.contentResolver.registerContentObserver(
            Settings.System.CONTENT_URI,
            true,
            audioVolumeContentObserver!!
        )
    }

    /**
     * Mode returns to NORMAL and SCO is stopped before the monitor listener is removed, so no SCO
     * callback re-routes during teardown.
     */
    override fun onCallSessionDestroyed() {
        audioManager.mode = AudioManager.MODE_NORMAL
        if (isBluetoothHeadSetConnected()) {
            stopBluetooth()
        }

        M800BluetoothAudioMonitor.unregisterListener(bluetoothHeadsetStateListener)
        // Reset so the next session does not treat SCO as already connected.
        scoConnectState = AudioManager.SCO_AUDIO_STATE_DISCONNECTED
        bluetoothHeadset?.let { bluetoothAdapter?.closeProfileProxy(BluetoothProfile.HEADSET, it) }
        bluetoothHeadset = null
        isMediaEngineReady = false
        audioVolumeContentObserver?.let { context.contentResolver.unregisterContentObserver(it) }
        audioVolumeContentObserver = null
    }

    override fun onCallSessionTalking() {
        // Must be set before setCommunicationMode so the mode becomes MODE_IN_COMMUNICATION rather
        // than MODE_RINGTONE.
        isMediaEngineReady = true
        setCommunicationMode(true)
        // A2DP-only devices cannot carry call audio, so this case is only logged.
        if (!isBluetoothHeadSetConnected() && isBluetoothA2dpConnected()) {
            logger.i(TAG, "all your bluetooth devices are not support phone call")
        }

        logger.d(TAG, "mediaEngineReady")
    }

    override fun isSpeakerOn(): Boolean {
        return audioManager.isSpeakerphoneOn
    }

    /**
     * Records the user's choice and applies it under the lock; the choice also drives later
     * fallback routes.
     */
    override fun setSpeakerOn(isEnabled: Boolean) {
        logger.i(TAG, "setSpeakerOn : isSpeakerOn=${isSpeakerOn()}, isEnabled=$isEnabled")
        locker.withLock {
            isUserSetSpeakerOn = isEnabled
            internalSetSpeakerOn(isEnabled)
        }
    }

    override fun isBluetoothHeadSetConnected() : Boolean {
        bluetoothAdapter?.let {
            // On API 31+ without BLUETOOTH_CONNECT this reports false, so every Bluetooth path is
            // skipped; with no adapter it is also false.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !isPermissionGranted(context, Manifest.permission.BLUETOOTH_CONNECT)) { return false }

            if(it.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED) {
                return true
            }
        }
        return false
    }

    private fun isBluetoothA2dpConnected(): Boolean {
        bluetoothAdapter?.let {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !isPermissionGranted(context, Manifest.permission.BLUETOOTH_CONNECT)) { return false }

            if(it.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED) {
                return true
            }
        }
        return false
    }

    override fun isWiredHeadSetConnected(): Boolean {
        // True if any audio device matches the wired type list or the plug flag is set; for
        // example, a USB headset on API 26+ counts even if no plug event arrived.
        val isWireHeadsetPlugin = audioManager.getDevices(AudioManager.GET_DEVICES_ALL)?.firstOrNull { audioDeviceInfo ->
            audioHeadsetTypeList.contains(audioDeviceInfo.type)
        } != null

        if (isWireHeadsetPlugin || isWiredHeadsetConnected) return true
        return false
    }

    /**
     * Duplicates are ignored; the copy-on-write list lets notifications iterate while listeners
     * are added or removed.
     */
    override fun registerAudioControllerListener(listener: CinnoxAudioController.CinnoxAudioControllerListener) {
        if (listeners.contains(listener).not()) {
            listeners.add(listener)
        }
    }

    override fun unregisterAudioControllerListener(listener: CinnoxAudioController.CinnoxAudioControllerListener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    override val currentRouting: CinnoxAudioController.Route
        get() {
            return route
        }

    /**
     * Blocks the calling thread for 800 ms when the speaker had been chosen, then clears the
     * choice, turns the speaker off, reports EARPIECE and forgets the selected route; SCO is not
     * touched.
     */
    override fun setDefaultSetting() {
        if (isUserSetSpeakerOn) {
            // Short delay before turning the speaker off and changing the audio route
            Thread.sleep(800)
        }
        isUserSetSpeakerOn = false
        
        audioManager.isSpeakerphoneOn = false

        setRoute(CinnoxAudioController.Route.EARPIECE)
        selectedRoute = null
    }
    override fun setBluetoothEnabled(enabled: Boolean) {
        logger.i(TAG, "setBluetoothEnabled current: ${audioManager.isBluetoothScoOn}, new: $enabled")
        // No-op when SCO routing already matches the request or no headset is connected.
        if (audioManager.isBluetoothScoOn == enabled) {
            return
        }

        if (!isBluetoothHeadSetConnected()) {
            logger.i(TAG, "setBluetoothEnabled failed, no active bluetooth headset connected")
            return
        }

        // Read later by the SCO-connected callback, which finishes the switch once the SCO link is
        // up.
        isSwitchToBluetoothAfterScoActivates = enabled

        // Enabling with a wired headset plugged in stops SCO instead of requesting it.
        if (enabled && !isWiredHeadsetConnected) {
            selectedRoute = CinnoxAudioController.Route.BLUETOOTH
            requestBluetoothHeadset()
        } else {
            stopBluetooth()
        }
    }

    override fun isBluetoothScoOn() : Boolean {
        return audioManager.isBluetoothScoOn
    }

    /**
     * Always two entries: SPEAKER plus the first present of wired, Bluetooth, earpiece; with both
     * wired and Bluetooth connected the result is [SPEAKER, WIRED_HEADSET].
     */
    override val routingList: List<CinnoxAudioController.Route>
        get() {
            return mutableListOf<CinnoxAudioController.Route>().let {
                it.add(CinnoxAudioController.Route.SPEAKER)
                if (isWiredHeadSetConnected()) {
                    it.add(CinnoxAudioController.Route.WIRED_HEADSET)
                } else if (isBluetoothHeadSetConnected()) {
                    it.add(CinnoxAudioController.Route.BLUETOOTH)
                } else {
                    it.add(CinnoxAudioController.Route.EARPIECE)
                }
                return it
            }
        }

    /**
     * Applies Bluetooth first, then the speaker; setSpeakerOn also overwrites the user's speaker
     * choice with whether toRoute is SPEAKER.
     */
    override fun switchToRoute(toRoute: CinnoxAudioController.Route) {
        selectedRoute = toRoute
        setBluetoothEnabled(toRoute == CinnoxAudioController.Route.BLUETOOTH)
        setSpeakerOn(toRoute == CinnoxAudioController.Route.SPEAKER)
    }

    override fun getSelectedRoute(): CinnoxAudioController.Route? {
        return selectedRoute
    }

    /**
     * Returns the name of the first proxy device whose state is connected; null without a proxy
     * or, on API 31+, without BLUETOOTH_CONNECT.
     */
    override fun getCurrentBluetoothDeviceName(): String? {
        val mDevice = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !isPermissionGranted(context, Manifest.permission.BLUETOOTH_CONNECT)) {
            null
        } else {
            bluetoothHeadset?.connectedDevices?.firstOrNull {
                bluetoothHeadset?.getConnectionState(it) == BluetoothProfile.STATE_CONNECTED
            }
        }

        mDevice?.let {
            return it.name
        } ?: run { return null }
    }

    /**
     * Enabled gives MODE_IN_COMMUNICATION once media is ready, MODE_RINGTONE before that; disabled
     * gives MODE_NORMAL. The mode is written only when it differs, and focus is then requested or
     * abandoned to match.
     */
    override fun setCommunicationMode(enabled: Boolean) {
        val anndroidAudioMode = when (enabled) {
            true -> {
                if (isMediaEngineReady) {
                    AudioManager.MODE_IN_COMMUNICATION
                } else {
                    AudioManager.MODE_RINGTONE
                }
            }
            false -> AudioManager.MODE_NORMAL
        }

        if (audioManager.mode != anndroidAudioMode) {
            audioManager.mode = anndroidAudioMode
        }
        
        logger.i(TAG, "current audio mode is : ${audioManager.mode}")
        gainAudioFocus(enabled)
    }

    /**
     * Acts only with a Bluetooth headset connected, SCO routing off and no wired headset. If the
     * SCO link is already connected it routes at once; otherwise it starts SCO and leaves the
     * switch to onScoAudioStateChanged.
     */
    fun checkBluetoothScoConnection() {
        logger.i(
            TAG,
            "checkBluetoothScoConnection " +
                    "isBluetoothHeadSetConnected is ${isBluetoothHeadSetConnected()}," +
                    "isBluetoothScoOn is ${isBluetoothScoOn()}," +
                    "isWiredHeadSetConnected is ${isWiredHeadSetConnected()}," +
                    "isScoConnecting is $scoConnectState"
        )
        if (isBluetoothHeadSetConnected() && !isBluetoothScoOn() && !isWiredHeadSetConnected()) {
            if (scoConnectState == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                audioManager.isBluetoothScoOn = true
                audioManager.isSpeakerphoneOn = false
            } else {
                isSwitchToBluetoothAfterScoActivates = true
                audioManager.startBluetoothSco()
            }
        }
    }

    override fun isPlayingRingtone(): Boolean {
        return ringtoneController?.isPlayingRingtone() ?: false
    }

    override fun playRingtone(type: CinnoxRingtoneType, callback: ((Boolean, Throwable?) -> Unit)?, audioFilePath: String?) {
        ringtoneController?.playRingtone(type, callback, audioFilePath)
    }

    override fun stopRingtone(): CinnoxCallSdkException? {
        return ringtoneController?.stopRingtone()
    }

    /**
     * Enabling stops SCO and turns the speaker on. Disabling prefers the plugged wired headset,
     * then a connected Bluetooth headset, then the earpiece. In the Bluetooth case the route is
     * set later by the profile proxy callback, not here.
     */
    fun internalSetSpeakerOn(isEnabled: Boolean) {
        logger.i(TAG, "internalSetSpeakerOn : isEnabled=$isEnabled, isSpeakerOn=${isSpeakerOn()}")
        if (isEnabled) {
            if (isBluetoothHeadSetConnected()) {
                stopBluetooth()
            }
            audioManager.isSpeakerphoneOn = true
            setRoute(CinnoxAudioController.Route.SPEAKER)
        } else {
            audioManager.isSpeakerphoneOn = false
            if (isWiredHeadsetConnected) {
                if (isBluetoothHeadSetConnected()) {
                    stopBluetooth()
                }
                setRoute(CinnoxAudioController.Route.WIRED_HEADSET)
            } else {
                if (isBluetoothHeadSetConnected()) {
                    requestBluetoothHeadset()
                } else {
                    setRoute(CinnoxAudioController.Route.EARPIECE)
                }
            }
        }
    }

    /**
     * Same-route calls return early, so listeners hear only real changes. Each change launches a
     * new main-thread coroutine, so listeners are called after route has already been updated,
     * possibly after a later change.
     */
    private fun setRoute(newRoute: CinnoxAudioController.Route) {
        logger.i(TAG, "setRoute : oldRoute=$route, newRout=$newRoute")
        val oldRoute = route
        if (oldRoute == newRoute) {
            return
        }

        route = newRoute

        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            notifyAudioRouteChanged(oldRoute, newRoute)
        }
    }

    private fun notifyAudioRouteChanged(oldRoute: CinnoxAudioController.Route, newRoute: CinnoxAudioController.Route) {
        logger.d(TAG, "notifyAudioRouteChanged : oldRoute=$oldRoute, newRout=$newRoute")
        notifyListeners { listener -> listener.onAudioRouteChanged(oldRoute, newRoute) }
    }

    private fun notifyListeners(block: (CinnoxAudioController.CinnoxAudioControllerListener) -> Unit) {
        listeners.forEach { listener -> block(listener) }
    }

    /**
     * SCO routing is switched off first; the proxy arrives asynchronously in
     * bluetoothProfileListener, which selects the route and starts SCO.
     */
    private fun requestBluetoothHeadset() {
        audioManager.setBluetoothScoOn(false)
        bluetoothAdapter?.let { it.getProfileProxy(context, bluetoothProfileListener, BluetoothProfile.HEADSET) }
    }

    private fun gainAudioFocus(active: Boolean) {
        if (active) {
            try {
                // Requests transient exclusive focus on the voice call stream; a refusal is only
                // logged and exceptions are caught and logged.
                val rst = audioManager.requestAudioFocus(this, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
                if (rst == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                } else {
                    logger.e(TAG, "failed to gain Audio Focus for Call !!!$rst")
                }
            } catch (e: Exception) {
                logger.d(TAG, e.toString())
            }
        } else {
            logger.e(TAG, "mAudioManager.abandonAudioFocus(this);")
            try {
                val focusRequestResult = audioManager.abandonAudioFocus(this)
                if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == focusRequestResult) {
                    logger.i(TAG, "Abandonning focus worked.")
                } else {
                    logger.i(TAG, "Abandonning focus failed.")
                }
            } catch (e: Exception) {
                logger.d(TAG, e.toString())
            }
        }
    }

    /**
     * Both stops the SCO link and clears SCO routing, so isBluetoothScoOn reads false afterward.
     */
    private fun stopBluetooth() {
        logger.i(TAG, "stopBluetooth")
        audioManager.stopBluetoothSco()
        audioManager.isBluetoothScoOn = false
    }

    private val bluetoothHeadsetStateListener = object : M800BluetoothAudioMonitor.Listener {
        override fun onHeadsetPlugStateChanged(state: Int, extras: Bundle) {
            logger.i(TAG, "onHeadsetPlugStateChanged state: $state")
            when (state) {
                // Plug state 0 means unplugged: the flag is cleared and the earpiece is chosen
                // unless the speaker is on, which is left as is.
                0 -> {
                    isWiredHeadsetConnected = false
                    if (!isSpeakerOn()) {
                        switchToRoute(CinnoxAudioController.Route.EARPIECE)
                    }
                }
                // Plug state 1 means plugged in: the flag is set before switchToRoute so
                // internalSetSpeakerOn sees the wired headset and stops SCO.
                1 -> {
                    isWiredHeadsetConnected = true
                    switchToRoute(CinnoxAudioController.Route.WIRED_HEADSET)
                }
                else -> {}
            }
        }

        override fun onScoAudioStateChanged(state: Int, extras: Bundle) {
            logger.i(TAG, "onScoAudioStateChanged $state & isBluetoothScoOn is ${isBluetoothScoOn()}")
            // Each SCO event first re-applies communication mode and focus before the state is
            // stored.
            setCommunicationMode(true)
            scoConnectState = state
            when (state) {
                // SCO disconnected while the headset is still connected falls back to speaker,
                // then wired, then earpiece.
                0 -> {
                    if (isBluetoothHeadSetConnected()) {
                        val route = when {
                            isUserSetSpeakerOn -> CinnoxAudioController.Route.SPEAKER
                            isWiredHeadsetConnected -> CinnoxAudioController.Route.WIRED_HEADSET
                            else -> CinnoxAudioController.Route.EARPIECE
                        }

                        setRoute(route)
                    }
                }
                1 -> {
                    // BLUETOOTH is reported only if a connected device name can be read, so
                    // missing BLUETOOTH_CONNECT on API 31+ skips the whole branch.
                    getCurrentBluetoothDeviceName()?.let {
                        logger.i(TAG, "current connected device is $it")
                        setRoute(CinnoxAudioController.Route.BLUETOOTH)
                        if (isSwitchToBluetoothAfterScoActivates) {
                            isSwitchToBluetoothAfterScoActivates = false
                            audioManager.isBluetoothScoOn = true
                            audioManager.isSpeakerphoneOn = false
                        }
                    }
                }
                -1 -> {
                    // SCO error states are only logged; route and flags stay as they were.
                    logger.e(TAG, "on sco state error , message is $extras")
                }
                else -> {
                    // do nothing
                }
            }
        }

        // Audio state events are ignored; only plug, SCO and connection events affect routing.
        override fun onAudioStateChanged(state: Int, extras: Bundle) { }

        override fun onConnectionStateChanged(state: Int, extras: Bundle) {
            logger.i(TAG, "onConnectionStateChanged $state")
            when (state) {
                0 -> {
                    // A disconnect whose previous state was also disconnected is treated as a
                    // device without call support and ignored.
                    if (extras.getInt(BluetoothProfile.EXTRA_PREVIOUS_STATE, -1) == 0) {
                        logger.i(TAG, "all your bluetooth devices are not support phone call")
                        return
                    }
                    stopBluetooth()
                    // After a real headset disconnect the fallback order is wired, then the
                    // remembered speaker choice, then earpiece, applied through switchToRoute so
                    // selectedRoute is updated too.
                    val route = when {
                        isWiredHeadSetConnected() -> CinnoxAudioController.Route.WIRED_HEADSET
                        isUserSetSpeakerOn -> CinnoxAudioController.Route.SPEAKER
                        else -> CinnoxAudioController.Route.EARPIECE
                    }

                    switchToRoute(route)
                }
                // State 2 is connected; the headset is requested only when no wired headset is
                // plugged in.
                2 -> {
                    if (!isWiredHeadsetConnected) {
                        requestBluetoothHeadset()
                    }
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    /**
     * Focus changes are received but do not affect routing.
     */
    override fun onAudioFocusChange(focusChange: Int) { }

    /**
     * Logs changes to the voice-call volume. previousVolume starts at the volume seen at
     * construction, so other Settings.System changes that leave it the same produce no log.
     */
    private class AudioVolumeContentObserver(
        private val context: Context,
        private val logger: M800Logger,
        handler: Handler
    ) : ContentObserver(handler) {
        var previousVolume: Int = (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).getStreamVolume(AudioManager.STREAM_VOICE_CALL)
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            val streamVolume = (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).getStreamVolume(AudioManager.STREAM_VOICE_CALL)
            if (streamVolume != previousVolume) {
                previousVolume = streamVolume
                logger.i("M800CallPerformance", "STREAM_VOICE_CALL volume change to $streamVolume")
            }
        }
    }
}
