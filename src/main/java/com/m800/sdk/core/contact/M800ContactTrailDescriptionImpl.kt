/*
 * Adapts raw description data to the trail description interface, turning a null field name or new
 * value into an empty string.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.internal.network.service.data.ContactData

class M800ContactTrailDescriptionImpl(private val data: ContactData.DescriptionData) :
    M800ContactTrailDescription {
    override val fieldName: String
        get() = data.fieldName ?: ""
    override val newValue: String
        get() = data.newValue ?: ""

}
