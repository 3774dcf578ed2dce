package com.m800.liveconnect.mobile.sdk.uikit.ui.keypad

import com.m800.liveconnect.mobile.sdk.uikit.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Updates the type of the keypad number based on the given user input.
 *
 * @param userInput The user input to determine the type of the keypad number.
 */
internal suspend fun LiveConnectKeypadFragment.resolveKeypadNumberType(userInput: String) {
    val inputText = when {
        // Blank input clears the label.
        userInput.isBlank() -> ""
        // Any non-blank input not starting with "#" is labelled a phone number; only "#" input is
        // checked as an extension.
        !userInput.startsWith("#") -> getString(R.string.lc_verification_text_phoneNumber)
        userInput.isUnknownExtensionNumber() -> getString(R.string.lc_keypad_text_unknownExtensionNumber)
        else -> getString(R.string.lc_detailProfile_title_extensionNumber)
    }

    // The strings are resolved on the caller's context; only the view update is moved to the main
    // thread.
    withContext(Dispatchers.Main) {
        setKeypadNumberTypeText(inputText)
    }
}
