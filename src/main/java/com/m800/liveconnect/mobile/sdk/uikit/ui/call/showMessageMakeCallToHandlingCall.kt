package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import android.content.Context
import android.widget.Toast

/**
 * show [message] as a short toast.
 * */
internal fun showMessageMakeCallToHandlingCall(context: Context, message: String) =
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
