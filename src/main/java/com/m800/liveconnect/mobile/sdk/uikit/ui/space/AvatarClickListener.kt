package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import android.net.Uri
import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.utils.Failure
import com.m800.liveconnect.mobile.sdk.uikit.utils.Success
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger

internal class AvatarClickListener(private val fragment: LiveConnectSpaceProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Loading is shown before cropping starts; it is cleared here on the Failure branch and on an upload error.
        fragment.mCardViewModel.showLoading.value = true
        fragment.avatarCropHelper.getCroppedAvatar { result ->
            when (result) {
                is Success -> {
                    // The cast fails unless the crop helper's Success value is a Uri.
                    fragment.mCardViewModel.uploadAvatar(
                        result.value as Uri
                    ) { fileInfo, error ->
                        if (error != null) {
                            fragment.mCardViewModel.showLoading.postValue(false)
                            return@uploadAvatar
                        }
                        val fileUrl = fragment.getFileUrl(fileInfo)
                        // Edit mode and the icon URL update run only when the upload reports no error.
                        fragment.spaceInfoEditMode()
                        // postValue is used because the callback may run off the main thread.
                        fragment.mCardViewModel.iconUrl.postValue(fileUrl)
                    }
                }
                is Failure -> {
                    // A crop failure ends the flow here, so loading is cleared and no upload is
                    // started.
                    fragment.mCardViewModel.showLoading.postValue(false)
                    // log tag: "LC#" followed by the fragment's class name
                    val tagClass = LiveConnectSpaceProfileFragment::class.java
                    getLogger().e(
                        "LC#" + when {
                            tagClass.isAnonymousClass -> tagClass.name.let {
                                it.substring(it.lastIndexOf('.') + 1, it.indexOf('$'))
                            }
                            tagClass.kotlin.isCompanion -> tagClass.enclosingClass?.simpleName
                            else -> tagClass.simpleName
                        },
                        "update, updateProperty error: ${result.errorMessage}"
                    )
                }
            }
        }
    }
}
