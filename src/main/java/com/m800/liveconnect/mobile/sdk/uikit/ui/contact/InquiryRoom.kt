/*
 * Asks the visitor manager to open an IM inquiry with one staff contact in the system language.
 * InquiryRoomCallback writes the error to apiThrowable and the operation to the deferred.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.room.CinnoxInquiryInitOperation
import com.m800.sdk.core.util.LocaleUtil
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref
import com.m800.sdk.core.visitor.LiveConnectChannelType

internal fun inquiryRoom(
    sdk: LiveConnectCore,
    contact: M800Contact,
    apiThrowable: Ref.ObjectRef<Throwable?>,
    deferred: CompletableDeferred<CinnoxInquiryInitOperation?>,
) {
    // If visitorManager is null, nothing is called and neither apiThrowable nor the deferred is
    // touched. If eId is null, the !! throws.
    sdk.visitorManager?.makeInquiryByStaffEid(
        contact.eId!!,
        LiveConnectChannelType.IM,
        LocaleUtil.getSystemLanguage(),
        InquiryRoomCallback(
            apiThrowable = apiThrowable,
            deferred = deferred,
        )
    )
}
