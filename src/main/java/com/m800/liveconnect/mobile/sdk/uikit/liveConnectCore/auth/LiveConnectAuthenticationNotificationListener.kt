/*
 * Reacts to server account-status notifications by logging the staff member out. onNewNotification
 * passes each notification in a batch to handleNewNotification. That method reads the status
 * string under the "account" key, maps it to a LiveConnectStaffStatus and, for a fixed set of
 * statuses, calls the manager's logout. When logout completes without an exception, the push
 * manager held by the manager's m800Base is released.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.auth

import com.m800.sdk.core.auth.LiveConnectAuthenticationState
import com.m800.sdk.core.network.noti.LiveConnectNotification
import com.m800.sdk.core.network.noti.LiveConnectNotificationListener
import com.m800.sdk.core.staff.LiveConnectStaffStatus

/**
 * Notification listener implements [LiveConnectNotificationListener] to handle incoming
 * notification.
 *
 * @property manager the instance of [LiveConnectAuthenticationManagerImpl] to control login flow.
 * @constructor Creates instance of [LiveConnectNotificationListener]
 */
class LiveConnectAuthenticationNotificationListener(private val manager: LiveConnectAuthenticationManagerImpl) : LiveConnectNotificationListener {
    /**
     * Method to handle incoming notification
     * @param type A string indicate the notification type.
     * @param data A [LiveConnectNotification] instance contains message.
     */
    fun handleNewNotification(type: String, data: LiveConnectNotification) {
        // Matching uses each notification's own type; the type argument passed in is not read.
        if (data.type == "lc.staff.status.account") {
            val statusRaw = data.data["account"]
            if (statusRaw is String) {
                val status = LiveConnectStaffStatus.fromValue(statusRaw)
                // A status string that fromValue cannot map gives null and is ignored, as is any
                // status outside this list.
                if (status != null && arrayOf(LiveConnectStaffStatus.REMOVE_ONDUTY, LiveConnectStaffStatus.SUSPENDED, LiveConnectStaffStatus.TERMINATED, LiveConnectStaffStatus.ACCESS_RULE_CHANGE, LiveConnectStaffStatus.MFA_LOGOUT, LiveConnectStaffStatus.SERVICE_SUSPENDED, LiveConnectStaffStatus.CREDENTIAL_EXPIRE).contains(status)) {
                    if (status == LiveConnectStaffStatus.CREDENTIAL_EXPIRE) {
                        // Credential expiry is the only case that passes AUTHORISATION_EXPIRED as
                        // the logout reason; the other statuses leave the reason to logout's
                        // default.
                        manager.logout(LiveConnectAuthenticationState.AUTHORISATION_EXPIRED, { _: Boolean?, exception: Throwable? ->
                            if (exception == null) {
                                manager.m800Base.pushManager?.release()
                            }
                        })
                    } else {
                        manager.logout(callback = { _: Boolean?, exception: Throwable? ->
                            if (exception == null) {
                                manager.m800Base.pushManager?.release()
                            }
                        })
                    }
                }
            }
        }
    }

    override fun onNewNotification(type: String, datas: List<LiveConnectNotification>) {
        datas.forEach {
            handleNewNotification(type, it)
        }
    }
}
