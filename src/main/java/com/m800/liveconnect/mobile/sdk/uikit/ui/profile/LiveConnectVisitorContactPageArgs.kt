/*
 * Bundles what the visitor contact page needs as PageArgs: a required contact plus an optional
 * profile, room and inquiry.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectVisitorContactFragment
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile

/**
 * Only contact has no default. The first four properties are var, so they can be replaced after
 * construction, while mode (DEFAULT unless given) and the nullable isMonitorMode are fixed.
 */
data class LiveConnectVisitorContactPageArgs(
        var contact: M800Contact,
        var profile: LiveConnectVisitorProfile? = null,
        var room: LiveConnectRoom? = null,
        var inquiry: LiveConnectInquiry? = null,
        val mode: LiveConnectVisitorContactFragment.Mode = LiveConnectVisitorContactFragment.Mode.DEFAULT,
        val isMonitorMode: Boolean? = null
): PageArgs()
