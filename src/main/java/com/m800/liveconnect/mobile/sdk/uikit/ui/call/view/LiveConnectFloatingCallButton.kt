/*
 * Shows a draggable floating button in its own window while the call controller has calls in
 * progress. show and showImpl inflate the layout, add it to the WindowManager, observe the
 * controller's list of handled calls, and start a one-second Timer that refreshes the elapsed-time
 * label. hide undoes each of these steps and drops the binding. The observer treats the last call
 * info as the current call: it looks up that call's session, registers a state listener on it, and
 * loads a conference start time. A touch either drags the button, snapping it to the nearer side
 * edge on release, or, as a tap, broadcasts a show-call-view action limited to the app's own
 * package.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFloatingCallButtonBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCallManagerByService
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getFormattedDurationFromMills
import com.m800.liveconnect.mobile.sdk.uikit.utils.isVisitor
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.core.internal.error.M800ApiErrorException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask
import kotlin.math.sqrt

private const val SETTLE_TO_EDGE_ANIMATION_DURATION = 300L

/**
 * Inside the class, the companion constant of the same name is the one that is used.
 */
private const val EDGE_PADDING_DP = 8f

/**
 * Action of the broadcast sent on a tap. sendShowCallViewIntent builds its intent from the same
 * literal.
 */
const val ACTION_SHOW_CALL_VIEW = "ACTION_SHOW_CALL_VIEW"

