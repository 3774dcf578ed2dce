/*
 * One no-argument callback for reloading the AI label list.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.label

interface AiSuggestLabelBottomDialogListener {
    fun reloadAiList()
}
