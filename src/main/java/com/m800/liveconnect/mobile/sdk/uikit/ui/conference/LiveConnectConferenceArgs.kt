/*
 * Page arguments for a conference screen: required conference info, plus inquiry and call info
 * that default to null. The class is open, so it can be subclassed.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.sdk.call.CinnoxCallInfo
import com.m800.sdk.core.internal.room.BaseInquiry

open class LiveConnectConferenceArgs(val conferenceInfo: LiveConnectConferenceInfo,
                                     val inquiry: BaseInquiry? = null,
                                     val callInfo: CinnoxCallInfo? = null) : PageArgs()
