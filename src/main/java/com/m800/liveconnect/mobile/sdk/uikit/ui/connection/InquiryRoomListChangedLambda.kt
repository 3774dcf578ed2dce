/*
 * Runs when the inquiry room list changes. It builds the CRM map for the new list into a shared
 * mutable holder, passes the list to the transfer view model, then launches a main-thread
 * coroutine that reads that holder. The holder is written before the launch so the inner lambda
 * sees the new map.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.CrmInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class InquiryRoomListChangedLambda(
    private val crmMap: Ref.ObjectRef<Map<String, CrmInfo>?>,
    private val fragment: ConnectionFragment,
    private val list: List<ConnectionData>,
) {
    suspend operator fun invoke() {
        crmMap.element = fragment.getCrmMap(list)
        fragment.mInquiryTransferViewModel.setTransferringData(list)
        CoroutineScope(Dispatchers.Main).launch(block = InquiryRoomListChangedInnerLambda(fragment, crmMap))
    }
}
