package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.setBoldKeywords
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.core.util.LiveConnectActivityStateMonitor
import java.util.Observable
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class LiveConnectCallController : LifecycleObserver {

    companion object {

        private val lock = ReentrantLock()

        /**
         * The singleton is held statically for the life of the process until uninitialize clears
         * it.
         */
        @SuppressLint("StaticFieldLeak")
        private var sInstance: LiveConnectCallController? = null

        /**
         * Held in the companion, so it outlives any single controller instance and survives
         * uninitialize.
         */
        private val isCameraPreviewOn: LiveData<Boolean> = MutableLiveData()

        /**
         * Lazily creates the shared controller under the lock, so concurrent callers get the same
         * instance until uninitialize clears it.
         */
        fun getInstance(): LiveConnectCallController {
            lock.withLock {
                if (sInstance == null) {
                    sInstance = LiveConnectCallController()
                }

                return sInstance!!
            }
        }

        /**
         * Runs deinit on the current instance and drops it under the same lock; the next
         * getInstance call builds a fresh controller.
         */
        fun uninitialize() {
            lock.withLock {
                logger.i(TAG, "uninitialize")
                sInstance?.deinit()
                sInstance = null
            }
        }

        fun isCameraPreviewOn(): LiveData<Boolean> {
            return isCameraPreviewOn
        }
    }

    private data class EngagementCallExtraData(
        val accessNumberId: String,
        val visitorEid: String
    )

    enum class MultiCallHandleType {
        NO_ACTION,
        ALREADY_IN_HANDLING,
        TOO_MANY_DIRECT_CALL,
        ALREADY_IN_OTHER_CALL,
        ACTIVELY_JOIN_CONFERENCE_CALL
    }

    enum class CallHandlingState {
        NONE,
        AUDIO,
        CONFERENCE,
        VIDEO
    }

    interface CallHandlingListener {
        fun onCallHandlingStateChange(
            state: CallHandlingState,
            callInfos: List<LiveConnectCallInfo>? = null
        )
    }

    interface CanHandleCallListener {
        fun onCheckResult(canHandleCall: Boolean)
    }

    interface CameraPermissionCallback {
        fun onPermissionResult(isPermissionGranted: Boolean)
    }

    interface CallSessionListener {
        fun onGetCallSessionFailed(roomId: String)
        fun onGotCallSessions(callSessions: List<M800CallSession>)
    }

    class CallVideoMediaPlayer : Observable() {

        companion object {

            private val lock = ReentrantLock()
            private var instance: CallVideoMediaPlayer? = null

            /**
             * Same lazy, lock-guarded singleton pattern as the outer controller, with its own
             * lock.
             */
            fun getInstance(): CallVideoMediaPlayer {
                lock.withLock {
                    if (instance == null) {
                        instance = CallVideoMediaPlayer()
                    }

                    return instance!!
                }
            }
        }

        private var videoUri: Uri? = null

        private var mediaPlayer: MediaPlayer? = null
        private var needRingtone: Boolean? = false

        private var handlerThread: HandlerThread = HandlerThread("CallVideoMediaPlayer")
        private var handler: Handler? = null

        /**
         * The handler is bound to the background thread's looper, so work posted through it runs
         * off the main thread.
         */
        init {
            logger.i(TAG, "init")
            handlerThread.start()
            handler = Handler(handlerThread.looper)
        }

        /**
         * Quits the background thread and clears the singleton; a later getInstance creates a new
         * player with a fresh thread, since a quit HandlerThread cannot be restarted.
         */
        fun deInit() {
            lock.withLock {
                logger.i(TAG, "deInit")
                handlerThread.quit()
                instance = null
            }
        }
    }

    private var noBalanceAlertDialog: AlertDialog? = null

    fun showNoBalanceEndCallDialog(duration: Int) {
        // Nothing is shown when no activity is current. The dialog work is posted to that
        // activity's UI thread because dialogs must be created and shown there.
        LiveConnectActivityStateMonitor.getCurrentActivity()?.let { activity ->
            activity.runOnUiThread {
                // Only one no-balance dialog is kept; a still-showing earlier dialog is dismissed
                // first so repeated alerts replace it rather than stack, and its reference is
                // overwritten below.
                if (noBalanceAlertDialog?.isShowing == true) noBalanceAlertDialog?.dismiss()

                val isPlanPassed =
                    FeaturePermissionHelper.getInstance(activity.applicationContext)
                        .checkPlanPermission() is FeaturePermissionHelper.Pass

                // A duration of 0 means the call has already ended, so the plain "call ended" text
                // is used; any other value is formatted into the warning text and shown in bold.
                val message = if (duration == 0) {
                    activity.getString(R.string.dialogue_description_insufficient_balance_call_ended)
                } else {
                    // The warning wording depends on whether the plan permission check returns
                    // Pass; both branches insert the same duration.
                    if (isPlanPassed) {
                        String.format(
                            activity.getString(R.string.dialogue_description_insufficient_balance_call_end_alert_with_permission),
                            duration.toString()
                        ).setBoldKeywords(
                            duration.toString()
                        )
                    } else {
                        String.format(
                            activity.getString(R.string.dialogue_description_insufficient_balance_call_end_alert_no_permission),
                            duration.toString()
                        ).setBoldKeywords(
                            duration.toString()
                        )
                    }
                }

                noBalanceAlertDialog =
                    LiveConnectAlertDialogBuilder(
                        activity,
                        R.style.LiveConnectAlertDialogSingleButtonTheme
                    )
                        .setTitle(R.string.dialogue_title_insufficient_balance)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(
                            R.string.lc_common_text_OK,
                            DialogInterface.OnClickListener { dialog, _ ->
                                dialog.dismiss()
                            }
                        )
                        .create()

                noBalanceAlertDialog?.show()
            }
        }
    }


    /**
     * Convenience overload that passes null for both optional arguments.
     */
    fun handleCall(roomId: String, callInfo: LiveConnectCallInfo) {
        handleCall(roomId, callInfo, null, null)
    }

    /**
     * Convenience overload that passes null for the last argument.
     */
    fun handleCall(
        roomId: String,
        callInfo: LiveConnectCallInfo,
        engagementId: String?
    ) {
        handleCall(roomId, callInfo, engagementId, null)
    }
}
