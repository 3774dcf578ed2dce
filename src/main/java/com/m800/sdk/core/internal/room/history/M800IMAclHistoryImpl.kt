/*
 * Exposes the visitor and staff block flags of a raw ACL result, reading both from the wrapped
 * data on each access.
 */
package com.m800.sdk.core.internal.room.history

import com.m800.sdk.core.network.service.data.HistoryData

class M800IMAclHistoryImpl(private val data: HistoryData.HistoryIMAclResult) : M800IMAclHistory {

    override val isBlockVisitor: Boolean
        get() = data.blockVisitor

    override val isBlockStaff: Boolean
        get() = data.blockStaff

}
