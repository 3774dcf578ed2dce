/*
 * Appends a plus sign to the call keypad display on each long press.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallKeypadBinding

class KeypadLongClickListener(
    private val keypad: LcCallKeypadBinding
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        keypad.keypadDisplay.append("+")
        // Returning true marks the long press as consumed.
        return true
    }
}
