/*
 * Bundles, as a PageArgs value, the surveys for the pre-chat page together with a listener that
 * cannot be null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.PreChatPostChat

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.sdk.core.internal.network.data.PreChatPostChatData.PreChatPostChatSurvey

data class PreChatPageArgs(
    val surveyList: List<PreChatPostChatSurvey>,
    val listener: PreChatPostChatFragment.PreChatPostChatListener,
) : PageArgs()
