/*
 * Shared base for call screens that keeps the screen on, blanks it with a proximity wake lock
 * while the phone is held to the ear, and offers a bottom sheet for picking the audio route.
 * onCreate caches the core's audio controller. onCreateView builds the wake lock and sensor and
 * inflates the sheet's binding. initAudioRouteBottomSheet must then be called before the sheet can
 * be shown or dismissed. onResume registers the sensor and route listeners and onPause removes
 * them and releases the lock, so screen blanking only runs while the fragment is resumed; the
 * route listener keeps an earpiece-only flag that gates the sensor listener and publishes each
 * route through currentRoute.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import androidx.annotation.LayoutRes
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcAudioRouteBottomSheetDialogBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.disableKeepScreenOn
import com.m800.liveconnect.mobile.sdk.uikit.utils.enableKeepScreenOn
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import androidx.lifecycle.MutableLiveData
import com.m800.sdk.call.CinnoxAudioController
import com.m800.sdk.call.CinnoxCallSession
import java.util.concurrent.TimeUnit

/**
 * Delay in milliseconds before checkNoCallView tests whether the screen is interactive after
 * resume.
 */
private const val NO_CALL_VIEW_THRESHOLD = 1000L

/**
 * Base fragment for call view
 */
abstract class LiveConnectCallBaseFragment(@LayoutRes contentLayoutId: Int = 0) : LiveConnectBaseFragment(contentLayoutId) {
    /**
     * Cached in onCreate from the core's call manager; it stays null if there was no activity or
     * core then, and in that case route listening is skipped.
     */
    private var audioController: CinnoxAudioController? = null
    /**
     * Created in setupProximitySensor as a proximity screen-off lock, so holding it lets the
     * system blank the screen while the sensor reports something near. It is null until then,
     * which makes setScreenOffWakeLock a no-op.
     */
    private var screenOffWakeLock: PowerManager.WakeLock? = null
    /**
     * The default proximity sensor and its manager, both obtained in setupProximitySensor; the
     * sensor can be null on devices that have none.
     */
    private var sensor: Sensor? = null
    private var sensorManager: SensorManager? = null
    /**
     * True only while audio goes to the earpiece. It is recomputed on resume and on every route
     * change, and it gates whether proximity events may blank the screen.
     */
    private var isEnableScreenOffSensorByAudioRoute = true
    /**
     * Read only in onCreateView, so setProximitySensorEnable must be called before the view is
     * created to have any effect.
     */
    private var isProximitySensorEnable = true
    /**
     * Both are lateinit: the binding is set in onCreateView and the dialog in
     * initAudioRouteBottomSheet. Touching either before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var audioRouteBottomSheetDialog: BottomSheetDialog
    private lateinit var mAudioRouteBottomSheetBinding: LcAudioRouteBottomSheetDialogBinding

    /**
     * Turns proximity readings into wake lock changes. It acts only while a call is being handled
     * and the fragment is resumed, and otherwise unregisters itself.
     */
    private val proximityListener: SensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent?) {
            if (isInCallHandling() && isSensorEnabled) {
                if (isEnableScreenOffSensorByAudioRoute) {
                    if (event != null && event.sensor != null && event.sensor.type == Sensor.TYPE_PROXIMITY) {
                        val distance = event.values[0]
                        // Many proximity sensors report only near or far, with far given as the
                        // maximum range, so any reading below it counts as near. Example: a sensor
                        // with range 5 that reports 0 acquires the lock, and one that reports 5
                        // releases it.
                        if (distance < event.sensor.maximumRange) {
                            setScreenOffWakeLock(true)
                        } else {
                            setScreenOffWakeLock(false)
                        }
                    }
                    // Returning here skips the release below, which is meant only for the two
                    // fall-through branches.
                    return
                } else {
                    logger.w(
                        logTag(javaClass),
                        "setScreenOffWakeLock by audio route"
                    )
                }
            } else {
                // Reached when no call is being handled or isSensorEnabled is false, for instance
                // for an event delivered after onPause cleared the flag.
                logger.w(
                    logTag(javaClass),
                    "Sensor listener should be unregistered!!"
                )
                sensorManager?.unregisterListener(this)
            }
            // Both the non-earpiece path and the stopped-listening path end here, so a lock held
            // from an earlier near reading is released.
            setScreenOffWakeLock(false)
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

    /**
     * The audio route in use, for the views that show it.
     */
    val currentRoute = MutableLiveData<CinnoxAudioController.Route>()

    /**
     * Registered in onResume and removed in onPause; route changes made while paused are caught by
     * the recomputation in onResume instead.
     */
    private val audioControllerListener: CinnoxAudioController.CinnoxAudioControllerListener =
        object : CinnoxAudioController.CinnoxAudioControllerListener {
            override fun onAudioRouteChanged(
                oldRoute: CinnoxAudioController.Route,
                newRoute: CinnoxAudioController.Route,
            ) {
                logger.i(
                    logTag(javaClass),
                    "setScreenOffWakeLock onAudioRouteChanged newRoute = $newRoute "
                )
                isEnableScreenOffSensorByAudioRoute = getEnableScreenOffByAudioRoute(newRoute)
                // postValue lets this callback come from any thread. Observers get the value on
                // the main thread, and only the latest one if several are posted before delivery.
                currentRoute.postValue(newRoute)
            }
        }

    /**
     * check if call view didnt show up
     */
    private fun checkNoCallView() {
        // Handler() binds to the calling thread's looper, which is the main thread when called
        // from onResume. If the context is gone when the check runs, powerManager is null and the
        // warning is still logged.
        Handler().postDelayed({
            val powerManager = context?.getSystemService(Context.POWER_SERVICE) as? PowerManager
            if (powerManager?.isInteractive != true) {
                logger.w(logTag(javaClass), "Seems got no call view issue")
            }
        }, NO_CALL_VIEW_THRESHOLD)
    }

    /**
     * clear text view state
     */
    private fun clearTextViewState() {
        // Resets all four route options to black text and icons and hides them, so
        // showAudioRouteBottomSheet can reveal and highlight only the options that apply now.
        val parentView = mAudioRouteBottomSheetBinding.root

        val tvPhone = parentView.findViewById<TextView>(R.id.tv_phone)
        val tvSpeaker = parentView.findViewById<TextView>(R.id.tv_speaker)
        val tvBluetooth = parentView.findViewById<TextView>(R.id.tv_bluetooth)
        val tvWiredHeadset = parentView.findViewById<TextView>(R.id.tv_wired_headset)

        tvPhone.setTextColor(resources.getColor(R.color.black))
        tvSpeaker.setTextColor(resources.getColor(R.color.black))
        tvBluetooth.setTextColor(resources.getColor(R.color.black))
        tvWiredHeadset.setTextColor(resources.getColor(R.color.black))

        setTextViewDrawableColor(tvPhone, resources.getColor(R.color.black))
        setTextViewDrawableColor(tvSpeaker, resources.getColor(R.color.black))
        setTextViewDrawableColor(tvBluetooth, resources.getColor(R.color.black))
        setTextViewDrawableColor(tvWiredHeadset, resources.getColor(R.color.black))

        tvPhone.visibility = View.GONE
        tvSpeaker.visibility = View.GONE
        tvBluetooth.visibility = View.GONE
        tvWiredHeadset.visibility = View.GONE
    }

    /**
     * get enable screen off by audio route
     */
    private fun getEnableScreenOffByAudioRoute(audioRoute: CinnoxAudioController.Route?): Boolean {
        // Screen off sensor is only enabled while audio goes to the earpiece
        return audioRoute == CinnoxAudioController.Route.EARPIECE
    }

    /**
     * check if call is in call handling logic
     */
    private fun isInCallHandling(): Boolean {
        // Asks the shared call controller, so the answer reflects the call as a whole rather than
        // this fragment's state.
        return LiveConnectCallController.instance.isHandlingCall()
    }

    /**
     * set screen off wake lock
     */
    private fun setScreenOffWakeLock(enable: Boolean) {
        logger.i(
            logTag(LiveConnectCallBaseFragment::class.java),
            "setScreenOffWakeLock, enable=$enable"
        )
        // Acquiring is skipped when the lock is already held, which keeps its reference count at
        // one so a single release drops it. The timeout frees the lock after four hours even if it
        // is never released. Releasing only a held lock avoids the under-locked exception that
        // release throws otherwise.
        if (enable) {
            if (screenOffWakeLock?.isHeld != true) {
                screenOffWakeLock?.acquire(SCREEN_OFF_WAKE_LOCK_TIMEOUT)
            }
        } else {
            if (screenOffWakeLock != null &&
                screenOffWakeLock?.isHeld == true
            ) {
                screenOffWakeLock?.release()
            }
        }
    }

    /**
     * set TextView drawable color
     */
    private fun setTextViewDrawableColor(textView: TextView, color: Int) {
        // Tints every compound drawable slot (start, top, end, bottom) and skips empty ones.
        // SRC_IN keeps each icon's shape and replaces its colour.
        for (drawable in textView.compoundDrawables) {
            if (drawable != null) {
                drawable.setColorFilter(
                    PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
                )
            }
        }
    }

    /**
     * setup call view proximity sensor
     */
    private fun setupProximitySensor() {
        // Without an activity nothing is created, and the wake lock, sensor and manager stay null.
        // The later wake lock and sensor calls then do nothing.
        activity?.applicationContext?.let { context ->
            val tag = context.packageName + SCREEN_OFF_WAKE_LOCK_TAG_SUFFIX
            // The wake lock tag is the package name plus ":screen_off", for example
            // com.example.app:screen_off.
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            screenOffWakeLock = powerManager.newWakeLock(
                PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                tag
            )
            sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_PROXIMITY)
        } ?: logger.w(
            logTag(LiveConnectCallBaseFragment::class.java),
            "Can't get application context"
        )
    }

    /**
     * Dismiss audio route bottom sheet
     */
    fun dismissAudioRouteBottomSheet() {
        if (audioRouteBottomSheetDialog.isShowing) {
            audioRouteBottomSheetDialog.dismiss()
        }
    }

    /**
     * Needs the binding from onCreateView, so call it after the view is created. Each option looks
     * up the core's audio controller at click time, asks it to switch to that route, then closes
     * the sheet.
     */
    fun initAudioRouteBottomSheet(context: Context) {
        audioRouteBottomSheetDialog =
            BottomSheetDialog(context, R.style.TransparentBottomSheetDialog)
        val parentView = mAudioRouteBottomSheetBinding.root

        val tvPhone = parentView.findViewById<TextView>(R.id.tv_phone)
        val tvSpeaker = parentView.findViewById<TextView>(R.id.tv_speaker)
        val tvBluetooth = parentView.findViewById<TextView>(R.id.tv_bluetooth)
        val tvWiredHeadset = parentView.findViewById<TextView>(R.id.tv_wired_headset)

        tvPhone.setOnClickListener {
            LiveConnectCore.getDefaultInstance()?.callManager?.audioController
                ?.switchToRoute(CinnoxAudioController.Route.EARPIECE)
            audioRouteBottomSheetDialog.dismiss()
        }

        tvSpeaker.setOnClickListener {
            LiveConnectCore.getDefaultInstance()?.callManager?.audioController
                ?.switchToRoute(CinnoxAudioController.Route.SPEAKER)
            audioRouteBottomSheetDialog.dismiss()
        }

        tvBluetooth.setOnClickListener {
            LiveConnectCore.getDefaultInstance()?.callManager?.audioController
                ?.switchToRoute(CinnoxAudioController.Route.BLUETOOTH)
            audioRouteBottomSheetDialog.dismiss()
        }

        tvWiredHeadset.setOnClickListener {
            LiveConnectCore.getDefaultInstance()?.callManager?.audioController
                ?.switchToRoute(CinnoxAudioController.Route.WIRED_HEADSET)
            audioRouteBottomSheetDialog.dismiss()
        }

        audioRouteBottomSheetDialog.setContentView(parentView)
    }

    /**
     * call on when the fragment is created
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keep-screen-on is set here and undone by disableKeepScreenOn in onDestroy.
        activity?.let {
            enableKeepScreenOn(it)
            audioController = LiveConnectCore.getDefaultInstance()?.callManager?.audioController
        }
    }

    /**
     * call on when the fragment view is created
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Sensor and wake lock setup runs once per view creation, and only if it is enabled at
        // that point.
        if (isProximitySensorEnable) {
            setupProximitySensor()
        }
        // Inflated without attaching, because its root goes into the bottom sheet dialog rather
        // than this fragment's layout.
        mAudioRouteBottomSheetBinding = LcAudioRouteBottomSheetDialogBinding.inflate(inflater, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * call on when the fragment is destroyed
     */
    override fun onDestroy() {
        super.onDestroy()
        activity?.let {
            disableKeepScreenOn(it)
        }
    }

    /**
     * call on when the fragment view is destroyed
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * call on when the fragment is paused
     */
    override fun onPause() {
        super.onPause()
        // Clearing the shared flag first makes any sensor event still in flight take the
        // listener's unregister path instead of changing the lock.
        isSensorEnabled = false
        sensorManager?.unregisterListener(proximityListener)
        audioController?.unregisterAudioControllerListener(audioControllerListener)
        // Releasing here keeps a screen blanked by the proximity lock from staying off while the
        // call view is not in front.
        setScreenOffWakeLock(false)
        // Marks the call view as backgrounded in the call controller; onResume clears this with
        // resetCallViewBackgroundFlag.
        LiveConnectCallController.instance.setCallViewBackground()
    }

    /**
     * call on when the fragment is resumed
     */
    override fun onResume() {
        super.onResume()
        // isSensorEnabled lives in the companion object, so every instance of every subclass
        // shares it, and the last one to resume or pause sets it for all of them.
        isSensorEnabled = true
        // If setupProximitySensor did not run or found no context, sensorManager is null and no
        // listener is registered.
        sensorManager?.registerListener(
            proximityListener,
            sensor,
            SensorManager.SENSOR_DELAY_NORMAL
        )
        audioController?.registerAudioControllerListener(audioControllerListener)
        // Recomputed here because route changes made while paused were not received. A null
        // routing (no controller) counts as not earpiece.
        isEnableScreenOffSensorByAudioRoute = getEnableScreenOffByAudioRoute(
            audioController?.currentRouting
        )
        LiveConnectCallController.instance.resetCallViewBackgroundFlag()
        // Starts the one-second check that logs a warning if the screen is still not interactive
        // after the call view resumed.
        checkNoCallView()
    }

    /**
     * set proximity sensor enable
     */
    fun setProximitySensorEnable(enable: Boolean) {
        isProximitySensorEnable = enable
    }

    /**
     * show audio route bottom sheet
     */
    fun showAudioRouteBottomSheet() {
        // Calls made while the sheet is already open are ignored.
        if (!audioRouteBottomSheetDialog.isShowing) {
            clearTextViewState()
            val currentAudioRoute =
                LiveConnectCore.getDefaultInstance()?.callManager?.audioController?.currentRouting

            val parentView = mAudioRouteBottomSheetBinding.root

            val tvPhone = parentView.findViewById<TextView>(R.id.tv_phone)
            val tvSpeaker = parentView.findViewById<TextView>(R.id.tv_speaker)
            val tvBluetooth = parentView.findViewById<TextView>(R.id.tv_bluetooth)
            val tvWiredHeadset = parentView.findViewById<TextView>(R.id.tv_wired_headset)

            val routingList =
                LiveConnectCore.getDefaultInstance()?.callManager?.audioController?.routingList
            val currentBluetoothDeviceName =
                LiveConnectCore.getDefaultInstance()?.callManager?.audioController?.getCurrentBluetoothDeviceName()

            // Options are revealed from the controller's available routes, and routes outside
            // these four are ignored. If the core or controller is missing, the list is null and
            // the sheet opens with every option hidden; map is used only for its side effects.
            routingList?.map { routing ->
                when (routing) {
                    CinnoxAudioController.Route.EARPIECE -> {
                        tvPhone.visibility = View.VISIBLE
                    }
                    CinnoxAudioController.Route.SPEAKER -> {
                        tvSpeaker.visibility = View.VISIBLE
                    }
                    CinnoxAudioController.Route.BLUETOOTH -> {
                        tvBluetooth.visibility = View.VISIBLE
                        // The Bluetooth row shows the connected device's name instead of a fixed
                        // label; a null name leaves it blank.
                        tvBluetooth.text = currentBluetoothDeviceName
                    }
                    CinnoxAudioController.Route.WIRED_HEADSET -> {
                        tvWiredHeadset.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            }

            // Highlighting relies on the reset from clearTextViewState, or a route that was
            // current earlier would stay tinted. Example: routes [EARPIECE, SPEAKER, BLUETOOTH]
            // with SPEAKER current show the phone, speaker and Bluetooth rows, and tint only the
            // speaker row in the secondary colour.
            when (currentAudioRoute) {
                CinnoxAudioController.Route.EARPIECE -> {
                    tvPhone.setTextColor(CustomManager.getColorSecondary())
                    setTextViewDrawableColor(tvPhone, CustomManager.getColorSecondary())
                }
                CinnoxAudioController.Route.SPEAKER -> {
                    tvSpeaker.setTextColor(CustomManager.getColorSecondary())
                    setTextViewDrawableColor(tvSpeaker, CustomManager.getColorSecondary())
                }
                CinnoxAudioController.Route.BLUETOOTH -> {
                    tvBluetooth.setTextColor(CustomManager.getColorSecondary())
                    setTextViewDrawableColor(tvBluetooth, CustomManager.getColorSecondary())
                }
                CinnoxAudioController.Route.WIRED_HEADSET -> {
                    tvWiredHeadset.setTextColor(CustomManager.getColorSecondary())
                    setTextViewDrawableColor(tvWiredHeadset, CustomManager.getColorSecondary())
                }
                else -> {}
            }
            audioRouteBottomSheetDialog.show()
        }
    }

    companion object {
        private const val SCREEN_OFF_WAKE_LOCK_TAG_SUFFIX = ":screen_off"
        private var isSensorEnabled = false
        /**
         * Four hours, which is 14,400,000 ms; this caps how long the proximity lock stays held if
         * it is never released.
         */
        private val SCREEN_OFF_WAKE_LOCK_TIMEOUT = TimeUnit.HOURS.toMillis(4)

        /**
         * Groups the talking state with the three held states, for callers that test whether a
         * session is in one of them.
         */
        val CHAT_STATES = arrayOf(
            CinnoxCallSession.State.TALKING,
            CinnoxCallSession.State.HELD,
            CinnoxCallSession.State.FORCE_HELD,
            CinnoxCallSession.State.REMOTE_HELD
        )

        /**
         * Builds the log tag "LC#<name>"; anonymous classes use the outer class name,
         * companion objects use their enclosing class name
         */
        private fun logTag(clazz: Class<*>): String {
            // Example: the proximity listener's class has a name such as
            // pkg.LiveConnectCallBaseFragment$proximityListener$1, and the text between the last
            // dot and the first dollar gives LC#LiveConnectCallBaseFragment. Inside the fragment's
            // own methods and lambdas, javaClass is the concrete subclass, so those tags carry the
            // subclass name.
            val name = when {
                clazz.isAnonymousClass -> clazz.name.let {
                    it.substring(it.lastIndexOf('.') + 1, it.indexOf('$'))
                }
                clazz.kotlin.isCompanion -> clazz.enclosingClass?.simpleName
                else -> clazz.simpleName
            }
            return "LC#$name"
        }
    }
}
