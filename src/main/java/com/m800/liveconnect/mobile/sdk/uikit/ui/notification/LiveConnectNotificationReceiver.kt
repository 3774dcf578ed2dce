/*
 * Handles broadcasts fired from notification actions. It cancels a notification by tag and id, or
 * answers (video or audio) or rejects the current call session held by LiveConnectCallController.
 * Before answering, it checks the microphone, Bluetooth connect and, for video only, camera
 * permissions through the controller's permission helper. Missing permissions are requested, and
 * the answer then resumes only from the granted callback that carries the matching request code.
 * After answering, it broadcasts ACTION_SHOW_CALL_VIEW to its own package and cancels the CALL
 * notification; audio answers also look up the room to log an inquiry pickup event.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.notification

import android.Manifest
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.PermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.sendInquiryPickupEventLog

class LiveConnectNotificationReceiver : BroadcastReceiver() {

    companion object {

        /**
         * Separate request codes let each permission callback tell its own grant apart; the video
         * callback answers only on 802 and the audio callback only on 801.
         */
        private const val REQUEST_CODE_AUDIO_PERMISSION = 801
        private const val REQUEST_CODE_VIDEO_PERMISSION = 802

        const val INTENT_REQUEST_INCOMING_CALL_NOTIFICATION = 701
        const val INTENT_REQUEST_CANCEL_NOTIFICATION = 805

        /**
         * Request this when cancel specific type of notification
         */
        const val ACTION_CANCEL_NOTIFICATION = "ACTION_CANCEL_NOTIFICATION"
        /**
         * When call accept was clicked at Android notification. It will open related activity play
         * accepted call.
         */
        const val ACTION_ACCEPT_CALL_VIDEO = "ACTION_ACCEPT_CALL_VIDEO"

        const val ACTION_ACCEPT_CALL_AUDIO = "ACTION_ACCEPT_CALL_AUDIO"

        /**
         * When call reject was clicked at Android notification. It will terminate the current call
         * through call component.
         */
        const val ACTION_REJECT_CALL = "ACTION_REJECT_CALL"

        /**
         * Read by the cancel action; a missing id falls back to 0, and a missing tag gives null,
         * which makes NotificationManager.cancel target the untagged notification with that id.
         */
        const val EXTRA_NOTIFICATION_ID = "EXTRA_NOTIFICATION_ID"

        const val EXTRA_NOTIFICATION_TAG = "EXTRA_NOTIFICATION_TAG"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        logger.d(TAG, "LiveConnectNotificationReceiver onReceive ")
        if (intent != null) {
            // This check runs on its own, before the when below, which has no branch for this
            // action, so a cancel intent does nothing more than cancel.
            if (intent.action == ACTION_CANCEL_NOTIFICATION) {
                val id = intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0)
                val tag = intent.getStringExtra(EXTRA_NOTIFICATION_TAG)
                val notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(tag, id)
                logger.d(TAG, "LiveConnectNotificationReceiver cancel notification id = $id")
            }
        }

        when (intent?.action) {
            ACTION_ACCEPT_CALL_VIDEO -> {
                checkVideoCallAnswerWithPermissionCheck(context)
            }

            ACTION_ACCEPT_CALL_AUDIO -> {
                checkAudioCallAnswerWithPermissionCheck(context)
            }

            ACTION_REJECT_CALL -> {
                logger.d(TAG, "LiveConnectNotificationReceiver hangup call")
                // With no current session the safe call skips hangup, but the CALL notification is
                // still cancelled.
                LiveConnectCallController.instance.currentCallSession?.hangup(true)
                cancelCallNotification(context)
            }
        }
    }

    private fun cancelCallNotification(context: Context?) {
        context?.let {
            // A new notification center is built from the context on each call; when the context
            // is null nothing is cancelled.
            val notificationCenter = LiveConnectUINotificationCenterImpl(context) as LiveConnectNotificationCenter
            notificationCenter.cancelNotification(
                LiveConnectUINotificationType.CALL
            )
        }
    }


    private fun checkVideoCallAnswerWithPermissionCheck(
        context: Context?
    ) {
        val permissionHelper = LiveConnectCallController.instance.permissionHelper
        // Each clause checks that the helper is not null, which smart-casts it for the block. If
        // the helper is null, the else branch answers at once without any permission check.
        if ((permissionHelper != null && !permissionHelper.hasPermission(Manifest.permission.RECORD_AUDIO))
            || (permissionHelper != null && !permissionHelper.hasPermission(Manifest.permission.CAMERA))
            || (permissionHelper != null && !permissionHelper.hasBTPermission())

        ) {
            // Only permissions still missing are requested, e.g. camera granted but mic and
            // Bluetooth not gives [RECORD_AUDIO, BLUETOOTH_CONNECT].
            val permissionList = ArrayList<String>()
            if (!permissionHelper.hasPermission(Manifest.permission.CAMERA)) {
                permissionList.add(Manifest.permission.CAMERA)
            }
            if (!permissionHelper.hasPermission(Manifest.permission.RECORD_AUDIO)) {
                permissionList.add(Manifest.permission.RECORD_AUDIO)
            }

            if (!permissionHelper.hasBTPermission()
            ) {
                permissionList.add(Manifest.permission.BLUETOOTH_CONNECT)
            }

            val recordPermissionCallback = object : PermissionHelper.Callback {
                override fun onPermissionsGranted(requestCode: Int) {
                    logger.i(
                        TAG,
                        "checkVideoCallAnswerWithPermissionCheck onPermissionsGranted requestCode = $requestCode "
                    )
                    if (requestCode == REQUEST_CODE_VIDEO_PERMISSION) {
                        handleVideoCallAnswer(context)
                    }
                }

                // Denial only logs, so the call stays unanswered and its notification stays shown.
                override fun onPermissionsDenied(requestCode: Int) {
                    logger.i(TAG, "checkVideoCallAnswerWithPermissionCheck onPermissionsDenied")
                }
            }
            // The spread operator passes the collected list as the vararg permission names.
            permissionHelper.requestPermissions(
                REQUEST_CODE_VIDEO_PERMISSION,
                recordPermissionCallback,
                *permissionList.toTypedArray()
            )
        } else {
            handleVideoCallAnswer(context)
        }
    }

    private fun handleVideoCallAnswer(context: Context?) {
        val currentCallSession = LiveConnectCallController.instance.currentCallSession
        // true selects a video answer; the audio path passes false.
        currentCallSession?.answer(true)
        // Show call view
        context?.sendBroadcast(
            Intent("ACTION_SHOW_CALL_VIEW")
                .setPackage(context.packageName)
        )
        // The notification is cleared only after answering and signalling the call view, so the
        // user keeps the accept buttons until the answer has gone through.
        cancelCallNotification(context)
    }

    private fun checkAudioCallAnswerWithPermissionCheck(
        context: Context?
    ) {
        val permissionHelper = LiveConnectCallController.instance.permissionHelper
        if ((permissionHelper != null && !permissionHelper.hasPermission(Manifest.permission.RECORD_AUDIO))
            || (permissionHelper != null && !permissionHelper.hasBTPermission())
        ) {
            // The audio path leaves out the camera, e.g. a missing mic only gives [RECORD_AUDIO].
            val permissionList = ArrayList<String>()
            if (!permissionHelper.hasPermission(Manifest.permission.RECORD_AUDIO)) {
                permissionList.add(Manifest.permission.RECORD_AUDIO)
            }
            if (!permissionHelper.hasBTPermission()
            ) {
                permissionList.add(Manifest.permission.BLUETOOTH_CONNECT)
            }

            val recordPermissionCallback = object : PermissionHelper.Callback {
                override fun onPermissionsGranted(requestCode: Int) {
                    logger.i(
                        TAG,
                        "checkAudioCallAnswerWithPermissionCheck onPermissionsGranted requestCode = $requestCode "
                    )
                    if (requestCode == REQUEST_CODE_AUDIO_PERMISSION) {
                        handleAudioCallAnswer(context)
                    }
                }

                override fun onPermissionsDenied(requestCode: Int) {
                    logger.i(TAG, "checkAudioCallAnswerWithPermissionCheck onPermissionsDenied")
                }
            }
            permissionHelper.requestPermissions(
                REQUEST_CODE_AUDIO_PERMISSION,
                recordPermissionCallback,
                *permissionList.toTypedArray()
            )
        } else {
            handleAudioCallAnswer(context)
        }
    }

    private fun handleAudioCallAnswer(context: Context?) {
        logger.d(TAG, "LiveConnectNotificationReceiver answer call")
        LiveConnectCallController.instance.currentCallSession?.answer(false)
        // Show call view
        context?.sendBroadcast(
            Intent("ACTION_SHOW_CALL_VIEW")
                .setPackage(context.packageName)
        )
        // The room id is read from the session after answering; with no session or room id, the
        // analytics lookup is skipped.
        val roomId = LiveConnectCallController.instance.currentCallSession?.callInfo?.roomId
        val serviceName = getCurrentServiceName(context)
        if (roomId != null) {
            // The result callback ignores its second argument and logs the pickup only when both
            // the room and its active inquiry are non-null, with notification as the source.
            RoomRepository.getRoom(
                serviceName,
                roomId,
                true
            ) { room, _ ->
                room?.let { openedRoom ->
                    openedRoom.activeInquiry?.let { inquiry ->
                        inquiry.sendInquiryPickupEventLog(context, M800AnalyticsParam.McSource.NOTIFICATION)
                    }
                }
            }
        }

        // The notification is cancelled right away and does not wait for the room lookup callback
        // to run.
        cancelCallNotification(context)
    }
}
