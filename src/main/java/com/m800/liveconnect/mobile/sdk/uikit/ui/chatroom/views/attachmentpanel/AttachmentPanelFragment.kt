/*
 * Shows an attachment panel with three tappable rows: document, web link and phone number. Each
 * tap is passed to an AttachmentListener, taken from the host activity or else the parent
 * fragment, and is also logged as a chat analytics action. An activity-scoped
 * AttachmentPanelViewModel supplies an on-net/off-net flag. The document row is greyed out and
 * disabled whenever that flag or the plan's file-sharing setting blocks it. The binding must be
 * inflated in onCreateView before the click handlers or the observer touch it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.attachmentpanel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentAttachmentPanelBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics

class AttachmentPanelFragment : LiveConnectBaseFragment() {

    /**
     * Implemented by the host activity or parent fragment and picked up in onAttach.
     */
    interface AttachmentListener {
        fun onSelectFile()

        fun onSelectWebLink()

        fun onSelectPhoneNumber()
    }

    private lateinit var mBinding: LcFragmentAttachmentPanelBinding
    /**
     * Stays null when neither host implements the interface, so taps then only send the analytics
     * event.
     */
    private var mAttachmentListener: AttachmentListener? = null
    private lateinit var mViewModel: AttachmentPanelViewModel

    private fun initUI() {
        mBinding.apply {
            llDocument.setOnClickListener {
                mAttachmentListener?.onSelectFile()
                sendActionEvenLog(M800AnalyticsParam.Action.ATTACH_FILE)
            }
            llWebLink.setOnClickListener {
                mAttachmentListener?.onSelectWebLink()
                sendActionEvenLog(M800AnalyticsParam.Action.ADD_WEB_LINK)
            }
            llPhoneNumber.setOnClickListener {
                mAttachmentListener?.onSelectPhoneNumber()
                sendActionEvenLog(M800AnalyticsParam.Action.ADD_NUMBER)
            }
        }
    }


    /**
     * Skipped when the fragment is detached and context is null.
     */
    private fun sendActionEvenLog(action: M800AnalyticsParam.Action) {
        context?.let {
            LiveConnectAnalytics.sendChatAction(
                it,
                action
            )
        }
    }

    override fun getPage(): Page? {
        return null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.also {
            // Scoped to the activity, so every fragment of that activity sharing this model sees
            // the same isOffnet value.
            mViewModel = ViewModelProvider(it)[AttachmentPanelViewModel::class.java]

            // Document sharing is only available on-net and when the plan allows file sharing
            mViewModel.isOffnet.observe(viewLifecycleOwner) { isOffnet ->
                if (isOffnet || UpgradeManager.isFileSharingEnabled.value == false) {
                    // The plan flag is compared with false, so a null value counts as enabled; it
                    // is only read when isOffnet emits a value.
                    mBinding.llDocument.isEnabled = false
                    mBinding.ivDocument.setColorFilter(CustomManager.getColorOffline())
                    mBinding.tvDocument.setTextColor(CustomManager.getColorOffline())
                } else {
                    mBinding.llDocument.isEnabled = true
                    mBinding.ivDocument.clearColorFilter()
                    mBinding.tvDocument.setTextColor(CustomManager.getChatAttachmentPanelTextColor())
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity takes priority, and the parent fragment is only checked as a fallback.
        if (context is AttachmentListener) {
            mAttachmentListener = context
        } else {
            parentFragment?.let {
                if (it is AttachmentListener) {
                    mAttachmentListener = it
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached here because the fragment manager adds the returned root itself.
        mBinding = LcFragmentAttachmentPanelBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after the binding is inflated, because initUI dereferences its views.
        initUI()
    }
}
