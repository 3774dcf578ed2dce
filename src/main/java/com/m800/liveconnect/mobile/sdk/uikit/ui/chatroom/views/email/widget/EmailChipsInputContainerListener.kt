/*
 * Lets the chip input's owner learn when a contact is removed from a field, and how many pixels a
 * contact popup overflows the screen bottom.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email.widget

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email.SearchFieldType
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email.SendEmailContact

internal interface EmailChipsInputContainerListener {
    fun onDeleteContact(type: SearchFieldType, sendEmailContact: SendEmailContact)
    fun onDetailPopupOverlay(overlayHeight: Int)
}
