package com.m800.sdk.call.internal.session.operationproxy

import com.m800.sdk.call.internal.service.CallEntryService
import com.m800.sdk.call.internal.api.M800ConferenceCallControl
import com.m800.sdk.call.internal.session.CallSessionImpl
import com.m800.sdk.call.internal.track.TrackController
import com.m800.sdk.call.internal.wrapper.CallWrapper
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.logger.M800Logger

/**
 * Call control for a one-to-one onnet call: everything is the shared logic of
 * [BaseCallOperationProxyImpl]; the conference-only operations are unsupported.
 */
internal class OnnetCallOperationProxyImpl(
    callSession: CallSessionImpl,
    trackController: TrackController,
    m800Context: M800Context,
    call: CallWrapper,
    serviceId: String,
    callEntryService: CallEntryService?,
    logger: M800Logger
) : BaseCallOperationProxyImpl(callSession, trackController, m800Context, call, serviceId, callEntryService, logger) {

    /**
     * Only conference calls have a conference control, so reading it here always throws.
     */
    override val conferenceCallControl: M800ConferenceCallControl
        get() = throw UnsupportedOperationException("conferenceCallControl is unsupported for onnet call")

    /**
     * Track ids are bound to users only in conference calls, so this always throws.
     */
    override fun bindTrackIdWithUserId(trackId: String?, userEId: String?) {
        throw UnsupportedOperationException("bindTrackIdWithUserId operation is unsupported for onnet call")
    }
}
