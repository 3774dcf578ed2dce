package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.Manifest
import android.app.Application
import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.BaseCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.PermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.sendInquiryPickupEventLog
import com.m800.sdk.call.lccall.CallLogUtils

class AudioCallViewModel(application: Application) : BaseCallViewModel(application = application) {

    private val context: Context = getApplication<Application>().baseContext

    private fun answerCallFlow(withLocalVideo: Boolean) {
        getLogger().i(logTag, "answerCallFlow")
        // A null session only logs a warning; the room lookup below still runs if a room id is
        // known.
        currentCallSession?.answer(withLocalVideo) ?: getLogger().w(logTag, "answerCallFlow failed, callSession is null")
        val id = currentCallSession?.callInfo?.roomId
        val serviceName = getCurrentServiceName(context)
        // Without a room id no pickup event is sent.
        if (id != null) {
            // Log the inquiry pickup once the room of the answered call is loaded
            RoomRepository.getRoom(serviceName, id, true) { room, _ ->
                (room?.activeInquiry)?.let {
                    sendInquiryPickupEventLog(it, context, M800AnalyticsParam.McSource.CALL_VIEW)
                }
            }
        }
    }

    private fun answerWithCheckPermission(withLocalVideo: Boolean) {
        val permissionHelper = callController.permissionHelper
        // A missing helper counts as every permission granted, so the call is answered without
        // asking.
        val hasRecordPermission: Boolean = permissionHelper == null || permissionHelper.hasPermission(Manifest.permission.RECORD_AUDIO)
        // The camera matters only when answering with local video; audio-only answers never ask
        // for it.
        val hasCameraPermission: Boolean = !withLocalVideo || permissionHelper == null || permissionHelper.hasPermission(Manifest.permission.CAMERA)
        val hasBTPermission: Boolean = permissionHelper == null || permissionHelper.hasBTPermission()
        // If all permissions are granted, then continue to answerCall
        if (hasRecordPermission && hasCameraPermission && hasBTPermission) {
            answerCallFlow(withLocalVideo)
        } else {
            val shouldRequestPermissions: MutableList<String> = ArrayList()
            // This branch runs only when a check failed, and every check passes when the helper is
            // null, so the helper is non-null here.
            if (withLocalVideo && !permissionHelper!!.hasPermission(Manifest.permission.CAMERA)) {
                shouldRequestPermissions.add(Manifest.permission.CAMERA)
            }
            if (!permissionHelper!!.hasPermission(Manifest.permission.RECORD_AUDIO)) {
                shouldRequestPermissions.add(Manifest.permission.RECORD_AUDIO)
            }
            if (!permissionHelper.hasBTPermission()) {
                shouldRequestPermissions.add(Manifest.permission.BLUETOOTH_CONNECT)
            }
            val callback: PermissionHelper.Callback =
                object : PermissionHelper.Callback {
                    override fun onPermissionsGranted(requestCode: Int) {
                        getLogger().i(logTag, "answerWithCheckPermission onPermissionsGranted requestCode = $requestCode ")
                        // 804 ties this callback to the request below; answering happens only for
                        // that code.
                        if (requestCode == 804) {
                            answerCallFlow(withLocalVideo)
                            // The camera may still be refused while the others were granted, so
                            // its state is read again after answering.
                            videoControlViewModel.updateCameraPermissionLiveData(
                                permissionHelper.isPermissionGranted(Manifest.permission.CAMERA)
                            )
                        }
                    }

                    // A denial leaves the call unanswered; only the camera state is refreshed, so
                    // the video controls match what was actually granted.
                    override fun onPermissionsDenied(requestCode: Int) {
                        getLogger().i(logTag, "answerWithCheckPermission onPermissionsDenied")
                        videoControlViewModel.updateCameraPermissionLiveData(
                            permissionHelper.isPermissionGranted(Manifest.permission.CAMERA)
                        )
                    }
                }
            permissionHelper.requestPermissions(
                804,
                callback,
                *shouldRequestPermissions.toTypedArray<String>()
            )
        }
    }

    fun setMute(isChecked: Boolean) {
        getLogger().i(logTag, "setMute, isChecked=$isChecked")
        // The state is logged before muting, and the value goes out wrapped in braces, e.g.
        // "{true}".
        CallLogUtils.sendUICallLog(getLogger(), currentCallSession?.callInfo?.callId, null, CallLogUtils.CallLogState.MUTE, "{$isChecked}")
        currentCallSession?.setMuted(isChecked)
    }

}
