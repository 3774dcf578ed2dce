/*
 * Two selection states for an item: not selected, or selected.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.forward

enum class SelectedStatus {
    NONE,
    SELECTED
}
