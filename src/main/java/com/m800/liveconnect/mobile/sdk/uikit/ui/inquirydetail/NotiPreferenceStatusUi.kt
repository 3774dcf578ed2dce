/*
 * Shows a room notification preference on the chatroom info screen's mute switch and notification
 * description, running the view updates in a coroutine on the fragment's lifecycle scope. ALL and
 * MENTION leave the switch unchecked and differ only in the description text. MUTE checks it. Any
 * other value changes no view. A flag can snap the switch to its final state without animating.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.sdk.core.internal.room.M800RoomNotificationPreference
import kotlinx.coroutines.launch

internal fun ChatroomInfoFragment.updateNotiPreferenceStatusUI(
    notiPreference: M800RoomNotificationPreference,
    skipAnimation: Boolean = false
) {
    // The work runs in lifecycleScope, which is cancelled once the fragment's lifecycle is
    // destroyed.
    lifecycleScope.launch {
        when (notiPreference) {
            M800RoomNotificationPreference.ALL -> {
                mMainContentBinding.chatroomSettingMute.switchSpaceMute.isChecked = false
                mMainContentBinding.chatroomSettingMute.switchSpaceMute.visibility = View.VISIBLE
                // The description is set to null if the fragment has no activity.
                mMainContentBinding.spaceSettingNotification.tvSpaceDescription.text =
                    activity?.getString(R.string.lc_common_text_all)
            }
            M800RoomNotificationPreference.MENTION -> {
                mMainContentBinding.chatroomSettingMute.switchSpaceMute.isChecked = false
                mMainContentBinding.chatroomSettingMute.switchSpaceMute.visibility = View.VISIBLE
                mMainContentBinding.spaceSettingNotification.tvSpaceDescription.text =
                    activity?.getString(R.string.lc_at_mention)
            }
            M800RoomNotificationPreference.MUTE -> {
                mMainContentBinding.chatroomSettingMute.switchSpaceMute.isChecked = true
                mMainContentBinding.chatroomSettingMute.switchSpaceMute.visibility = View.VISIBLE
                mMainContentBinding.spaceSettingNotification.tvSpaceDescription.text =
                    activity?.getString(R.string.lc_room_text_mute)
            }

            else -> {}
        }
        // This must come after isChecked is set, so the thumb jumps straight to the new position.
        if (skipAnimation) {
            mMainContentBinding.chatroomSettingMute.switchSpaceMute.jumpDrawablesToCurrentState()
        }
    }
}
