/*
 * Read-through view of DescriptionData. Each property read goes to the data object and returns an
 * empty string when the field name or new value is null.
 */
package com.m800.sdk.core.internal.contact

import com.m800.sdk.core.internal.network.service.data.ContactData

class M800ContactTrailDescriptionImpl(private val data: ContactData.DescriptionData) : M800ContactTrailDescription {
    override val fieldName: String
        get() = data.fieldName ?: ""

    override val newValue: String
        get() = data.newValue ?: ""

}
