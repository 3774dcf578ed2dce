/*
 * Issues the paged service-inquiries request, using filters read from the parent
 * ServiceInquiriesFetch. InquiryDataStructureCallback completes the given deferred. apiThrowable
 * is the ref that callback writes errors into, so a caller holding the same ref can read them
 * after awaiting.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.room

import com.m800.sdk.core.network.LiveConnectApiService
import com.m800.sdk.core.room.LiveConnectInquiryManager
import kotlinx.coroutines.CompletableDeferred
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * @exclude
 */
internal class InquiryDataStructureFetch(
    val parent: ServiceInquiriesFetch,
    private val service: LiveConnectApiService,
    val apiThrowable: Ref.ObjectRef<Throwable?>
) {
    operator fun invoke(deferred: CompletableDeferred<LiveConnectInquiryManager.InquiryDataStructure>) {
        val callback = InquiryDataStructureCallback(this, deferred, parent.impl.m800Context)

        // A null status, channel or destination stays null. Non-null ones are lowercased, and
        // status is sent as its enum name.
        service.getServiceInquiries(
            serviceId = parent.impl.m800Context.provision.bossServiceId,
            status = parent.status?.name?.lowercase(Locale.ROOT),
            sort = parent.sort.value,
            offset = parent.offset,
            limit = parent.limit,
            roomId = parent.roomId,
            voiceMailOnly = parent.voiceMailOnly,
            channel = parent.channel?.value?.lowercase(Locale.getDefault()),
            destination = parent.destination?.value?.lowercase(Locale.getDefault())
        ).enqueue(callback)
    }
}
