/*
 * Receives new notifications of a given type, together with their presence message tokens.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

interface FacadeNotificationListener {

    fun onNewNotification(type: String, tokens: List<PresenceMessageModel>)
}
