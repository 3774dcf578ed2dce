package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.view.View
import android.widget.Switch
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChatroomInfoMainContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.utils.ApiResult
import com.m800.liveconnect.mobile.sdk.uikit.utils.ChatTranslateHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.ChatTranslationSupportRoomType
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.plan.LiveConnectTranslationSetting
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.M800RoomTranslationPreference
import kotlin.Pair
import kotlinx.coroutines.launch

class ChatroomInfoFragment :
    LiveConnectBaseFragment() {

    internal lateinit var mViewModel: ChatroomInfoViewModel
    private lateinit var mMainContentBinding: LcChatroomInfoMainContentBinding
    private var mPageArgs: ChatroomInfoPageArgs? = null

    /**
     * Initialize the chat translation toggle
     */
    private fun setupTranslationToggle(
        type: ChatTranslationSupportRoomType, inquiry: LiveConnectInquiry? = null
    ) {
        // Bot contacts never get a translation toggle. Returning here also skips the fetch, the
        // collectors and the row setup, so the row keeps its layout defaults.
        if (ChatTranslateHelper.isBot(mPageArgs?.contact)) {
            getLogger().i("LC#ChatroomInfoFragment", "setupTranslationToggle, the role is bot, no need to show translation toggle")
            return
        }

        // The fetch is requested before the collectors start. The results still reach them because
        // they read from the view model's state flows.
        mViewModel.getRoomTranslationToggleState(type)

        // Each flow is collected only while the fragment is at least STARTED. Collection pauses in
        // the background and resumes with the latest state.
        lifecycleScope.launch {
            mViewModel.roomTranslationToggleState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    handleRoomTranslationToggleState(apiResult = it)
                }
        }

        lifecycleScope.launch {
            mViewModel.serviceTranslationToggleState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    handleServiceTranslationToggleState(apiResult = it, inquiry = inquiry)
                }
        }

        val chatTranslationRoot = mMainContentBinding.chatroomSettingChatTranslationToggle
        chatTranslationRoot.tvSpaceTitle.text =
            getString(R.string.text_language_chat_translation)
        chatTranslationRoot.ivIcon.setImageResource(R.drawable.ic_translation)
        chatTranslationRoot.ivArrow.visibility = View.GONE
        chatTranslationRoot.switchSpaceMute.visibility = View.VISIBLE
        // The row stays unclickable until the room toggle state reports Success or Error.
        chatTranslationRoot.llSpaceSettingContainer.isClickable = false
        chatTranslationRoot.switchSpaceMute.setOnClickListener {
            // The listener runs after the switch has flipped, so isChecked already holds the value
            // the user chose.
            val isChecked = (it as Switch).isChecked
            val newPreference = if (isChecked) {
                M800RoomTranslationPreference.ON
            } else {
                M800RoomTranslationPreference.OFF
            }
            // The switch is updated right away so it reflects the tap before the server replies;
            // the callback below updates it again with the outcome.
            updateTranslationPreferenceStatusUI(newPreference)

            mViewModel.updateTranslationPreference(newPreference) { isSuccess, _ ->
                updateTranslationPreferenceStatusUI(newPreference, isSuccess)
            }
        }
    }

    private fun handleRoomTranslationToggleState(
        apiResult: ApiResult<Boolean>
    ) {
        val chatTranslationRoot = mMainContentBinding.chatroomSettingChatTranslationToggle
        when (apiResult) {
            // Clicks are blocked while loading. Both Success and Error turn them back on, so an
            // error leaves the switch usable with its previous checked value.
            ApiResult.Loading -> {
                chatTranslationRoot.llSpaceSettingContainer.isClickable = false
            }
            is ApiResult.Success -> {
                chatTranslationRoot.llSpaceSettingContainer.isClickable = true
                chatTranslationRoot.switchSpaceMute.isChecked = apiResult.data

                getLogger().i(
                    "LC#LcProfileSettingBinding", "handleRoomTranslationToggleState, success, result = ${apiResult.data}"
                )
            }
            is ApiResult.Error -> {
                chatTranslationRoot.llSpaceSettingContainer.isClickable = true

                getLogger().i(
                    "LC#LcProfileSettingBinding", "handleRoomTranslationToggleState, error, " +
                        "msg = ${apiResult.message}"
                )
            }
        }
    }

    private fun handleServiceTranslationToggleState(
        apiResult: ApiResult<Pair<LiveConnectTranslationSetting?, ChatTranslationSupportRoomType>>,
        inquiry: LiveConnectInquiry?
    ) {
        getLogger().i("LC#ChatroomInfoFragment", "handleServiceTranslationToggleState, apiResult = $apiResult")

        // The toggle is shown only when the plan enables translation for this room type and
        // isShowTranslationToggle agrees. Loading and Error both count as no service, so the row
        // stays hidden until a Success arrives.
        val hasServiceAtCurrentPlan = when (apiResult) {
            is ApiResult.Success -> {
                val roomTranslationSetting = apiResult.data.first
                when (apiResult.data.second) {
                    ChatTranslationSupportRoomType.DIRECT ->
                        roomTranslationSetting?.internalRoomEnable == true &&
                                isShowTranslationToggle()

                    ChatTranslationSupportRoomType.SPACE ->
                        roomTranslationSetting?.spaceConferenceRoomEnable == true &&
                                isShowTranslationToggle()

                    // Only inquiry rooms pass the inquiry into the display check; direct and space
                    // rooms use the call with no arguments.
                    ChatTranslationSupportRoomType.INQUIRY ->
                        roomTranslationSetting?.inquiryExternalRoomEnable == true &&
                                isShowTranslationToggle(inquiry)
                }
            }

            else -> false
        }

        mMainContentBinding.chatroomSettingChatTranslationToggle.root.visibility =
            if (hasServiceAtCurrentPlan) View.VISIBLE else View.GONE

        // The visitor language row is only touched for inquiry rooms; for other room types its
        // visibility is left as it is.
        if (inquiry != null) {
            mMainContentBinding.chatroomSettingVisitorLanguage.root.visibility =
                if (hasServiceAtCurrentPlan) View.VISIBLE else View.GONE
        }
    }

}
