/*
 * Bundles, as a PageArgs value, what the post-chat page needs: surveys, a room id, and optional
 * field answers and a listener.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.PreChatPostChat

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.sdk.core.internal.network.data.PreChatPostChatData.PreChatPostChatSurvey

data class PostChatPageArgs(
    val surveyList: List<PreChatPostChatSurvey>,
    val fieldAnswers: Map<String, Any>? = null,
    val roomId: String,
    val listener: PreChatPostChatFragment.PreChatPostChatListener? = null,
) : PageArgs()
