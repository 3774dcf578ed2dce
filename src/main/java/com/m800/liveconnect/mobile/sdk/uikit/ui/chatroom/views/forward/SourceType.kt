/*
 * Tells whether a forwardable item comes from a room or from contacts.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.forward

enum class SourceType {
    ROOM,
    CONTACTS
}
