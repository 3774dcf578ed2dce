package com.m800.sdk.core.visitor

import com.m800.sdk.core.internal.error.M800ApiErrorException

/**
 * Prechat fields for one language, with setters that copy values in by field name.
 */
interface LiveConnectVisitorPrechatSetting {
    val fields: List<LiveConnectVisitorPrechatField>

    /***
     * To update the prechat field values inside the setting
     *
     * @param fields fields to update, use LiveConnectVisitorPrechatField.field to find the field inside settings
     */
    fun updateFields(fields: List<LiveConnectVisitorPrechatField>): M800ApiErrorException?

    /***
     * To update ONE prechat field value inside the setting
     *
     * @param field field to update, use LiveConnectVisitorPrechatField.field to find the field inside settings
     */
    fun updateField(field: LiveConnectVisitorPrechatField): M800ApiErrorException?
}
