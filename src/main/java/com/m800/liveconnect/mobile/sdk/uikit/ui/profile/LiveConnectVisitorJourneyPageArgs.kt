/*
 * Passes a required list of visitor journeys as PageArgs, with an optional omni type that defaults
 * to null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.sdk.core.visitor.LiveConnectOmniType
import com.m800.sdk.core.visitor.LiveConnectVisitorJourney

data class LiveConnectVisitorJourneyPageArgs(
        val journeys: List<LiveConnectVisitorJourney>,
        val omniType: LiveConnectOmniType? = null
): PageArgs()
