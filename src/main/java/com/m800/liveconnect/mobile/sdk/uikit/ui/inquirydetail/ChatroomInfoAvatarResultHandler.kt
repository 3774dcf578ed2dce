/*
 * Handles the result of an avatar update for the chatroom info screen. On success the returned Uri
 * is posted to the view model as the icon URL, and on failure the error is logged.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.utils.getTag
import android.net.Uri
import com.m800.liveconnect.mobile.sdk.uikit.utils.CommonResult
import com.m800.liveconnect.mobile.sdk.uikit.utils.Failure
import com.m800.liveconnect.mobile.sdk.uikit.utils.Success
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger

internal class ChatroomInfoAvatarResultHandler(
    private val fragment: ChatroomInfoFragment
) : Function1<CommonResult<*>, Unit> {
    override fun invoke(result: CommonResult<*>) {
        when (result) {
            is Success<*> -> {
                val uri = result.value as Uri
                fragment.mViewModel.iconUrl.postValue(uri.toString())
            }
            is Failure -> getLogger().e(
                ChatroomInfoFragment::class.getTag(),
                "update, updateProperty error: ${result.errorMessage}"
            )
        }

        // This runs after either branch, so a failed update still clears the loading indicator.
        fragment.mViewModel.showLoading.postValue(false)
    }
}
