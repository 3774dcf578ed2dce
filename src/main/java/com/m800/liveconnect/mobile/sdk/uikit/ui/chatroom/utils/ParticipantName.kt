/*
 * Name triple whose generated equality compares all three fields.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

data class ParticipantName(
    val name: String,
    val firstName: String,
    val lastName: String,
)
