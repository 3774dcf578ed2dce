/*
 * Exposes a list of prechat field results as field wrappers and copies values back into those
 * results by matching field names. Wrappers returned from fields write into the same results, so
 * setting a value on one changes what later reads return.
 */
package com.m800.sdk.core.visitor

import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.network.data.ServiceData

class LiveConnectVisitorPrechatSettingImpl constructor(
        private val settings: List<ServiceData.PrechatFieldResult>
) : LiveConnectVisitorPrechatSetting {
    /**
     * Builds new wrappers on each read, so the list itself is a snapshot but its items share the
     * underlying results.
     */
    override val fields: List<LiveConnectVisitorPrechatField>
        get() {
            return settings.map {
                LiveConnectVisitorPrechatFieldImpl(it)
            }.toList()
        }

    /**
     * An input whose name matches no result is skipped. If several results share a name, only the
     * first is updated. The method always returns null.
     */
    override fun updateFields(fields: List<LiveConnectVisitorPrechatField>): LiveConnectApiErrorException? {
        fields.forEach { field ->
            settings.firstOrNull {
                it.field == field.field
            }?.value = field.value
        }
        return null
    }

    override fun updateField(field: LiveConnectVisitorPrechatField): LiveConnectApiErrorException? {
        settings.firstOrNull {
            it.field == field.field
        }?.value = field.value
        return null
    }

}
