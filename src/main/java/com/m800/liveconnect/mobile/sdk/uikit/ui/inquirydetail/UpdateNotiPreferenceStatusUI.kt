/*
 * Reflects a room's notification preference in the chatroom settings mute switch: MUTE shows the
 * switch checked, and ALL or MENTION show it unchecked.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.view.View
import com.m800.sdk.core.internal.room.M800RoomNotificationPreference

/** update mute switch UI per notification preference. */
private suspend fun InquiryDetailFragment.updateNotiPreferenceStatusUI(
    pref: M800RoomNotificationPreference, anim: Boolean
) {
    // Any other preference leaves both the checked state and the visibility of the switch as they
    // were.
    when (pref) {
        // MENTION counts as not muted, the same as ALL.
        M800RoomNotificationPreference.ALL,
        M800RoomNotificationPreference.MENTION -> {
            mMainContentBinding.chatroomSettingMute.switchSpaceMute.apply {
                isChecked = false
                visibility = View.VISIBLE
            }
        }
        M800RoomNotificationPreference.MUTE -> {
            mMainContentBinding.chatroomSettingMute.switchSpaceMute.apply {
                isChecked = true
                visibility = View.VISIBLE
            }
        }
        else -> Unit /** do nothing */
    }
    if (anim) mMainContentBinding.chatroomSettingMute.switchSpaceMute.jumpDrawablesToCurrentState()
}
