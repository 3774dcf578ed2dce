/*
 * Reacts to each edit of the keypad display by toggling the number-type label and hiding the
 * cursor, then refreshes the back key, the contact display and the overall display, in that order.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.keypad

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.KeypadDisplayEditText
import com.m800.liveconnect.mobile.sdk.uikit.utils.unformatNumber

internal class KeypadDisplayTextWatcher(private val editText: KeypadDisplayEditText, private val fragment: LiveConnectKeypadFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // Reads the edit text's own content rather than s, and strips formatting so the checks
        // below see only the raw number.
        val unformattedPhoneNumber = editText.text.toString().unformatNumber()
        // INVISIBLE rather than GONE keeps the label's layout space while the number is blank.
        fragment.mBinding.keypad.keypadNumberType.setVisibility(
            if (unformattedPhoneNumber.isBlank()) View.INVISIBLE else View.VISIBLE)

        /*
		 * Hide the cursor when:
		 *  1. There is no text in the edit text or
		 *  2. The cursor is at the end of the input
		 */
        if (editText.length() == 0 || editText.isCursorAtEnd()) {
            editText.setCursorVisible(false)
        }

        fragment.updateBackKeyDisplay(unformattedPhoneNumber.isNotEmpty())
        fragment.updateContactDisplay(unformattedPhoneNumber)
        fragment.updateDisplay()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
