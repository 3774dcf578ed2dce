/*
 * Collapses the forward preview: it removes one divider decoration if there is any, shows only the
 * first message, and swaps the less label back to the more label.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.forward

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

private class ShowLessPreviewMessagesListener(
    private val thisApply: RecyclerView,
    private val adapter: PreviewMessageListAdapter,
    private val dataList: Ref.ObjectRef<List<LiveConnectMessage>>,
    private val fragment: LiveConnectMessageForwardFragment
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (thisApply.itemDecorationCount > 0) {
            thisApply.removeItemDecorationAt(0)
        }
        // The shared list must hold at least one message, because index 0 is read without a check.
        adapter.setData(listOf(dataList.element[0]))
        fragment.mBinding.tvLessPreviewMessage.visibility = View.GONE
        fragment.mBinding.tvMorePreviewMessage.visibility = View.VISIBLE
    }
}
