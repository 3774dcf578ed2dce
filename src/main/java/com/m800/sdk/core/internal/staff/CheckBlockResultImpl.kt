/*
 * Adapts a network block result to CheckBlockResult, reading the wrapped object on each access and
 * defaulting absent fields to false, 0 and an empty address.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.network.service.data.EmailBlockListData

internal class CheckBlockResultImpl(
        private val result: EmailBlockListData.BlockResult
): CheckBlockResult {
    override val isPassed: Boolean
        get() = result.isPassed ?: false

    override val remainingBlockTimeHours: Int
        get() = result.remainingBlockTimeHours ?: 0

    override val checkedMail: String
        get() = result.emailAddress ?: ""
}
