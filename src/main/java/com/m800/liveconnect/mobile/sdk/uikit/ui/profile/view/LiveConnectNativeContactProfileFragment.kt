package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.m800.sdk.core.internal.room.M800RoomNotificationPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Only MUTE turns the switch on; ALL and MENTION both show it off, so the switch cannot tell those
 * two apart. Any other value leaves the switch untouched.
 */
private fun LiveConnectNativeContactProfileFragment.updateNotiPreferenceStatusUI(notiPreference: M800RoomNotificationPreference, skipAnimation: Boolean) {
    // The switch is updated on the main thread from a coroutine
    lifecycleScope.launch(Dispatchers.Main) {
        when(notiPreference) {
            M800RoomNotificationPreference.ALL -> {
                mMainContentBinding.staffChatroomSettingMute.switchSpaceMute.isChecked = false
                mMainContentBinding.staffChatroomSettingMute.switchSpaceMute.visibility = View.VISIBLE
            }
            M800RoomNotificationPreference.MENTION -> {
                mMainContentBinding.staffChatroomSettingMute.switchSpaceMute.isChecked = false
                mMainContentBinding.staffChatroomSettingMute.switchSpaceMute.visibility = View.VISIBLE
            }
            M800RoomNotificationPreference.MUTE -> {
                mMainContentBinding.staffChatroomSettingMute.switchSpaceMute.isChecked = true
                mMainContentBinding.staffChatroomSettingMute.switchSpaceMute.visibility = View.VISIBLE
            }
            else -> {
            }
        }

        // Use skipAnimation when restoring a stored state, so the thumb snaps to position instead
        // of sliding.
        if (skipAnimation){
            mMainContentBinding.staffChatroomSettingMute.switchSpaceMute.jumpDrawablesToCurrentState()
        }
    }
}

/**
 * Cache key for the linked native contact number; changing it orphans values already stored under
 * the old key.
 */
const val KEY_CACHE_LINKED_NATIVE_CONTACT_NUMBER = "native_contact_linked_number"
