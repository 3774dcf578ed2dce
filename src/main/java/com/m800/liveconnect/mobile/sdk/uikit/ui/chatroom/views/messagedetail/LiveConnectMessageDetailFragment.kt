/*
 * Shows one chat message in full on its own page, using the page arguments passed in by
 * navigation. onCreateView inflates the binding. onViewCreated then reads the arguments and leaves
 * the page if they are missing; otherwise it sets the toolbar title and fills the message text
 * view. The text view gets the markdown body, mention spans, an optional keyword highlight and an
 * edited marker. Tapping a user mention opens that staff member's profile.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.messagedetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentMessageDetailBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import me.saket.bettermovementmethod.BetterLinkMovementMethod
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ToolbarHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionTextView
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionUserInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getRawPhoneNumber
import com.m800.liveconnect.mobile.sdk.uikit.utils.isPhoneNumberLink
import com.m800.liveconnect.mobile.sdk.uikit.utils.makeVisitorOffnetCall
import com.m800.liveconnect.mobile.sdk.uikit.utils.showStaffProfile

class LiveConnectMessageDetailFragment : LiveConnectBaseFragment(),
                                         MentionTextView.OnMentionClickListener {
    /**
     * Set in onCreateView, and every setup step below reads it, so nothing may use it before the
     * view exists.
     */
    private lateinit var mBinding: LcFragmentMessageDetailBinding
    /**
     * Assigned only once onViewCreated confirms the arguments have the right type; both setup
     * methods would throw if they ran before that.
     */
    private lateinit var mMessageDetailPageArgs: MessageDetailPageArgs

    private var mToolbarHelper: ToolbarHelper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        LcFragmentMessageDetailBinding.inflate(inflater, container, false).apply {
            mBinding = this
        }
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast yields null both when no arguments were passed and when they are another
        // PageArgs type, and either case takes the exit branch.
        val messageDetailPageArgs = getPageArgs() as? MessageDetailPageArgs
        if (messageDetailPageArgs == null) {
            logger.e("LC#" + LiveConnectMessageDetailFragment::class.java.simpleName, "No PageArgs!!")
            // Returning here skips all setup, so the unassigned lateinit args field is never read.
            fragmentManager?.popBackStack()
            return
        } else {
            mMessageDetailPageArgs = messageDetailPageArgs
        }

        mToolbarHelper = context?.let {
            ToolbarHelper(it)
        }

        // Must run after the args field is assigned, since both setup calls read it.
        setupToolbar()
        setupMessageDetail()
    }

    private fun setupToolbar() {
        setupToolbar(mMessageDetailPageArgs.displayName)
    }

    private fun setupMessageDetail() {
        mBinding.tvMessageDetail.setMarkdownText(mMessageDetailPageArgs.message.getBodyFromMessage())
        // A message without mentions falls back to empty text and an empty list.
        mBinding.tvMessageDetail.setMentionText(mMessageDetailPageArgs.message.getMentionTextPair() ?: Pair("", listOf()), null)

        if (mMessageDetailPageArgs.keyword != null) {
            // The !! cannot fail because keyword is a val checked just above.
            mBinding.tvMessageDetail.setKeywordText(mMessageDetailPageArgs.keyword!!)
        }

        // Show the edited marker for updated messages, except type 2 and streaming text
        if (mMessageDetailPageArgs.message.type != 2
                && !mMessageDetailPageArgs.message.isStreamingText
                && mMessageDetailPageArgs.message.isUpdated) {
            mBinding.tvMessageDetail.setEditText()
        }

        // Mention taps on the text view are routed to onMentionClick below.
        mBinding.tvMessageDetail.setOnMentionClickListener(this@LiveConnectMessageDetailFragment)
    }

    private val mLinkClickListener = BetterLinkMovementMethod.OnLinkClickListener { view, url ->
        when {
            url.isPhoneNumberLink() -> {
                if (LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId != null) {
                    makeVisitorOffnetCall(context, null, url.getRawPhoneNumber(), null, null)
                }
                true
            }
            else -> false
        }

    }

    /**
     * Tells the navigation layer which screen this fragment is.
     */
    override fun getPage(): Page {
        return Page.MESSAGE_DETAIL
    }

    /**
     * Only user mentions react, opening the profile by eid. Other MentionInfo kinds fall through
     * with no action, and nothing happens when the fragment is detached and context is null.
     */
    override fun onMentionClick(mentionInfo: MentionInfo) {
        when (mentionInfo) {
            is MentionUserInfo -> {
                context?.showStaffProfile(mentionInfo.eid)
            }
        }
    }
}
