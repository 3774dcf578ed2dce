/*
 * After the logout finishes, whatever its result, posts RoleChanged, and MainActivity answers that
 * with kickOutFlow instead of another logout.
 */
package com.m800.liveconnect.mobile.agent.ui

import com.m800.liveconnect.mobile.agent.utils.LogoutApiCallback
import com.m800.sdk.core.auth.CinnoxAuthenticationState

internal class RoleChangedLogoutCallback : LogoutApiCallback {
  override fun onLogoutFinish(result: Boolean?) {
    super.onLogoutFinish(result)
    MainRepository.authenticationState.postValue(CinnoxAuthenticationState.RoleChanged)
  }
}