class LiveConnectFloatingCallButton(
    private val applicationContext: Context
) : View.OnTouchListener {

    companion object {
        private const val TAG = "LC#LiveConnectFloatingCallButton"
        // Tag used for logging from inside the coroutine scope
        private const val STATUS_TAG = "LC#CoroutineScope"

        private const val EDGE_PADDING_DP = 8f
        private const val CLICK_ANIMATION_DURATION_IN_MILLISECONDS = 300L

        /**
         * Zero means that no conference start time is known yet. updateTime shows no conference
         * duration while the value is zero.
         */
        private const val DEFAULT_NULL_CONFERENCE_START_TIME = 0L
    }

    /**
     * Distance in pixels that a move must exceed before a touch is treated as a drag.
     */
    private val scaledTouchSlop: Int
    private val windowManager: WindowManager
    /**
     * Shared between the drag, snap and show code. x and y are the window's offset from the
     * top-left corner because the gravity is TOP or LEFT.
     */
    private val viewParams: WindowManager.LayoutParams
    private val edgePadding: Int

    /**
     * Throws before initView and after hide. Code that runs asynchronously checks _binding first.
     */
    private val mBinding: LcFloatingCallButtonBinding
        get() = _binding!!

    private var _binding: LcFloatingCallButtonBinding? = null
    private var windowWidth = 0
    private var windowHeight = 0
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Set to true only after addView succeeds, and back to false only after removeView succeeds.
     */
    private var isShowed = false
    private var isDragging = false
    private var orientation = 0

    /**
     * Replaced in showImpl because a cancelled Timer cannot schedule new tasks.
     */
    private var timer = Timer()
    private var currentCallSession: M800CallSession? = null
    private var handlingCallInfos: LiveData<List<LiveConnectCallInfo>>? = null
    private var conferenceStartTime = DEFAULT_NULL_CONFERENCE_START_TIME
    /**
     * Needed only for panel windows. Overlay window types use a null token.
     */
    private var activityToken: IBinder? = null

    /**
     * An empty list hides the button. Otherwise the last call info decides which session, avatar
     * and start time are shown.
     */
    private val callObserver = object : Observer<List<LiveConnectCallInfo>> {
        override fun onChanged(callInfos: List<LiveConnectCallInfo>) {
            logger.i(TAG, "callObserver onChanged, callInfos=${callInfos}")
            if (callInfos.isNullOrEmpty()) {
                hide()
                return
            }

            val roomId = callInfos.last().roomId
            val serviceName = callInfos.last().serviceId
            // Looks for a session with the same roomId in the call manager for that service. The
            // result is null if none matches.
            currentCallSession = getCallManagerByService(serviceName)?.callSessions?.firstOrNull {
                it.callInfo.roomId == roomId
            }
            logger.i(TAG, "callObserver onChanged, currentCallSession=${currentCallSession}")
            // Registration happens on every list change. The listener unregisters itself when its
            // session reaches DESTROYED.
            currentCallSession?.registerCallSessionListener(callSessionControlListener)
            updateAvatar()
            updateConferenceStartTime()
        }
    }

    private val callSessionControlListener: CinnoxCallSession.CinnoxCallSessionListener =
        object : CinnoxCallSession.CinnoxCallSessionListener {
            override fun onStateChange(session: CinnoxCallSession, state: CinnoxCallSession.State) {
                logger.i(TAG, "onCallStateChanged, session=${session}, state=${state}")
                // The label is refreshed on every state change, not only on the final one.
                updateStatus()
                if (state == CinnoxCallSession.State.DESTROYED) {
                    session.unregisterCallSessionListener(this)
                }
            }
        }

    init {
        logger.i(TAG, "init")
        windowManager = applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        scaledTouchSlop = ViewConfiguration.get(applicationContext).scaledTouchSlop
        // The pixel padding is computed once, at construction.
        edgePadding = ViewHelper.convertDpToPx(EDGE_PADDING_DP)

        updateWindowSize()
        // FLAG_NOT_FOCUSABLE lets key input go to the windows behind the button. The type is
        // picked again in setCallViewParams, because overlay permission can change after
        // construction.
        viewParams = WindowManager.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            getWindowType(),
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
    }

    /**
     * Called only from init, so the sizes describe the display at construction time.
     */
    private fun updateWindowSize() {
        val point = Point()
        windowManager.defaultDisplay.getSize(point)
        orientation = applicationContext.resources.configuration.orientation

        // The display size already follows the current orientation, so windowWidth and
        // windowHeight hold the current width and height.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            windowWidth = point.x
            windowHeight = point.y
        } else {
            windowWidth = point.x
            windowHeight = point.y
        }
        logger.i(
            TAG, "updateWindowSize orientation= $orientation, windowWidth = $windowWidth," +
                    " windowHeight = $windowHeight," +
                    ""
        )
    }

    /**
     * Places the button at the right edge, a quarter of the way down. For example, a width of
     * 1080, a measured width of 200 and a padding of 24 give x = 856, and a height of 2400 gives y
     * = 600.
     */
    private fun setCallViewParams() = with(viewParams) {
        gravity = Gravity.TOP or Gravity.LEFT

        x = windowWidth - mBinding.root.measuredWidth - edgePadding
        y = applicationContext.resources.displayMetrics.heightPixels / 4
        windowAnimations = android.R.style.Animation_Translucent
        type = getWindowType()
        token = getWindowToken(type)
    }

    /**
     * With overlay permission, the button uses a system overlay type, which is TYPE_PHONE below
     * API 26 because TYPE_APPLICATION_OVERLAY starts at API 26. Without the permission it falls
     * back to an application panel tied to an activity.
     */
    private fun getWindowType(): Int {
        return if (Settings.canDrawOverlays(applicationContext)) {
            if (Build.VERSION.SDK_INT < 26) {
                WindowManager.LayoutParams.TYPE_PHONE
            } else {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            }
        } else {
            WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
        }
    }

    private fun getWindowToken(windowType: Int): IBinder? {
        return when (windowType) {
            WindowManager.LayoutParams.TYPE_APPLICATION_PANEL -> {
                activityToken
            }
            else -> null
        }
    }

    /**
     * For panel windows this has to be called with the activity's token before show.
     */
    fun setWindowToken(token: IBinder?) {
        activityToken = token
    }

    /**
     * Does nothing when the controller has no calls in progress. It keeps the controller's
     * LiveData, so hide removes the observer from the same object.
     */
    fun show() {
        logger.i(TAG, "show, isShowed: $isShowed, $this")
        handlingCallInfos = LiveConnectCallController.instance.handlingCallInfos
        val count = handlingCallInfos?.value?.size ?: 0
        if (count <= 0) {
            logger.w(TAG, "show, no handling call!!")
            return
        }
        showImpl()
    }

    private fun showImpl() {
        // A second show while the button is visible does nothing, which keeps the observer and the
        // view from being added twice.
        if (isShowed) {
            return
        }
        initView()
        // observeForever is not tied to any lifecycle, so only hide removes this observer.
        handlingCallInfos?.observeForever(callObserver)

        if (isVisitor()) {
            updateAvatar()
        }

        // The size from dimension resources replaces the size from the layout file.
        with(mBinding.llFloatingCallView) {
            val layoutParams = layoutParams as FrameLayout.LayoutParams
            layoutParams.width = applicationContext.resources
                .getDimension(R.dimen.lc_floating_call_view_width).toInt()
            layoutParams.height = applicationContext.resources
                .getDimension(R.dimen.lc_floating_call_view_height).toInt()
            this.layoutParams = layoutParams
        }
        setCallViewParams()

        try {
            windowManager.addView(mBinding.root, viewParams)
            isShowed = true
        } catch (ex: Exception) {
            logger.e(TAG, "Failed to add view: $ex", ex)
            try {
                // Trying to remove the view if adding to window manager failed.
                windowManager.removeView(mBinding.root)
            } catch (ex: Exception) {
                logger.e(TAG, "Failed to remove view with add failed. $ex", ex)
            }
        }

        if (isShowed) {
            // The previous Timer is cancelled and replaced with a new one, because a cancelled
            // Timer cannot be reused.
            timer.purge()
            timer.cancel()
            timer = Timer()

            // updateTime runs on the Timer's own thread, at once and then every 1000 ms.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    updateTime()
                }
            }, 0, 1000)

            updateStatus()
        }
    }

    fun hide() {
        logger.i(TAG, "hide, isShowed: $isShowed, $this")
        if (!isShowed) {
            return
        }

        try {
            windowManager.removeView(mBinding.root)
            isShowed = false
        } catch (ex: Exception) {
            logger.errorException(TAG, "Failed to remove view", ex)
        }

        // The timer stops only if removal succeeded. The observer, session, start time and binding
        // are cleared either way.
        if (!isShowed) {
            timer.cancel()
            timer.purge()
        }

        currentCallSession = null
        handlingCallInfos?.removeObserver(callObserver)
        conferenceStartTime = DEFAULT_NULL_CONFERENCE_START_TIME
        _binding = null
    }

    /**
     * Only a panel window depends on the activity's token, so only a panel is hidden here. An
     * overlay outlives the activity.
     */
    fun onMainActivityDestroy() {
        if (getWindowType() == WindowManager.LayoutParams.TYPE_APPLICATION_PANEL) {
            hide()
        }
    }

    private fun initView() {
        _binding = DataBindingUtil.inflate(
            LayoutInflater.from(applicationContext),
            R.layout.lc_floating_call_button,
            null,
            false
        )
        mBinding.root.setOnTouchListener(this)
        // Measuring here lets setCallViewParams read measuredWidth before the view is attached.
        mBinding.root.measure(windowWidth, windowHeight)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                // Once the slop is passed, isDragging stays true until UP or CANCEL, so later
                // small moves keep dragging.
                if (isDragging || canStartDrag(event.rawX, event.rawY)) {
                    isDragging = true

                    var moveX = event.rawX - lastX
                    var moveY = event.rawY - lastY

                    // Each axis is checked on its own, and a step that would cross an edge is
                    // dropped for that axis only. For example, with a width of 1080, a view width
                    // of 200, a padding of 24 and x = 850, a moveX of 10 gives 884, which is more
                    // than 880, so moveX becomes 0.
                    if (viewParams.x + moveX + edgePadding > windowWidth - mBinding.root.width ||
                        viewParams.x + moveX - edgePadding < 0
                    ) {
                        moveX = 0f
                    }
                    if (viewParams.y + moveY > windowHeight - mBinding.root.height ||
                        viewParams.y + moveY < 0
                    ) {
                        moveY = 0f
                    }
                    viewParams.x += moveX.toInt()
                    viewParams.y += moveY.toInt()
                    lastX = event.rawX
                    lastY = event.rawY

                    updateLayoutParamsWithCatch()
                } else {
                    // Moves that stay under the slop are not consumed.
                    return false
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    isDragging = false
                    // Snaps to the nearer side. For example, x = 600 in a window 1080 wide is past
                    // 540, so the target is 1080 - 200 - 24 = 856. Otherwise the target is
                    // edgePadding.
                    val xValue = if (viewParams.x > windowWidth / 2) {
                        windowWidth - mBinding.root.width - edgePadding
                    } else {
                        edgePadding
                    }

                    val animator = ValueAnimator.ofInt(viewParams.x, xValue)
                    animator.duration = CLICK_ANIMATION_DURATION_IN_MILLISECONDS
                    animator.addUpdateListener {
                        viewParams.x = it.animatedValue as Int
                        updateLayoutParamsWithCatch()
                    }
                    animator.start()
                } else if (event.action == MotionEvent.ACTION_UP) {
                    handleClickEvent()
                }
            }
            else -> return false
        }
        return true
    }

    private fun handleClickEvent() {
        sendShowCallViewIntent()
    }

    /**
     * Skipped once the binding is gone. Errors from the window manager are logged and not thrown.
     */
    private fun updateLayoutParamsWithCatch() {
        if (_binding == null) {
            return
        }

        try {
            windowManager.updateViewLayout(mBinding.root, viewParams)
        } catch (ex: Exception) {
            logger.e(TAG, "drag crash: $ex")
        }
    }

    /**
     * Uses straight-line distance. For example, a move of 3 by 4 pixels is 5, and a drag starts
     * only if 5 is greater than the slop.
     */
    private fun canStartDrag(x: Float, y: Float): Boolean {
        val xMove = x - lastX
        val yMove = y - lastY
        val distance = sqrt((xMove * xMove + yMove * yMove).toDouble())
        return distance > scaledTouchSlop
    }

    private fun sendShowCallViewIntent() {
        logger.i(TAG, "sendShowCallViewIntent")
        val callInfos = handlingCallInfos?.value
        // With no call infos left, a tap hides the button instead of broadcasting.
        if (callInfos.isNullOrEmpty()) {
            logger.w(TAG, "sendShowCallViewIntent, no callInfos")
            hide()
            return
        }
        Intent("ACTION_SHOW_CALL_VIEW").apply {
            // setPackage limits delivery to receivers inside this app.
            setPackage(applicationContext.packageName)
            applicationContext.sendBroadcast(this)
        }
    }

    /**
     * Runs on the Timer thread. Only the label write is posted to the main thread.
     */
    private fun updateTime() {
        val session = currentCallSession ?: return
        try {
            if (session.state != CinnoxCallSession.State.TALKING) {
                return
            }

            // A conference call is timed from the start time of its room. Other calls use the
            // session's own talking time.
            val duration = if (session.isConferenceCall) {
                if (conferenceStartTime == DEFAULT_NULL_CONFERENCE_START_TIME) {
                    return
                }
                System.currentTimeMillis() - conferenceStartTime
            } else {
                session.getTalkingTime()
            }

            CoroutineScope(Dispatchers.Main).launch {
                if (_binding == null) {
                    return@launch
                }
                // The binding is checked again on the main thread, because hide may have cleared
                // it after the tick started.
                mBinding.tvTime.text = duration.getFormattedDurationFromMills()
            }
        } catch (e: Exception) {
            logger.e(TAG, "FloatingCallButton updateTime fail", e)
            hide()
        }
    }

    /**
     * Only ESTABLISHED changes the label here, to the connecting text. While TALKING, updateTime
     * writes the duration.
     */
    private fun updateStatus(): Job {
        return CoroutineScope(Dispatchers.Main).launch {
            logger.i(STATUS_TAG, "updateStatus, currentCallSession=${currentCallSession}")
            // If reading the state throws M800ApiErrorException, the button is hidden and the
            // update stops.
            val currentCallState = try {
                currentCallSession?.state
            } catch (ex: M800ApiErrorException) {
                logger.errorException(STATUS_TAG, "Error when get state from currentCallSession", ex)
                hide()
                return@launch
            }

            logger.i(STATUS_TAG, "updateStatus, currentCallState=${currentCallState}")
            if (currentCallState == CinnoxCallSession.State.ESTABLISHED) {
                if (_binding == null) {
                    return@launch
                }
                mBinding.tvTime.text =
                    applicationContext.getString(R.string.lc_common_text_connecting)
            }
        }
    }

    /**
     * A conference icon takes priority over a video icon, and the plain call icon is the fallback.
     * updateStatus is launched first, even when the binding is gone.
     */
    private fun updateAvatar() {
        updateStatus()

        val callInfos = handlingCallInfos?.value
        val lastCallInfo = callInfos?.lastOrNull()

        logger.i(
            TAG,
            "updateAvatar, isConferenceCall=${lastCallInfo?.isConferenceCall}, " +
                    "isInquiryCall = ${lastCallInfo?.isInquiryCall}"
        )

        if (_binding == null) {
            return
        }

        if (lastCallInfo?.isConferenceCall == true) {
            mBinding.ivAvatar.setImageResource(R.drawable.ic_conference_call)
            return
        }

        if (lastCallInfo?.isVideoCall == true) {
            mBinding.ivAvatar.setImageResource(R.drawable.video)
            return
        }

        mBinding.ivAvatar.setImageResource(R.drawable.call)
    }

    /**
     * Only conference sessions with a roomId fetch their room. The start time is taken from the
     * room's creation time. If no room comes back, the value stays 0 and the timer shows no
     * duration.
     */
    private fun updateConferenceStartTime() {
        val session = currentCallSession ?: return
        if (!session.isConferenceCall) {
            return
        }

        val roomId = session.callInfo.roomId
        val serviceName = applicationContext.getCurrentServiceName()
        if (roomId != null) {
            RoomRepository.getRoom(serviceName, roomId, true) { room, error ->
                conferenceStartTime = room?.createdTime?.time ?: DEFAULT_NULL_CONFERENCE_START_TIME
            }
        }
    }

}
