/*
 * Holds the inputs for navigating to the visitor contact edit screen as a PageArgs value. Every
 * property has a default, so callers set only what applies, and being a data class gives it value
 * equality and copy.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryData
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectVisitorContactEditFragment
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.label.M800Label
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile

/**
 * With no arguments, mode is SIMPLE_MODE, isNativeContact is false and every other field is null.
 */
data class LiveConnectVisitorContactEditPageArgs(
        val contact: M800Contact? = null,
        val visitorProfile: LiveConnectVisitorProfile? = null,
        val engagementModeArgs: EngagementModeArgs? = null,
        val inquiryData: InquiryData?= null,
        val mode: LiveConnectVisitorContactEditFragment.Mode = LiveConnectVisitorContactEditFragment.Mode.SIMPLE_MODE,
        val isNativeContact: Boolean = false,
        val fromPage: Page? = null,
        val selectLabel: M800Label? = null
) : PageArgs()
