/*
 * Callback contract that receives a single yes-or-no answer about an email.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.activate.email

interface OnEmailExistsListener {
    fun onResult(exists: Boolean)
}
