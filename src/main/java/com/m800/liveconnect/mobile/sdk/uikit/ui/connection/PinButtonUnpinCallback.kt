/*
 * Handles the result of an unpin request. Success posts a green check snackbar with the unpin
 * message onto the list's queue, and failure shows the general error toast. Unlike pinning, it
 * neither scrolls the list nor sends an analytics event.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import android.graphics.Color
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager

internal class PinButtonUnpinCallback(
    private val fragment: ConnectionFragment,
) {
    operator fun invoke(result: Boolean) {
        if (result) {
            fragment.mBinding.rvLiveConnection.post {
                // A fragment that is not attached has no context, so no snackbar is shown.
                fragment.context?.let {
                    LiveConnectSnackBar.makeText(
                        it,
                        fragment.getString(
                            R.string.lc_unpin_chatroom_toast
                        ),
                        R.drawable.ic_check,
                        CustomManager.getColorLabelGreen(),
                        Color.WHITE,
                    )?.show()
                }
            }
        } else {
            fragment.showGeneralErrorToast()
        }
    }
}
