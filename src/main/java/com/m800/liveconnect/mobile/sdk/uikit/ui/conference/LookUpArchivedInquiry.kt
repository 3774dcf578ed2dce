/*
 * Queries the archived inquiry list for the current call's inquiry, and ArchivedInquiryCallback
 * resolves the deferred with the first room found, or with null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal fun ConferenceCallProxy.lookUpArchivedInquiry(deferred: CompletableDeferred<LiveConnectRoom?>) {
    // If the default core instance or its room manager is null, the chain stops without any call,
    // and the deferred is left uncompleted.
    LiveConnectCore.defaultInstance
        ?.roomManager
        ?.getArchivedInquiryList(
            0,
            0,
            false,
            mConferenceViewModel.currentCallInfo?.inquiry?.id,
            null,
            null,
            ArchivedInquiryCallback(deferred),
        )
}
