/*
 * Forwards each M800ValidationError getter to the wrapped ContactData.ValidationError without
 * copying or defaulting; only code and fields are declared nullable.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.internal.network.service.data.ContactData

internal class M800ValidationErrorImpl(private val data : ContactData.ValidationError) : M800ValidationError {

    override fun getCode(): Int? {
        return data.code
    }

    override fun getMessage(): String {
        return data.message
    }

    override fun getFields(): List<String>? {
        return data.fields
    }

    override fun getSalesForceId(): String {
        return data.salesforceId
    }
}
