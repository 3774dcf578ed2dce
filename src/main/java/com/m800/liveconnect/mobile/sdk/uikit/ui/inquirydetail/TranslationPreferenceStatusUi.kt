/*
 * Shows a room translation preference on a settings switch, in the fragment's lifecycle scope. The
 * switch is checked when the preference's value is true and is made visible. A flag skips the
 * toggle animation.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding
import com.m800.sdk.core.internal.room.M800RoomTranslationPreference
import kotlinx.coroutines.launch

internal fun ChatroomInfoFragment.updateTranslationPreferenceStatusUI(
    binding: LcProfileSettingBinding,
    preference: M800RoomTranslationPreference,
    skipAnimation: Boolean = false
) {
    lifecycleScope.launch {
        binding.switchSpaceMute.isChecked = preference.value
        binding.switchSpaceMute.visibility = View.VISIBLE
        if (skipAnimation) {
            binding.switchSpaceMute.jumpDrawablesToCurrentState()
        }
    }
}
