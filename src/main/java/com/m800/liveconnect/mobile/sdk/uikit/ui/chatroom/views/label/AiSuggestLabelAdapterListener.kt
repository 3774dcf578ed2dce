/*
 * Receives the label whose add button was tapped in the adapter.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.label

import com.m800.sdk.core.internal.label.M800Label

interface AiSuggestLabelAdapterListener {

    fun onAddButtonClick(label: M800Label)
}
