/*
 * Shows one chat message on its own page. When the view is created, it reads MessageDetailPageArgs
 * from pageArgs, titles the toolbar with the display name, and renders the message as markdown
 * with mentions, an optional keyword and an edited marker. Links in the text are made clickable.
 * Phone links are handled here, and mention taps open a staff profile. If the arguments are
 * missing or of another type, the page logs the problem and pops itself off the back stack.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.messagedetail

import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.m800.liveconnect.mobile.sdk.core.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentMessageDetailBinding
import me.saket.bettermovementmethod.BetterLinkMovementMethod
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ToolbarHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionTextView
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionUserInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.getRawPhoneNumber
import com.m800.liveconnect.mobile.sdk.uikit.utils.isPhoneNumberLink
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.makeVisitorOffnetCall
import com.m800.liveconnect.mobile.sdk.uikit.utils.showStaffProfile

class LiveConnectMessageDetailFragment: LiveConnectBaseFragment(), MentionTextView.OnMentionClickListener {

    private lateinit var mBinding: LcFragmentMessageDetailBinding
    private var mToolbarHelper: ToolbarHelper? = null
    private lateinit var mMessageDetailPageArgs: MessageDetailPageArgs

    override val page: Page
        get() = Page.MESSAGE_DETAIL

    /**
     * Returning true marks the click as consumed. Returning false leaves the URL to
     * BetterLinkMovementMethod's own handling.
     */
    private val mLinkClickListener =
        BetterLinkMovementMethod.OnLinkClickListener { textView, url ->
            return@OnLinkClickListener when {
                url!!.isPhoneNumberLink() -> {
                    // Phone links only place a call for a signed-in user with an eId.
                    if (LiveConnectCore.defaultInstance?.authenticationManager?.currentUser?.eId != null) {
                        context.makeVisitorOffnetCall(
                            null,
                            url.getRawPhoneNumber(),
                            null,
                            null
                        )
                    }
                    // Phone links are consumed even when no call is placed, so they never fall
                    // back to default URL handling.
                    true
                }
                else -> false
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false for attachToParent leaves it to the fragment manager to add the returned
        // root to the container.
        mBinding = LcFragmentMessageDetailBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast gives null both when no args were set and when args of another PageArgs
        // type were passed.
        val args: MessageDetailPageArgs? = pageArgs as? MessageDetailPageArgs

        if (args != null) {
            // This lateinit field is assigned only here, so setupToolbar and setupMessageDetail
            // must run after this line.
            mMessageDetailPageArgs = args
            // The toolbar helper stays null when the fragment has no context.
            mToolbarHelper = context?.let { ToolbarHelper(it) }
            setupToolbar()
            setupMessageDetail()
        } else {
            logger.e("LC#${javaClass.simpleName}", "No PageArgs!!")
            // Popping avoids leaving an empty detail page on screen.
            fragmentManager?.popBackStack()
        }
    }

    private fun setupMessageDetail() {
        mBinding.tvMessageDetail.apply {
            val text = mMessageDetailPageArgs.message.bodyFromMessage
            setMarkdownText(text)
            setMentionText(mMessageDetailPageArgs.message.mentionTextPair, null)
            // The keyword is applied only when the caller supplied one.
            mMessageDetailPageArgs.keyword?.let { setKeywordText(it) }

            if (mMessageDetailPageArgs.message.isEdited) {
                setEditText()
            }

            setOnMentionClickListener(this@LiveConnectMessageDetailFragment)

            // linkify takes an array, which here holds only this message view.
            val textViews = arrayOf<TextView>(this)

            // Linkify.ALL matches web URLs, email addresses and phone numbers. Each match then
            // routes through mLinkClickListener.
            BetterLinkMovementMethod
                .linkify(Linkify.ALL, textViews)
                .setOnLinkClickListener(mLinkClickListener)
        }
    }

    private fun setupToolbar() {
        setupToolbar(title = mMessageDetailPageArgs.displayName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onMentionClick(mentionInfo: MentionInfo) {
        // Mentions that are not MentionUserInfo are ignored.
        if (mentionInfo is MentionUserInfo) {
            context?.showStaffProfile(mentionInfo.eid)
        }
    }
}
