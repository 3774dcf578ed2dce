/*
 * A FrameLayout that shows a four-column grid of attachment actions for a chat room and decides
 * which actions appear from the room type, the visitor status and feature permissions. Callers
 * must call initData first, then onRoomLoaded to build the grid; the lateinit fields throw if read
 * before initData. Each action is a lazily created FunctionData whose click lambda forwards to
 * AttachmentPanelListener or starts the schedule-conference flow, and most also log an analytics
 * event. The adapter holds the visible list, and the public setters change one item's isEnable and
 * then rebind the whole adapter.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.attachmentpanel

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutAttachmentPanelBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.SendType
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatInquiryPresentationModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.inputpanel.ChatInputPanelPresentationModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionEditText
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference.ScheduleConferenceSetupArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.BusinessCardHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.PageFrom
import com.m800.liveconnect.mobile.sdk.uikit.utils.PageMode
import com.m800.liveconnect.mobile.sdk.uikit.utils.ScheduleConferenceHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.isEnquiryRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.visitor.LiveConnectOmniType

internal class ChatAttachmentPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout becomes a child of this FrameLayout as soon
     * as the view is constructed.
     */
    private val mBinding: LayoutAttachmentPanelBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_attachment_panel,
            this,
            true
        )

    private lateinit var mAttachmentPanelListener: AttachmentPanelListener
    private lateinit var mChatInquiryPresentationModel: ChatInquiryPresentationModel
    private lateinit var mChatInputPanelPresentationModel: ChatInputPanelPresentationModel
    private lateinit var mChatRoomPresentationModel: ChatRoomPresentationModel
    private lateinit var mInputListener: InputListener
    /**
     * Stays null until initData supplies it; null makes getFrom return PageFrom.CHAT and isSMS
     * false.
     */
    private var mSendType: SendType? = null

    /**
     * A single adapter instance; initUI, setMonitorPanelButtons and every enable setter work on
     * it.
     */
    private val attachmentPanelAdapter: AttachmentPanelAdapter by lazy {
        AttachmentPanelAdapter()
    }

    /**
     * Each lazy property returns the same FunctionData object on every access, so the list built
     * in initUI, the removals in setMonitorPanelButtons and the isEnable setters all act on that
     * one object.
     */
    private val functionDocument by lazy {
        FunctionData(R.string.lc_common_text_document, R.drawable.attachment, true) {
            mAttachmentPanelListener.onSelectFile()
            sendActionEvenLog(M800AnalyticsParam.Action.ATTACH_FILE)
        }
    }

    private val functionWebLinks by lazy {
        FunctionData(R.string.lc_common_text_weblinks, R.drawable.hyperlink, true) {
            mAttachmentPanelListener.onSelectWebLink()
            sendActionEvenLog(M800AnalyticsParam.Action.ADD_WEB_LINK)
        }
    }

    private val functionNumbers by lazy {
        FunctionData(R.string.lc_common_text_numbers, R.drawable.number, true) {
            mAttachmentPanelListener.onSelectPhoneNumber()
            sendActionEvenLog(M800AnalyticsParam.Action.ADD_NUMBER)
        }
    }

    /**
     * Canned responses log under the event name "canned_responses", while document, web links and
     * numbers log through sendActionEvenLog under "chat".
     */
    private val functionCannedResponses by lazy {
        FunctionData(R.string.icon_canned_response, R.drawable.canned_response, true) {
            mAttachmentPanelListener.onSelectCannedMessage()
            LiveConnectAnalytics.sendActionEventLogWithEventName(
                context,
                "canned_responses",
                M800AnalyticsParam.Action.CANNED_RESPONSES_INPUTBAR
            )
        }
    }

    private val functionScheduleConference by lazy {
        FunctionData(
            R.string.title_new_schedule_conference,
            R.drawable.schedule_conference,
            true
        ) {
            onScheduleConferenceButtonClick()
        }
    }

    private val functionProfileLink by lazy {
        FunctionData(R.string.lc_contact_im_profile_link, R.drawable.contact, true) {
            mAttachmentPanelListener.onSelectContact()
        }
    }

    /**
     * The button disables itself before asking the listener for a summary; it stays disabled until
     * enableChatSummaryButton(true) is called.
     */
    private val functionSummary by lazy {
        FunctionData(R.string.tooltop_icon_chat_summary, R.drawable.ic_summary, true) {
            enableChatSummaryButton(false)
            mAttachmentPanelListener.onGenerateSummary()
        }
    }

    /**
     * Must run before onRoomLoaded and before any setter, because those read the lateinit fields
     * set here.
     */
    fun initData(
        chatRoomPresentationModel: ChatRoomPresentationModel,
        attachmentPanelListener: AttachmentPanelListener,
        sendType: SendType?,
        inputListener: InputListener,
    ) {
        mChatRoomPresentationModel = chatRoomPresentationModel
        mChatInquiryPresentationModel = mChatRoomPresentationModel.chatInquiryPresentationModel
        mChatInputPanelPresentationModel =
            mChatRoomPresentationModel.chatInputPanelPresentationModel
        mAttachmentPanelListener = attachmentPanelListener
        mSendType = sendType
        mInputListener = inputListener
    }

    /**
     * Rebuilds the filtered list, then recomputes the document button, which also depends on the
     * file-sharing state.
     */
    fun onRoomLoaded() {
        initUI()
        setDocumentButtonEnable(true)
    }

    fun show() {
        isVisible = true
    }

    fun hide() {
        isVisible = false
    }

    /**
     * The order of this list is the order of the grid cells; with all seven kept, the four-column
     * grid fills one row and three cells of a second.
     */
    private fun getFunctionList(): List<FunctionData> {
        return listOf(
            functionDocument,
            functionWebLinks,
            functionNumbers,
            functionCannedResponses,
            functionScheduleConference,
            functionProfileLink,
            functionSummary
        )
    }

    /**
     * Starts from all seven actions and removes them rule by rule. Example: a staff member in a
     * CONFERENCE room loses canned responses here and schedule conference below, because
     * isConferenceChatroom is true.
     */
    private fun initUI() {
        with(mBinding.rvAttachments) {
            layoutManager = GridLayoutManager(context, 4)
            adapter = attachmentPanelAdapter
        }

        val functionList = getFunctionList().toMutableList()
        // Visitors keep at most document and schedule conference.
        if (mChatInquiryPresentationModel.isVisitor()) {
            functionList.remove(functionWebLinks)
            functionList.remove(functionNumbers)
            functionList.remove(functionCannedResponses)
            functionList.remove(functionProfileLink)
            functionList.remove(functionSummary)
        } else {
            if (mChatRoomPresentationModel.roomType == M800RoomType.CONFERENCE) {
                functionList.remove(functionCannedResponses)
            }
            // Profile link survives only when business cards are supported and the room type is
            // INQUIRY.
            if (BusinessCardHelper.isSupportBusinessCard(context)) {
                if (mChatRoomPresentationModel.roomType !== M800RoomType.INQUIRY) {
                    functionList.remove(functionProfileLink)
                }
            } else {
                functionList.remove(functionProfileLink)
            }
        }
        // Schedule conference needs a Pass result for the conference permission, a room that is
        // not a conference, and a room type other than SMS_INBOX.
        if (FeaturePermissionHelper.getInstance(context).checkConferenceCallPermission() is FeaturePermissionHelper.Pass &&
            !isConferenceChatroom
        ) {
            if (mChatRoomPresentationModel.roomType == M800RoomType.SMS_INBOX) {
                functionList.remove(functionScheduleConference)
            }
        } else {
            functionList.remove(functionScheduleConference)
        }

        val hasSummaryPermission =
            FeaturePermissionHelper.getInstance(context)
                .checkChatSummaryPermission() is FeaturePermissionHelper.Pass
        // Summary needs an enquiry room, a summary that the inquiry model does not hide, and a
        // Pass result for the summary permission; for visitors it is already gone and remove
        // simply returns false.
        if (!isSummaryRoomShow(mChatRoomPresentationModel.roomType) || !hasSummaryPermission) {
            functionList.remove(functionSummary)
        }
        // Passes a read-only copy, so later edits to the local list cannot reach the adapter.
        updateFunctionList(functionList.toList())
    }

    private fun updateFunctionList(functionList: List<FunctionData>) {
        attachmentPanelAdapter.functionList = functionList
    }

    /**
     * The setup args are built before the branch, so both paths open the same page.
     */
    private fun onScheduleConferenceButtonClick() {
        val scheduleConferenceSetupArgs = ScheduleConferenceSetupArgs(
            mode = PageMode.CREATE,
            from = getFrom(),
            updateInputCallback = if (isSMS) updateInputCallback else null,
            fromOriginalRoomId = mChatRoomPresentationModel.roomId
        )

        // For SMS with text still in the input, a confirm dialog comes first; on OK the input is
        // cleared and then the page opens. If the context is not an Activity, nothing happens.
        if (isSMS && hasUnSendMsg) {
            (context as? Activity)?.let { activity ->
                ScheduleConferenceHelper.showInputAlertDialog(activity, onOkClick = {
                    mInputListener.onClearInput()
                    ScheduleConferenceHelper.openScheduleConferenceSetupPage(
                        scheduleConferenceSetupArgs, activity, analyticsAction
                    )
                })
            }
        } else {
            ScheduleConferenceHelper.openScheduleConferenceSetupPage(
                scheduleConferenceSetupArgs, context, analyticsAction
            )
        }
    }

    /**
     * Handed to the setup page only in SMS mode; a null string leaves the input unchanged.
     */
    private val updateInputCallback: (String?) -> Unit =  {
        logger.i(TAG, "updateInputCallback, sms, input = $it")
        it?.let { mInputListener.updateInput(it) }
    }

    /**
     * Maps the send type to the page origin. For example, SendType.OMNI_CHANNEL maps to
     * PageFrom.SOCIAL, and null or any unlisted type maps to PageFrom.CHAT.
     */
    private fun getFrom(): PageFrom {
        logger.i(TAG, "getFrom, sendType = ${mSendType?.value}")

        return when (mSendType) {
            SendType.CHAT -> PageFrom.CHAT
            SendType.SMS -> PageFrom.SMS
            SendType.OMNI_CHANNEL -> PageFrom.SOCIAL
            SendType.EMAIL -> PageFrom.EMAIL
            else -> PageFrom.CHAT
        }
    }

    /**
     * Computed again on each read. Omni inquiry rooms choose the action from the current omni
     * type; unlisted room or omni types give null.
     */
    private val analyticsAction: M800AnalyticsParam.Action? get() {
        val action = when (mChatRoomPresentationModel.roomType) {
            M800RoomType.DIRECT -> M800AnalyticsParam.Action.SCHEDULE_CONFERENCE_STAFF
            M800RoomType.GROUP -> M800AnalyticsParam.Action.SCHEDULE_CONFERENCE_SPACE
            M800RoomType.OMNI_INQUIRY -> {
                when (mChatInquiryPresentationModel.currentOmniType) {
                    LiveConnectOmniType.WHATSAPP -> M800AnalyticsParam.Action.SCHEDULE_CONFERENCE_WHATSAPP
                    LiveConnectOmniType.WECHAT -> M800AnalyticsParam.Action.SCHEDULE_CONFERENCE_WECHAT
                    LiveConnectOmniType.FACEBOOK -> M800AnalyticsParam.Action.SCHEDULE_CONFERENCE_MESSENGER
                    LiveConnectOmniType.LINE -> M800AnalyticsParam.Action.SCHEDULE_CONFERENCE_LINE
                    LiveConnectOmniType.WOZTELL -> M800AnalyticsParam.Action.SCHEDULE_CONFERENCE_WOZTELL
                    LiveConnectOmniType.EMAIL -> M800AnalyticsParam.Action.SCHEDULE_CONFERENCE_EMAIL
                    LiveConnectOmniType.THIRDPARTY -> M800AnalyticsParam.Action.SCHEDULE_CONFERENCE_THIRD_PARTY
                    else -> null
                }
            }
            M800RoomType.INQUIRY -> M800AnalyticsParam.Action.SCHEDULE_CONFERENCE_ENQUIRY
            M800RoomType.VISITOR_OFFNET -> M800AnalyticsParam.Action.SCHEDULE_CONFERENCE_CONTACT
            else -> null
        }

        logger.i(TAG, "getAnalyticsAction, sendType = ${mSendType?.name}, roomType = ${mChatRoomPresentationModel.roomType?.name}, " + "omniType = ${mChatInquiryPresentationModel.currentOmniType?.name}, action = $action")
        return action
    }

    private val isConferenceChatroom: Boolean
        get() = mChatRoomPresentationModel.roomType === M800RoomType.CONFERENCE

    /**
     * Requires both an enquiry-type room and a summary that the inquiry model does not hide.
     */
    private fun isSummaryRoomShow(roomType: M800RoomType): Boolean {
        return roomType.isEnquiryRoom() && mChatInquiryPresentationModel.isChatSummaryHide().not()
    }

    private val isSMS: Boolean
        get() = mSendType == SendType.SMS

    /**
     * False when the input view is null or its formatted text is null or empty.
     */
    private val hasUnSendMsg: Boolean
        get() = !mInputListener.input?.getFormatText().isNullOrEmpty()

    /**
     * Implemented by the host. The panel only forwards taps here and never receives results back.
     */
    internal interface AttachmentPanelListener {
        fun onSelectFile()
        fun onSelectWebLink()
        fun onSelectPhoneNumber()
        fun onSelectCannedMessage()
        fun onSelectContact()
        fun onGenerateSummary()
    }

    /**
     * Lets the panel read, replace and clear the chat input during the schedule-conference flow in
     * SMS mode.
     */
    internal interface InputListener {
        val input: MentionEditText?
        fun updateInput(str: String)
        fun onClearInput()
    }

    fun setDocumentButtonEnable(enable: Boolean) {
        // Visitors always qualify; otherwise file sharing must read exactly true, so a null value
        // counts as off.
        val canUseFileFeature = mChatInquiryPresentationModel.isVisitor() || UpgradeManager.isFileSharingEnabled.value == true
        functionDocument.isEnable = enable && canUseFileFeature
        // Rebinds every item, not just the document cell. Changing isEnable on an item that initUI
        // removed has no visible effect.
        attachmentPanelAdapter.notifyDataSetChanged()
    }

    fun setContactButtonEnable(enable: Boolean) {
        functionProfileLink.isEnable = enable
        attachmentPanelAdapter.notifyDataSetChanged()
    }

    fun setScheduleConferenceButtonEnable(enable: Boolean) {
        functionScheduleConference.isEnable = enable
        attachmentPanelAdapter.notifyDataSetChanged()
    }

    fun enableChatSummaryButton(enable: Boolean) {
        functionSummary.isEnable = enable
        attachmentPanelAdapter.notifyDataSetChanged()
    }

    // remove Document, ScheduleConference and ProfileLink buttons
    fun setMonitorPanelButtons() {
        // Works from the current adapter list, so it should run after onRoomLoaded; a later
        // onRoomLoaded rebuilds the full filtered list and brings these buttons back.
        val functionList = attachmentPanelAdapter.functionList.toMutableList()
        functionList.remove(functionDocument)
        functionList.remove(functionScheduleConference)
        functionList.remove(functionProfileLink)
        updateFunctionList(functionList.toList())
    }

    private fun sendActionEvenLog(action: M800AnalyticsParam.Action) {
        // Logs under the event name "chat" for the actions that use this helper.
        context?.let {
            LiveConnectAnalytics.sendActionEventLogWithEventName(
                it,
                "chat",
                action
            )
        }
    }

    private companion object {
        /**
         * Tag used for this class's logger calls.
         */
        const val TAG = "LC#ChatAttachmentPanelView"
    }
}
