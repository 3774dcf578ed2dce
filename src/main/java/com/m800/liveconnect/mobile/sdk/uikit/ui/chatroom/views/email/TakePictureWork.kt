/*
 * Resolves file info for the camera's captured image, then appends it to the view model's
 * selection and the adapter; without messageManager nothing changes.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LiveConnectSendEmailFragment.takePictureWork(){
    val infoList = messageManager?.getFileInfoList(listOf(mCameraHelper.capturedImageFile)) ?: return
    withContext(Dispatchers.Main) {
        val list = handleSelectedFileList(infoList)
        mViewModel.selectedFileList.addAll(list)
        mAdapter.addFiles(list)
    }
}
