/*
 * Expands the forward preview: it adds a divider decoration, shows every message held in the
 * shared list, and swaps the more label for the less label on the fragment's binding.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.forward

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import kotlin.jvm.internal.Ref

private class ShowAllPreviewMessagesListener(
    private val thisApply: RecyclerView,
    private val adapter: PreviewMessageListAdapter,
    private val dataList: Ref.ObjectRef<List<LiveConnectMessage>>,
    private val fragment: LiveConnectMessageForwardFragment
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Each click adds a new decoration, while ShowLessPreviewMessagesListener removes only the
        // one at index 0.
        thisApply.addItemDecoration(
            PreviewMessageDividerItemDecorator(
                CustomManager.getColorShape(
                    R.drawable.preview_message_divider,
                    CustomManager.getColorBackgroundLight()
                )
            )
        )
        // The list is read from the holder at click time, so whatever it holds when clicked is
        // what gets shown.
        adapter.setData(dataList.element)
        fragment.mBinding.tvMorePreviewMessage.visibility = View.GONE
        fragment.mBinding.tvLessPreviewMessage.visibility = View.VISIBLE
    }
}
