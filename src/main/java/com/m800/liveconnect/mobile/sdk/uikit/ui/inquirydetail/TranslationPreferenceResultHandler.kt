/*
 * Handles the outcome of a translation preference update for the room. Errors are logged, a true
 * result stores the new preference on the fragment, and any other result shows a failure dialog.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding
import com.m800.liveconnect.mobile.sdk.uikit.utils.ChatTranslateHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.M800RoomTranslationPreference

// Log tag built from the binding's simple class name
private const val TAG = "LC#LcProfileSettingBinding"

internal class TranslationPreferenceResultHandler(
    private val binding: LcProfileSettingBinding,
    private val fragment: ChatroomInfoFragment,
    private val preference: M800RoomTranslationPreference
) : (Boolean?, Throwable?) -> Unit {

    override fun invoke(result: Boolean?, error: Throwable?) {
        if (error != null) {
            logger.e(TAG, "updateTranslationPreference, error: $error")
        }
        logger.i(TAG, "updateTranslationPreference, result = $result")
        // A null result counts as failure even when no error was passed.
        if (result == true) {
            // The comparison must run before the assignment below. Otherwise the old value is
            // overwritten and a change could never be detected, so the language switch event is
            // sent only when the value actually differs.
            val isStateChanged = fragment.currentTranslationPreference.value != preference.value
            logger.i(TAG, "updateTranslationPreference, isStateChanged = $isStateChanged")
            fragment.currentTranslationPreference = preference
            if (isStateChanged) {
                val translateTo = fragment.currentTranslationPreference.value

                ChatTranslateHelper.sendLanguageSwitchChangeEventLog(fragment.context, translateTo)
            }
        } else {
            fragment.showChangeTranslationPreferenceFailDialog()
        }
    }
}
