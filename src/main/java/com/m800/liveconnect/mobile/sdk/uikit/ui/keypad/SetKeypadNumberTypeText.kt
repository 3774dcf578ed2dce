/*
 * Writes the given text into the keypad's number-type label on the main thread.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.keypad

import androidx.annotation.MainThread

@MainThread
internal fun LiveConnectKeypadFragment.setKeypadNumberTypeText(text: String) {
    mBinding.keypad.keypadNumberType.setText(text)
}
