package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChatroomInfoMainContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog.ConferenceStatus
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirytransfer.LiveConnectInquiryTransferPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.label.inquiry.InquiryLabelEditPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.terminateInquiry
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomTranslationPreference
import com.m800.sdk.core.internal.room.isSupportNewRoutingChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ChatroomInfoFragment : LiveConnectBaseFragment() {
    private lateinit var mMainContentBinding: LcChatroomInfoMainContentBinding

    private var mInquiryStatus: LiveConnectInquiryStatus? = null
    private var mInquiryData: InquiryData? = null

    private lateinit var mViewModel: ChatroomInfoViewModel
    private var mPageArgs: ChatroomInfoPageArgs? = null
    private var mCurrentRoom: LiveConnectRoom? = null
    private var changeTranslationPreferenceFailDialog: AlertDialog? = null

    private lateinit var mConnectionViewModel: ConnectionViewModel

    private var currentTranslationPreference: M800RoomTranslationPreference =
        M800RoomTranslationPreference.OFF


    fun showChangeTranslationPreferenceFailDialog() {
        context?.run {
            // Posted to the main dispatcher so the dialog can be built and shown when this is
            // called from a background thread.
            CoroutineScope(Dispatchers.Main).launch {
                // Skips a second dialog while one is already visible, so repeated failures show a
                // single prompt.
                if (changeTranslationPreferenceFailDialog?.isShowing == true) {
                    return@launch
                }
                // Both dismissal paths restore the switch to currentTranslationPreference, undoing
                // the toggle the user made before the change failed.
                changeTranslationPreferenceFailDialog =
                    LiveConnectAlertDialogBuilder(
                        this@run,
                        R.style.LiveConnectAlertDialogSingleButtonTheme
                    )
                        .setTitle(R.string.dialogue_title_chat_translation_error)
                        .setMessage(R.string.dialogue_description_chat_translation_error)
                        .setPositiveButton(R.string.lc_common_text_OK) { dialog, _ ->
                            updateTranslationPreferenceStatusUI(
                                currentTranslationPreference
                            )
                        }
                        .setOnCancelListener {
                            updateTranslationPreferenceStatusUI(
                                currentTranslationPreference
                            )
                        }
                        .show()
            }
        }
    }

    private fun setupInquiryActionLayout() {
        mMainContentBinding.inquiryAction.tvEditInquiryLabels.setOnClickListener { view ->
            mInquiryData?.let {
                LiveConnectUIManager.getNavigator().apply {
                    presentPage(
                        Page.INQUIRY_LABEL_EDIT,
                        InquiryLabelEditPageArgs(it.inquiry)
                    )
                }
            }
        }
        mMainContentBinding.inquiryAction.btInquiryLoopbackTransfer.setOnClickListener { view ->
            goInquiryTransferPage(
                view.context,
                mPageArgs?.inquiryData?.inquiry,
                false
            )
        }
        // Transfer and close controls are reset to clickable and fully opaque here; the later
        // add-staff update may disable them again when a call is active.
        mMainContentBinding.inquiryAction.btInquiryLoopbackTransfer.isClickable = true
        mMainContentBinding.inquiryAction.btInquiryLoopbackTransfer.alpha = 1.0f

        mMainContentBinding.inquiryAction.btInquiryBlindTransfer.setOnClickListener { view ->
            goInquiryTransferPage(
                view.context,
                mPageArgs?.inquiryData?.inquiry,
                true
            )
        }
        mMainContentBinding.inquiryAction.btInquiryBlindTransfer.isClickable = true
        mMainContentBinding.inquiryAction.btInquiryBlindTransfer.alpha = 1.0f

        mMainContentBinding.inquiryAction.tvInquiryClose.setOnClickListener { view ->
            LiveConnectAnalytics.sendActionEventLogWithEventName(
                view.context,
                "chat", M800AnalyticsParam.Action.CHAT_CLOSE_ENQUIRY
            )
            // The analytics event is sent before termination, so it is logged even if closing does
            // not complete.
            terminateInquiry(context, mCurrentRoom)
        }
        mMainContentBinding.inquiryAction.tvInquiryClose.isClickable = true
        mMainContentBinding.inquiryAction.tvInquiryClose.alpha = 1.0f

        // Uses the current snapshot of the handled connection so the add-staff state is right when
        // the layout is first set up.
        var connectionData: ConnectionData? = mConnectionViewModel.currentHandlingData.value
        updateInquiryActionAddStaffLayout(connectionData)

        setupTakeOver()
    }

    private fun goInquiryTransferPage(
        context: Context,
        inquiry: LiveConnectInquiry?,
        isBlindTransfer: Boolean
    ) {
        // Tied to the view lifecycle so the suspending channel check is cancelled if the view is
        // destroyed before navigation.
        viewLifecycleOwner.lifecycleScope.launch {
            val isNewRoutingEnabled = mViewModel.isNewRoutingEnabled
            val isSupportedChannel = inquiry != null && inquiry.isSupportNewRoutingChannel()
            // New routing needs all three checks; the channel-setting query runs only when the
            // first two pass, which also keeps the non-null assertion on inquiry from throwing.
            val isNewRouting = isNewRoutingEnabled && isSupportedChannel
                    && mViewModel.checkChannelSetting(inquiry!!)

            logger.i("goInquiryTransferPage, isBlindTransfer = $isBlindTransfer, isNewRoutingEnabled = $isNewRoutingEnabled" +
                    ", isSupportedChannel = $isSupportedChannel" +
                    ", isNewRouting = $isNewRouting"
            )

            LiveConnectAnalytics.sendActionEventLogWithEventName(
                context,
                "chat", M800AnalyticsParam.Action.CHAT_TRANSFER_ENQUIRY
            )
            // Reads the base-class pageArgs with a hard cast, unlike the nullable mPageArgs used
            // by the click handlers, so it throws if the page was opened with other arguments.
            val chatRoomPageArgs = (pageArgs as ChatroomInfoPageArgs).chatRoomPageArgs
            LiveConnectUIManager.getNavigator().apply {
                presentPage(
                    Page.INQUIRY_TRANSFER,
                    LiveConnectInquiryTransferPageArgs(
                        mInquiryData,
                        mCurrentRoom,
                        chatRoomPageArgs,
                        isBlindTransfer,
                        isNewRouting
                    )
                )
            }
        }
    }

    private fun updateInquiryActionAddStaffLayout(connectionData: ConnectionData?) {
        // A closed inquiry re-enables the action layout and returns before the call check, so the
        // add-staff button state is left as it was.
        if (mInquiryStatus == LiveConnectInquiryStatus.CLOSED) {
            enableInquiryActionLayout()
            return
        }

        val currentRoomId = mViewModel.currentSpace.value?.id
        // Add-staff and the other inquiry actions are disabled only when the connection being
        // handled belongs to this same room and a conference is ongoing or a call exists for it; a
        // null room id or connection data falls through to the enabled branch.
        if (connectionData != null && currentRoomId != null && currentRoomId == connectionData.roomId
            && (connectionData.lastConfStatus == ConferenceStatus.ONGOING || hasCall(
                currentRoomId
            ))
        ) {
            disableInquiryActionLayout()
            updateAddStaffButton(false)
        } else {
            enableInquiryActionLayout()
            updateAddStaffButton(true)
        }
    }
}
