/*
 * Inserts a tagged weblink through the fragment's adapter as a link.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email

import com.m800.sdk.core.staff.LiveConnectWeblink

internal fun LiveConnectSendEmailFragment.insertWeblinkTag(tag: Any) {
    // The cast throws ClassCastException for any other tag type; the link serves as both target
    // and text.
    val link = tag as LiveConnectWeblink
    mAdapter.insertLink(link.link, link.link)
}
