/*
 * Callback receiving notifications of a type with their presence messages.
 */
package com.m800.sdk.core.facade

interface FacadeNotificationListener {

    fun onNewNotification(type: String, tokens: List<PresenceMessageModel>)

}
