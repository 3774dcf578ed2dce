/*
 * Holds mutable contact details for one party of a call; every field defaults to null, so
 * CallPartyInfo() is blank.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

data class CallPartyInfo (
        var visitorName: String? = null,
        var ipAddress: String? = null,
        var phoneNumber: String? = null,
        var staffAccount: String? = null,
        var displayNumber: String? = null,
        var virtualNumber: String? = null,
        var sipTrunk: String? = null
)
