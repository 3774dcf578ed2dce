/*
 * Send state: Loading with a busy flag, Success, or Failure carrying a message.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.feedback

sealed class NetworkResult {
    data class Loading(val isLoading: Boolean) : NetworkResult()
    object Success : NetworkResult()
    data class Failure(val errorMessage: String) : NetworkResult()
}
