/*
 * Declares the callback M800EditText uses to report a picked or cleared date or time.
 */
package com.m800.liveconnect.mobile.sdk.uikit.widget

import java.util.Date

internal interface OnDateTimeChangedListener {
    fun onDateTimeChanged(newDateTime: Date)
    fun onDateTimeCleared()
}
