package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.view.View
import android.widget.Switch
import android.widget.Toast
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChatroomInfoMainContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.pin.LiveConnectPinPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.LiveConnectPreviewGalleryPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.PreviewGalleryViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.threadlist.LiveConnectThreadListPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomNotificationPreference
import com.m800.sdk.core.internal.room.M800RoomType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatroomInfoFragment : LiveConnectBaseFragment() {


    lateinit var mMainContentBinding: LcChatroomInfoMainContentBinding
    lateinit var mViewModel: ChatroomInfoViewModel
    private lateinit var mPreviewGalleryViewModel: PreviewGalleryViewModel

    private var mCurrentRoom: LiveConnectRoom? = null
    private var mInquiryData: InquiryData? = null
    private var currentNotificationPreference = M800RoomNotificationPreference.ALL


    /**
     * Does nothing while mCurrentRoom is null, so the setting rows stay as the layout defines them
     * until a room is known.
     */
    private fun setChatRoomSetting() {
        if (mCurrentRoom == null) return
        mMainContentBinding.chatRoomSettingGroup.visibility = View.VISIBLE

        mMainContentBinding.chatroomSettingMute.apply {
            root.visibility =
                if (checkMuteChatRoomIsShow()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            tvSpaceTitle.text = getString(R.string.lc_setting_mute_chatroom)
            ivIcon.setImageResource(R.drawable.mute)
            ivArrow.visibility = View.GONE
            switchSpaceMute.visibility = View.VISIBLE
            llSpaceSettingContainer.isClickable = false

            // The cursor reports the stored preference after the fact, so the switch is set from
            // it and the cached value is updated only when the cursor and its preference are both
            // non-null.
            mCurrentRoom?.getCursor { cursor, _ ->
                cursor?.notificationPreference?.run {
                    updateNotiPreferenceStatusUI(this, true)
                    currentNotificationPreference = this
                }
            }

            switchSpaceMute.setOnClickListener {
                LiveConnectAnalytics.sendActionEventLogWithEventName(it.context, "chat", M800AnalyticsParam.Action.CHAT_MUTE)
                val newPreference = if ((it as Switch).isChecked) {
                    M800RoomNotificationPreference.MUTE
                } else {
                    M800RoomNotificationPreference.ALL
                }
                // The switch is updated before the request completes, and
                // currentNotificationPreference keeps the last confirmed value so a failed update
                // can put the switch back.
                updateNotiPreferenceStatusUI(newPreference)

                mCurrentRoom?.updateNotificationPreference(newPreference) { _, error ->
                    // Keep the new preference on success, otherwise restore the previous one in the UI
                    if (error == null) {
                        currentNotificationPreference = newPreference
                    } else {
                        updateNotiPreferenceStatusUI(currentNotificationPreference)
                    }
                }
            }
        }

        mMainContentBinding.chatroomSettingShareMedia.apply {
            tvSpaceTitle.text = getString(R.string.mc_share_media_title)
            ivIcon.setImageResource(R.drawable.photo)
            llSpaceSettingContainer.setOnClickListener {
                // A closed inquiry adds its inquiry id to the gallery arguments; any other status,
                // or no inquiry at all, opens the gallery for the whole room.
                if (mPreviewGalleryViewModel.mInquiry.value != null && mPreviewGalleryViewModel.mInquiry.value?.status == LiveConnectInquiryStatus.CLOSED) {
                    // Throws if the preview gallery view model has no current room when the row is
                    // tapped.
                    val room = mPreviewGalleryViewModel.mCurrentRoom.value!!
                    val inquiryId = mPreviewGalleryViewModel.mInquiryId
                    val arg = LiveConnectPreviewGalleryPageArgs(
                        0,
                        room,
                        null,
                        null,
                        inquiryId
                    )
                    LiveConnectUIManager.navigator.addPage(
                        Page.PREVIEW_GALLERY,
                        arg
                    )
                } else {
                    val room = mPreviewGalleryViewModel.mCurrentRoom.value!!
                    val arg = LiveConnectPreviewGalleryPageArgs(0, room, null, null)

                    LiveConnectUIManager.navigator.addPage(
                        Page.PREVIEW_GALLERY,
                        arg
                    )
                }

            }
        }

        mMainContentBinding.chatroomSettingStaffList.apply {
            root.visibility = View.GONE
            // Visibility is worked out again on every change of currentSpace, and the row shows
            // only for INQUIRY or OMNI_INQUIRY rooms with more than one staff member and
            // addStaffToInquiryEnabled set to true. A null flag counts as disabled.
            mViewModel.currentSpace.observe(
                viewLifecycleOwner
            ) {
                if ((mCurrentRoom?.type == M800RoomType.INQUIRY || mCurrentRoom?.type == M800RoomType.OMNI_INQUIRY) &&
                    getStaffSize(it) > 1 && UpgradeManager.addStaffToInquiryEnabled.value == true
                ) {
                    mMainContentBinding.chatroomSettingStaffList.root.visibility =
                        View.VISIBLE

                } else {
                    mMainContentBinding.chatroomSettingStaffList.root.visibility = View.GONE
                }
            }
            tvSpaceTitle.text = context?.getString(R.string.common_label_stafflist)
            ivIcon.setImageResource(R.drawable.staff_list)
            llSpaceSettingContainer.setOnClickListener {
                // The staff id is read when the row is tapped, so it follows the latest
                // mInquiryData. A null inquiry passes a null id.
                val pickedUpStaffEid = mInquiryData?.inquiry?.pickedUpStaffEid
                // Navigation here is started on the IO dispatcher rather than on the main thread.
                CoroutineScope(Dispatchers.IO).launch {
                    inquiryDetailPageNavigator.addPage(
                        Page.PICKED_UP_STAFF,
                        PickedUpStaff(pickedUpStaffEid)
                    )
                }
            }
        }

        // The pin row is only ever hidden here. When checkPinMessageIsShow is true, the row keeps
        // whatever visibility it already has.
        if (!checkPinMessageIsShow()) {
            mMainContentBinding.chatroomSettingPinMessage.root.visibility = View.GONE
        }
        mMainContentBinding.chatroomSettingPinMessage.apply {
            tvSpaceTitle.text = getString(R.string.uikit_roominfo_pinned_messages)
            ivIcon.setImageResource(R.drawable.pin)
            llSpaceSettingContainer.setOnClickListener {
                val room = mPreviewGalleryViewModel.mCurrentRoom.value!!
                val arg = LiveConnectPinPageArgs(room)
                LiveConnectUIManager.navigator.addPage(Page.PIN, arg)
                context?.also { LiveConnectAnalytics.sendChatroomInfoPinMessageClickEventLog(it) }
            }
        }

        // When the fragment has no context, the thread row is left untouched instead of being
        // hidden.
        context?.let {
            // The preferences file and the key share the same name, and the thread list stays off
            // unless that flag has been stored as true.
            val isThreadEnabled =
                it.getSharedPreferences("enable_thread_message", 0)
                    .getBoolean("enable_thread_message", false)
            if (isThreadEnabled) {
                mMainContentBinding.chatroomSettingThreadList.root.visibility = View.VISIBLE
                mMainContentBinding.chatroomSettingThreadList.apply {
                    tvSpaceTitle.text = getString(R.string.lc_common_text_threads)
                    ivIcon.setImageResource(R.drawable.chat)
                    llSpaceSettingContainer.setOnClickListener {
                        // Tapping does nothing while mCurrentRoom is null.
                        mCurrentRoom?.also { room ->
                            LiveConnectUIManager.navigator.addPage(
                                Page.THREAD_LIST,
                                LiveConnectThreadListPageArgs(room)
                            )
                        }
                    }
                }
            } else {
                mMainContentBinding.chatroomSettingThreadList.root.visibility = View.GONE
            }
        }

        mMainContentBinding.chatroomSettingCopyRoomId.apply {
            tvSpaceTitle.text = getString(R.string.text_copy_room_id)
            ivArrow.visibility = View.GONE
            ivIcon.setImageResource(R.drawable.copy)
            llSpaceSettingContainer.setOnClickListener {
                // A null roomId copies an empty string, but the toast is still shown.
                copyPasteUtils.copyTextMessage(mViewModel.roomId ?: "")
                Toast.makeText(
                    context,
                    R.string.lc_im_shareText_copy,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

}
