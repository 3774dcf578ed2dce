package com.m800.liveconnect.mobile.sdk.uikit.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The number display of the keypad. Digits come from the on-screen keypad, so the soft keyboard
 * does not open; the cursor can still be moved to edit inside the number.
 */
class KeypadDisplayEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        showSoftInputOnFocus = false
    }

    fun isCursorAtEnd(): Boolean = selectionEnd == (text?.length ?: 0)
}
