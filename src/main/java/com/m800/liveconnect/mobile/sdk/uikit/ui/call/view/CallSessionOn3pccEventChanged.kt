/*
 * Shows or hides the call fragment's event-loading panel and its button-group dim overlay
 * together, based on a 3pcc event type.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.view.View
import com.m800.sdk.call.LiveConnectEventType3pcc

internal class CallSessionOn3pccEventChanged(
        private val fragment: LiveConnectCallFragment,
        private val eventType3pcc: LiveConnectEventType3pcc
) {
    fun run() {
        val visibility: Int
        // END hides both views, and any other event type shows them, so the two views always share
        // one visibility.
        if (eventType3pcc == LiveConnectEventType3pcc.END) {
            visibility = View.GONE
            fragment.mBinding.lcCallButtonGroupDim.visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            fragment.mBinding.lcCallButtonGroupDim.visibility = View.VISIBLE
        }

        fragment.mBinding.rlEventLoading.visibility = visibility
    }
}
