/*
 * Deletes one character and re-posts itself every 50 ms while backspace stays pressed, stopping
 * once it is released.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.keypad

internal class KeypadBackspaceRepeater(private val fragment: LiveConnectKeypadFragment) : Runnable {
    override fun run() {
        if (fragment.mBinding.keypadBackspace.isPressed) {
            fragment.backspace()
            fragment.mHandler.postDelayed(this, 50)
        }
    }
}
