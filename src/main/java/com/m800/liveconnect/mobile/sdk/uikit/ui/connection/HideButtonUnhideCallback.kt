/*
 * Same flow as HideButtonHideCallback, but for unhiding a chat room, with the "unhidden" message
 * on success and the general error toast on failure.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import kotlinx.coroutines.launch

class HideButtonUnhideCallback(private val fragment: ConnectionFragment) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // If the fragment has no view when the result arrives, the result is ignored and no
        // feedback is shown.
        val lifecycleOwner = fragment.viewLifecycleOwnerLiveData.value ?: return
        lifecycleOwner.lifecycleScope.launch {
            if (success) {
                // The post runs once the view's queue reaches it, and return@post skips the
                // snackbar if the context is gone by then.
                fragment.mBinding.rvLiveConnection.post {
                    LiveConnectSnackBar.makeText(
                        fragment.context ?: return@post,
                        fragment.getString(R.string.toast_message_chatroom_unhidden),
                        R.drawable.ic_check,
                        CustomManager.getColorLabelGreen(),
                        Snackbar.LENGTH_SHORT
                    )?.show()
                }
            } else {
                fragment.showGeneralErrorToast()
            }
        }
    }
}
