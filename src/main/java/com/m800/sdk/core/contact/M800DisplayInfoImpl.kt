/*
 * Adapts a DisplayInfoData.GetDisplayInfoData to M800DisplayInfo, reading the data on every
 * access. A null name or icon becomes an empty string, and a present contact is wrapped in a fresh
 * M800ContactImpl on each read.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactImpl
import com.m800.sdk.core.internal.network.service.data.DisplayInfoData

internal class M800DisplayInfoImpl(private val data: DisplayInfoData.GetDisplayInfoData) :
        M800DisplayInfo {

    override val displayName: String
        get() = data.displayName ?: ""

    override val icon: String
        get() = data.icon ?: ""

    override val isStaff: Boolean
        get() = data.isStaff

    override val isContact: Boolean
        get() = data.isContact

    override val contact: M800Contact?
        get() = data.contact?.let { M800ContactImpl(it) }

    override val source: String?
        get() = data.source
}
