/*
 * Holds one call party's details; every field is a mutable, nullable String that defaults to null,
 * so any subset can be filled after construction.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

internal data class CallPartyInfo(
    var visitorName: String? = null,
    var ipAddress: String? = null,
    var phoneNumber: String? = null,
    var staffAccount: String? = null,
    var displayNumber: String? = null,
    var virtualNumber: String? = null,
    var sipTrunk: String? = null
)
