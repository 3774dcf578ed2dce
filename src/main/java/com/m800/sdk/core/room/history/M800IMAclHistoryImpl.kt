/*
 * Reads the two block flags straight from the network ACL result on every access, with no caching
 * or conversion.
 */
package com.m800.sdk.core.room.history

import com.m800.sdk.core.network.service.data.HistoryData

internal class M800IMAclHistoryImpl(private val data: HistoryData.HistoryIMAclResult) :
    M800IMAclHistory {
    override val isBlockStaff: Boolean
        get() = data.blockStaff

    override val isBlockVisitor: Boolean
        get() = data.blockVisitor
}
