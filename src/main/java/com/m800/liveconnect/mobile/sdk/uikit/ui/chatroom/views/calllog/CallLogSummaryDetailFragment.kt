/*
 * Shows the call summary for one chat message. onViewCreated hands the message from
 * CallLogSummaryDetailPageArgs to CallLogSummaryDetailViewModel. Each non-null value its
 * currentMessage emits then redraws the screen through initView. initView switches between the
 * generating notice and the rendered summary, and decides whether the toolbar's refresh item is
 * shown. Tapping refresh asks the view model to regenerate, and its callback drives the same
 * generating state.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentCallLogSummaryDetailBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.getSummaryResult
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragmentWithCallbacks
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.internal.emptyVbCallback
import com.m800.sdk.core.internal.message.M800Message

class CallLogSummaryDetailFragment :
    LiveConnectBaseFragment(R.layout.fragment_call_log_summary_detail) {

    /**
     * The binding is created from requireView, so it can only be read while the fragment's view
     * exists.
     */
    private val mBinding by viewBindingFragmentWithCallbacks(
        viewBindingFactory = { fragment: CallLogSummaryDetailFragment ->
            FragmentCallLogSummaryDetailBinding.bind(fragment.requireView())
        },
        bindCallback = emptyVbCallback()
    )

    private lateinit var viewModel: CallLogSummaryDetailViewModel

    override fun getPage(): Page = Page.CALL_LOG_SUMMARY_DETAIL

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(
            title = getString(R.string.title_call_summary),
            menuId = R.menu.refresh_menu
        )

        viewModel = ViewModelProvider(this).get(CallLogSummaryDetailViewModel::class.java)
        (pageArgs as? CallLogSummaryDetailPageArgs)?.run {
            viewModel.setCurrentMessage(message)
        }

        viewModel.currentMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                initView(it)
            }
        }
    }

    fun initView(message: ChatMessage) {
        // The generating notice follows the PROCESSING status, and the result is rendered as
        // markdown.
        message.chatSummaryInfo?.run {
            setGeneratingInfo(status == M800Message.ChatSummaryStatus.PROCESSING)

            context?.let {
                val result = getSummaryResult(it, false)
                mBinding.tvSummrayResult.setMarkdownText(result)
                // Unit makes the run block non-null whenever a context exists. The no-summary
                // branch below therefore runs when there is no summary info or no context.
                Unit
            }
        } ?: run {
            mBinding.tvSummrayResult.setText(R.string.text_no_call_summary)
        }
        updateRefreshButton(message.chatSummaryInfo)
    }

    private fun updateRefreshButton(summaryInfo: M800Message.ChatSummaryInfo?) {
        // Refresh is offered only for a FAIL status whose error code is neither 3120811 nor
        // 3120812. Any other status, or no summary info, hides it.
        val showRefreshButton = summaryInfo?.let {
            if (it.status == M800Message.ChatSummaryStatus.FAIL) {
                when (it.errorCode) {
                    3120811,
                    3120812 -> {
                        false
                    }
                    else -> {
                        true
                    }
                }
            } else {
                false
            }
        } ?: false
        // Without a permission helper the comparison is false, so the item stays hidden.
        val havePermission = mFeaturePermissionHelper?.checkCallSummaryPermission() == FeaturePermissionHelper.Pass
        toolbar?.menu?.findItem(R.id.refresh)?.isVisible = showRefreshButton && havePermission
    }

    internal fun setGeneratingInfo(isGenerating: Boolean) {
        mBinding.run {
            tvGenerating.visibility = if (isGenerating) View.VISIBLE else View.GONE
            tvSummrayResult.visibility = if (isGenerating) View.GONE else View.VISIBLE
        }
    }

    override fun onToolbarMenuClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.refresh) {
            // The callback receives whether generation is in progress; the refresh item stays
            // hidden while it is.
            viewModel.refreshCallLogSummary { onGenerating ->
                item.isVisible = !onGenerating
                setGeneratingInfo(onGenerating)
            }
        }
        return true
    }
}
