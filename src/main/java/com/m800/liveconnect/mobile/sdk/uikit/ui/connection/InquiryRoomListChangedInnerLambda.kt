package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.CrmInfo
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * The main-thread step after the inquiry rooms changed: the adapter takes the CRM map that the
 * shared Ref holds by the time this runs.
 */
@Suppress("FunctionName")
internal fun InquiryRoomListChangedInnerLambda(
    fragment: ConnectionFragment,
    crmMap: Ref.ObjectRef<Map<String, CrmInfo>?>
): suspend CoroutineScope.() -> Unit = {
    fragment.liveConnectionAdapter?.setCrmMap(crmMap.element)
}
