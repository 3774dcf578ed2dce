/*
 * Receives authentication state changes as integer codes, and API permission denials.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

interface AuthenticationStateListener {

    fun onStateChanged(state: Int)

    fun onApiPermissionDeny()
}
