package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.LocationUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import kotlinx.coroutines.CompletableDeferred

/**
 * Completes with the location text prefixed by a newline, or with "" when the inquiry's visitor is
 * not eId. If no core instance or inquiry manager exists, or the visitor has no profile, it is
 * completed with "".
 */
internal fun CompletableDeferred<String>.lookupLocation(
    inquiryId: String,
    eId: String,
    context: Context,
    fragment: NewCallLogFragment
) {
    LiveConnectCore.getDefaultInstance()
        ?.inquiryManager
        ?.also {
            it.getInquiry(inquiryId) { inquiryResult, error ->
                error?.let {
                    // A lookup error is only logged; the result is still checked below, so a null
                    // result ends up completing "".
                    getLogger().errorException(
                        "LC#${NewCallLogFragment::class.java.simpleName}",
                        "getLocation error: inquiryId=${fragment.mInquiryId}",
                        it
                    )
                }

                val visitor = inquiryResult?.visitor
                // A null visitor matches only when eId is null, which the String type rules out,
                // so that case also completes "".
                if (visitor?.eId == eId) {
                    // "" is completed when the matching visitor has no profile
                    visitor?.profile?.let { profile ->
                        complete(
                            profile.locationDetail?.let { locationDetail ->
                                "\n" + LocationUtils.getDisplayLocationName(
                                    context,
                                    locationDetail.subDivision,
                                    locationDetail.regionCode,
                                )
                            } ?: "\n${profile.ip.orEmpty()}"
                        )
                    } ?: complete("")
                } else {
                    complete("")
                }
            }
        } ?: complete("")
}
