/*
 * Groups two email block-list shapes: a body listing addresses to check, and a parcelable result
 * whose fields all default to null, so it can be built with no arguments.
 */
package com.m800.sdk.core.internal.network.service.data

import android.os.Parcelable

import com.m800.sdk.core.internal.network.mson.MSonConverterData

import kotlinx.parcelize.Parcelize

sealed class EmailBlockListData private constructor() {
    @MSonConverterData
    class CheckBlockListBody(val addresses: List<String>)

    @MSonConverterData
    @Parcelize
    class BlockResult(val remainingBlockTimeHours: Int? = null, val emailAddress: String? = null, val isPassed: Boolean? = null): Parcelable
}
