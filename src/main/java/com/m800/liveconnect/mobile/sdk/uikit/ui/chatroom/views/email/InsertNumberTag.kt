/*
 * Inserts a tagged number through the fragment's adapter as a link.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email

import com.m800.sdk.core.internal.staff.LiveConnectNumber

internal fun LiveConnectSendEmailFragment.insertNumberTag(tag: Any) {
    // The cast throws ClassCastException for any other tag type; the number serves as both link
    // and text.
    val number = tag as LiveConnectNumber
    mAdapter.insertLink(number.number, number.number)
}
