/*
 * Logs the user out when a staff account-status notification arrives. Each notification in a batch
 * is handled on its own. Only the account status type is acted on: its account value is mapped to
 * a staff status, and only the listed statuses lead to a logout on the manager. Credential expiry
 * passes the authorisation-expired state, while the other statuses call logout without a reason.
 * The push manager is released only when logout reports no error.
 */
package com.m800.liveconnect.mobile.sdk.core.auth

import com.m800.liveconnect.mobile.sdk.core.noti.LiveConnectNotification
import com.m800.liveconnect.mobile.sdk.core.noti.LiveConnectNotificationListener
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectStaffStatus

internal class AuthenticationNotificationListener(private val manager: LiveConnectAuthenticationManagerImpl
):
  LiveConnectNotificationListener {
  override fun onNewNotification(type: String, datas: List<LiveConnectNotification>) {
    for (data in datas) {
      this.handleNewNotification(type, data)
    }
  }
  fun handleNewNotification(type: String, data: LiveConnectNotification) {
    val notificationType = data.type
    if (notificationType == "lc.staff.status.account") {
      // A missing account value, or one that is not a String, ends handling of this notification
      // without action.
      val status = data.data["account"] as? String ?: return
      val types = arrayOf(LiveConnectStaffStatus.REMOVE_ONDUTY,
                          LiveConnectStaffStatus.SUSPENDED,
                          LiveConnectStaffStatus.TERMINATED,
                          LiveConnectStaffStatus.ACCESS_RULE_CHANGE,
                          LiveConnectStaffStatus.MFA_LOGOUT,
                          LiveConnectStaffStatus.SERVICE_SUSPENDED,
                          LiveConnectStaffStatus.CREDENTIAL_EXPIRE)
      // An account value that fromValue cannot map also returns silently.
      val stype = (LiveConnectStaffStatus.fromValue(status) ?: return)
      if (types.contains(stype)) {
        val callback = { info: Boolean?, throwable: Throwable? ->
          if (throwable == null) {
            manager.liveConnectCore.pushManager?.release()
          }
        }
        if (stype == LiveConnectStaffStatus.CREDENTIAL_EXPIRE) {
          manager.logout(LiveConnectAuthenticationState.AUTHORISATION_EXPIRED, callback)
        } else {
          manager.logout(callback = callback)
        }
      }
    }
  }
}
