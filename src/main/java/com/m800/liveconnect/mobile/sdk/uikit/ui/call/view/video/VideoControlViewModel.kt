/*
 * Drives a call's local camera and screen-share toggles through the current call session held by a
 * BaseCallViewModel, and publishes the results as LiveData for the call UI. init must run before
 * any toggle or switchCamera, because those read the lateinit mBaseCallViewModel. Turning the
 * camera on first stops an active screen share, and starting a share first turns the camera off,
 * so only one local video source is requested at a time. When camera permission is missing,
 * enabling the camera goes through a runtime permission request, and the grant result is also
 * posted to cameraPermissionLiveData.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.BaseCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.PermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.lccall.CallLogUtils

internal class VideoControlViewModel(application: Application) : AndroidViewModel(application) {
    private val callController = LiveConnectCallController.instance
    private lateinit var mBaseCallViewModel: BaseCallViewModel
    private val context: Context = application.applicationContext
    /**
     * Consent intent for screen capture. setCameraFlow passes it back when it stops an active
     * share, and onCleared drops it.
     */
    var shareScreenResultData: Intent? = null

    companion object {
        private const val REQUEST_CODE_CAMERA_PERMISSION = 805
    }

    override fun onCleared() {
        super.onCleared()
        getLogger().i(TAG, "onCleared, this=$this")
        // The screen state goes back to null, its initial value, rather than to false.
        isCameraOpenLiveData.postValue(false)
        isScreenOpenLiveData.postValue(null)
        shareScreenResultData = null
    }

    fun init(baseCallViewModel: BaseCallViewModel) {
        mBaseCallViewModel = baseCallViewModel
    }

    var isCameraOpenLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Stays null until the first screen-share attempt, then holds whatever the session returned.
     */
    var isScreenOpenLiveData: MutableLiveData<Boolean?> = MutableLiveData()

    var isShowControlView: MutableLiveData<Boolean> = MutableLiveData(true)

    /**
     * Example: isChecked true without camera permission starts a request, and the callback later
     * enables the camera on grant or forces it off on denial. Turning the camera off, or having no
     * permission helper, calls setCameraFlow directly without any check.
     */
    fun setCameraWithPermissionCheck(isChecked: Boolean) {
        val permissionHelper = callController.permissionHelper
        if (isChecked && permissionHelper != null && !permissionHelper.hasPermission(Manifest.permission.CAMERA)) {
            val permissionList = mutableListOf<String>()

            if (!permissionHelper.hasPermission(Manifest.permission.CAMERA)) {
                permissionList.add(Manifest.permission.CAMERA)
            }

            permissionHelper.requestPermissions(
                REQUEST_CODE_CAMERA_PERMISSION,
                object : PermissionHelper.Callback {
                    override fun onPermissionsGranted(requestCode: Int) {
                        getLogger().i(TAG, "setCameraWithPermissionCheck onPermissionsGranted requestCode = $requestCode ")
                        // Only this view model's request code is handled; callbacks carrying any
                        // other code do nothing.
                        when (requestCode) {
                            REQUEST_CODE_CAMERA_PERMISSION -> {
                                setCameraFlow(isChecked)
                                updateCameraPermissionLiveData(true)
                            }
                        }
                    }

                    override fun onPermissionsDenied(requestCode: Int) {
                        getLogger().i(TAG, "setCameraWithPermissionCheck onPermissionsDenied")
                        when (requestCode) {
                            REQUEST_CODE_CAMERA_PERMISSION -> {
                                // Denial always turns the camera off and reports the permission as
                                // not granted, whatever was requested.
                                setCameraFlow(false)
                                updateCameraPermissionLiveData(false)
                            }
                        }
                    }
                },
                *permissionList.toTypedArray()
            )
        } else {
            setCameraFlow(isChecked)
        }
    }

    private fun setCameraFlow(isChecked: Boolean) {
        getLogger().i(TAG, "setCameraFlow isChecked = $isChecked")
        val callSession = mBaseCallViewModel.currentCallSession
        callSession?.let {
            // Stops sharing with isUserTrigger false, so no snackbar appears, and reuses the
            // stored consent intent.
            if (isChecked && it.isLocalScreenShareEnabled) {
                setScreenSharingFLow(false, false, shareScreenResultData)
            }
            val enableLocalVideo = it.enableLocalVideo(isChecked, mBaseCallViewModel.currentRoomId)
            getLogger().i(TAG, "setCameraFlow enableLocalVideo $enableLocalVideo")
            // Posts the session's return value rather than isChecked, so the UI shows what the
            // session actually reports.
            isCameraOpenLiveData.postValue(enableLocalVideo)
            CallLogUtils.sendUICallLog(getLogger(), mBaseCallViewModel.currentCallSession?.callInfo?.callId, null, CallLogUtils.CallLogState.VIDEO_ON_OFF, "{$isChecked}")
        } ?: getLogger().w(TAG, "setCameraFlow failed, callSession is null")
    }

    fun setScreenSharingFLow(isChecked: Boolean, isUserTrigger: Boolean, screenResultData: Intent?) {
        val callSession = mBaseCallViewModel.currentCallSession
        callSession?.let {
            // Mirrors setCameraFlow: the camera is switched off before capture starts, so both
            // sources are never requested together.
            if (isChecked && it.isLocalVideoEnabled) {
                setCameraFlow(false)
            }
            val enableScreenCapture = it.enableScreenCapture(isChecked, screenResultData, mBaseCallViewModel.currentRoomId)
            getLogger().i(TAG, "setScreenSharingFLow enableLocalVideo $enableScreenCapture")
            // The snackbar appears only for changes the user started; shutdowns triggered by
            // setCameraFlow stay silent.
            if (isUserTrigger) {
                handleScreenSharingToast(enableScreenCapture)
            }
            isScreenOpenLiveData.postValue(enableScreenCapture)
            CallLogUtils.sendUICallLog(getLogger(), mBaseCallViewModel.currentCallSession?.callInfo?.callId, null, CallLogUtils.CallLogState.VIDEO_ON_OFF, "{$isChecked}")
        } ?: getLogger().w(TAG, "setScreenSharingFLow failed, callSession is null")
    }

    private fun handleScreenSharingToast(isScreenShareEnable: Boolean) {
        // The text follows the session's result, so a failed start shows the "ended" message.
        val resourceId = if (isScreenShareEnable) R.string.toast_share_screen_started else R.string.toast_share_screen_ended
        val message = context.getString(resourceId)
        val snackbar: Snackbar? = LiveConnectSnackBar.makeText(context, message, R.drawable.ic_check, CustomManager.getColorLabelGreen(), Color.WHITE)
        snackbar?.show()
    }

    fun switchCamera() {
        getLogger().i(TAG, "switchCamera")
        mBaseCallViewModel.currentCallSession?.let {
            // Calls without video skip the switch and log nothing.
            if (it.isIncludeVideo) {
                it.switchCamera()
            }
        } ?: getLogger().w(TAG, "switchCamera failed, callSession is null")
    }

    private val _cameraPermissionLiveData = MutableLiveData<Boolean>()
    val cameraPermissionLiveData: LiveData<Boolean> = _cameraPermissionLiveData

    fun updateCameraPermissionLiveData(isGranted: Boolean) {
        _cameraPermissionLiveData.postValue(isGranted)
    }

    fun checkCameraPermission() {
        // Posts false when there is no permission helper, because a null result is not equal to
        // true.
        updateCameraPermissionLiveData(LiveConnectCallController.instance.permissionHelper?.hasPermission(Manifest.permission.CAMERA) == true)
    }
}
