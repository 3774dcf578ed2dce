/*
 * Wraps a ServiceData.PrechatFieldResult as a LiveConnectVisitorPrechatField and reads through to
 * it on every access. Setting value writes into the wrapped result, so anyone holding that same
 * result sees the change.
 */
package com.m800.sdk.core.visitor

import com.m800.sdk.core.network.data.ServiceData

class LiveConnectVisitorPrechatFieldImpl constructor(
        private val prechatField: ServiceData.PrechatFieldResult
) : LiveConnectVisitorPrechatField {
    /**
     * Throws NullPointerException if the result has no field name; displayType and localizedField
     * behave the same way when theirs is null.
     */
    override val field: String
        get() = prechatField.field!!

    override var value: String?
        get() = prechatField.value
        set(value) {
            prechatField.value = value
        }

    override val displayType: String
        get() = prechatField.displayType!!

    override val valueValidator: String?
        get() = prechatField.valueValidator

    override val isMandatory: Boolean
        get() = prechatField.isMandatory

    override val valueDefault: String?
        get() = prechatField.valueDefault

    override val localizedField: String
        get() = prechatField.localizedField!!

}
