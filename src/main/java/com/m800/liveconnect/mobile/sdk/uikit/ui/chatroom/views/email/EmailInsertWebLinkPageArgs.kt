/*
 * Carries the listener that the link insertion screen notifies on confirm.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

data class EmailInsertWebLinkPageArgs(var listener: EmailInsetWebLinkFragment.WebLinkInsertListener) : PageArgs()
