/*
 * Handles the result of a pin request. Success shows a green check snackbar with the pin message
 * and scrolls the list to the top. Failure shows the fragment's general error toast. In both cases
 * a pin-click analytics event is sent while the fragment still has a context.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import android.graphics.Color
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics

internal class PinButtonPinCallback(
    private val fragment: ConnectionFragment,
) {
    operator fun invoke(result: Boolean) {
        if (result) {
            // Posting runs the snackbar and scroll on the list's message queue, after work already
            // queued for that view.
            fragment.mBinding.rvLiveConnection.post {
                // With no context the snackbar is skipped, but the scroll below still runs.
                fragment.context?.let {
                    LiveConnectSnackBar.makeText(
                        it,
                        fragment.getString(
                            R.string.lc_pin_chatroom_toast
                        ),
                        R.drawable.ic_check,
                        CustomManager.getColorLabelGreen(),
                        Color.WHITE,
                    )?.show()
                }
                fragment.mBinding.rvLiveConnection.scrollToPosition(0)
            }
        } else {
            fragment.showGeneralErrorToast()
        }

        fragment.context?.let(LiveConnectAnalytics::sendChatroomRecentlistPinClickEventLog)
    }
}
