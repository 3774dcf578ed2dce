package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChatroomInfoMainContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.LiveConnectSelectListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.LiveConnectSelectPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectData
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectedStatus
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.ChatTranslationSupportRoomType
import com.m800.liveconnect.mobile.sdk.uikit.utils.Language
import com.m800.liveconnect.mobile.sdk.uikit.utils.LanguageUtils
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectInquiryStatus
import com.m800.sdk.core.internal.room.LiveConnectParticipantRole
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomNotificationPreference
import com.m800.sdk.core.internal.room.M800RoomTranslationPreference
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.internal.room.history.M800DetailChannel
import com.m800.sdk.core.visitor.LiveConnectOmniType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ChatroomInfoFragment : LiveConnectBaseFragment() {

    lateinit var mMainContentBinding: LcChatroomInfoMainContentBinding

    private var changeNotificationPreferenceFailDialog: AlertDialog? = null

    lateinit var mViewModel: ChatroomInfoViewModel

    private var mPageArgs: ChatroomInfoPageArgs? = null

    var mCurrentRoom: LiveConnectRoom? = null

    var mInquiryData: InquiryData? = null

    var currentNotificationPreference: M800RoomNotificationPreference = M800RoomNotificationPreference.ALL

    private fun setupVisitorLanguage(inquiry: LiveConnectInquiry) {
        val translationLanguage = inquiry.translationLanguage ?: Language.ENGLISH.languageCode
        setupTranslationToggle(ChatTranslationSupportRoomType.INQUIRY, inquiry)
        mMainContentBinding.chatroomSettingVisitorLanguage.apply {
            tvSpaceTitle.text = getString(R.string.title_visitor_lang)
            ivIcon.setImageResource(R.drawable.ic_translation)
            tvSpaceDescription.text = Language.languageCode2LanguageName(tvSpaceDescription.context, translationLanguage)
            llSpaceSettingContainer.setOnClickListener {
                val selectData = LanguageUtils.allLanguages.map { language ->
                    SelectData(
                        language.languageCode,
                        "",
                        getString(language.languageDisplayNameResourceId)
                    )
                }
                // Codes with no match in allLanguages leave nothing preselected. A null inquiry
                // language defaults to English.
                val selectedData = selectData.find { it.id == translationLanguage }
                selectedData?.status = SelectedStatus.SELECTED

                val args = LiveConnectSelectPageArgs(
                    mode = LiveConnectSelectListFragment.Mode.SIMPLE_WITH_SEARCHBAR,
                    selectData = selectData,
                    title = getString(R.string.title_visitor_lang),
                    selectionListener = VisitorLanguageSelectListener(fragment = this@ChatroomInfoFragment, binding = this),
                    isMultiSelect = false
                )
                LiveConnectUIManager.navigator.presentPage(Page.SELECT, args)
            }
        }
    }

    private fun isShowTranslationToggle(inquiry: LiveConnectInquiry? = null): Boolean {
        val isOwner = mViewModel.isOwner.value == true

        val isVisitor = inquiry?.detailChannel == M800DetailChannel.VIRTUAL_NUMBER
        // A null inquiry has a null omniType, which is not in the set, so it counts as chat-only.
        val isChatOnly = inquiry?.omniType !in setOf(LiveConnectOmniType.EMAIL)
        // DIRECT, GROUP and EXTERNAL_GROUP rooms always qualify. Any other room qualifies only for
        // the owner, on a non-virtual-number channel, with a non-email omni type.
        val isSupportedChatType = (mCurrentRoom?.type in setOf(M800RoomType.DIRECT, M800RoomType.GROUP, M800RoomType.EXTERNAL_GROUP)) ||
            (isOwner && !isVisitor && isChatOnly)
        val isMonitoring = inquiry != null && mPageArgs?.chatRoomPageArgs?.inquiryOperationInfo?.isMonitorMode == true
        val isClose = inquiry?.status == LiveConnectInquiryStatus.CLOSED

        // Hidden when the room type is unsupported, when a monitor is viewing an inquiry, or when
        // the inquiry is closed. With a null inquiry, monitoring and closed are both false, so
        // only the room-type rule decides.
        return !(!isSupportedChatType || isMonitoring || isClose)
    }

    private fun getStaffSize(room: LiveConnectRoom): Int {
        // For a closed inquiry the count comes from the inquiry's history instead of the live
        // participant list.
        return when (mViewModel.inquiryLiveData.value?.status) {
            LiveConnectInquiryStatus.CLOSED -> {
                // Staff who joined at some point but are not in the joined display info
                val joinedStaffList = mViewModel.inquiryLiveData.value?.joinedDisplayInfo?.keys
                // A null joinedDisplayInfo gives an empty key set, so every history entry is
                // counted. A null history list gives 0 below.
                val inquiryParticipants = mViewModel.inquiryLiveData.value?.historyJoinedStaffList?.filter { it !in joinedStaffList.orEmpty() }
                inquiryParticipants?.size ?: 0
            }

            else -> {
                // Every participant except the owner counts as staff.
                room.participants.count { it.role != LiveConnectParticipantRole.OWNER }
            }
        }
    }

    private fun updateNotiPreferenceStatusUI(notiPreference: M800RoomNotificationPreference, skipAnimation: Boolean = false) {
        // Not tied to a lifecycle, so this can still run after the view is gone.
        CoroutineScope(Dispatchers.Main).launch {
            notiPreferenceStatusUpdate(notiPreference, this@ChatroomInfoFragment, skipAnimation)
        }
    }

    private fun updateTranslationPreferenceStatusUI(preference: M800RoomTranslationPreference, skipAnimation: Boolean = false): Job {
        val translationToggle = mMainContentBinding.chatroomSettingChatTranslationToggle
        // Tied to the view lifecycle, so the update is cancelled when the view is destroyed. The
        // returned Job lets callers wait for it or cancel it.
        return viewLifecycleOwner.lifecycleScope.launch {
            translationPreferenceStatusUpdate(translationToggle, preference, skipAnimation)
        }
    }

    fun onRoomPreferenceUpdated(roomId: String, preference: M800RoomNotificationPreference) {
        // Updates for other rooms are ignored, and so are all updates while no room is set.
        if (roomId == mCurrentRoom?.id) {
            updateNotiPreferenceStatusUI(preference)
            // The stored value is assigned after the UI update is launched. The launched update
            // runs later on Main, so the field already holds the new value by then.
            currentNotificationPreference = preference
        }
    }

    fun showChangeNotificationPreferenceFailDialog() {
        context?.let { context ->
            CoroutineScope(Dispatchers.Main).launch {
                // Only one failure dialog is kept; repeated failures while it is showing are
                // dropped.
                if (changeNotificationPreferenceFailDialog?.isShowing == true) {
                    return@launch
                }
                // The preference still holds the old value because the change failed. A MUTE
                // preference means the user tried to unmute.
                val title = if (currentNotificationPreference == M800RoomNotificationPreference.MUTE) R.string.lc_title_unmute_failed else R.string.lc_title_mute_failed
                val message = String.format(
                    context.getString(
                        if (currentNotificationPreference == M800RoomNotificationPreference.MUTE) R.string.lc_msg_unmute_failed
                        else R.string.lc_msg_mute_failed
                    ), mInquiryData?.visitorName
                )

                changeNotificationPreferenceFailDialog = LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogSingleButtonTheme)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.lc_common_text_OK) { _, _ ->
                        updateNotiPreferenceStatusUI(currentNotificationPreference)
                    }
                    .setOnCancelListener {
                        // Both dismiss paths put the UI back to the last confirmed preference,
                        // undoing the optimistic toggle.
                        updateNotiPreferenceStatusUI(currentNotificationPreference)
                    }
                    .show()
            }
        }
    }
}
