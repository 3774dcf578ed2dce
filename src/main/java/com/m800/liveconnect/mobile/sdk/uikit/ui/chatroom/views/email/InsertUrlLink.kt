/*
 * Passes a URL and its display text unchanged to the adapter's insertLink.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email

internal fun LiveConnectSendEmailFragment.insertUrlLink(url: String, text: String) {
    mAdapter.insertLink(url, text)
}
