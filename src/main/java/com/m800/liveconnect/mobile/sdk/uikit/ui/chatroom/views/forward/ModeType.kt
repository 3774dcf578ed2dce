/*
 * An enum with two layout kinds: a header row and an item row.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.forward

internal enum class ModeType {
    LAYOUT_HEADER,
    LAYOUT_ITEM
}
