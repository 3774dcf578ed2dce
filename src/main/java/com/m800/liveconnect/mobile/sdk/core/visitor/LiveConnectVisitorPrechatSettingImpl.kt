/*
 * Holds one language's field records. fields wraps them anew on every read, and both update
 * methods copy answers into those same records by field name.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.network.data.ServiceData

internal class LiveConnectVisitorPrechatSettingImpl(private val settings: List<ServiceData.PrechatFieldResult>) : LiveConnectVisitorPrechatSetting {
  /**
   * Wrappers write through to the records, so setting a field's value here already updates
   * settings without calling updateField.
   */
  override val fields: List<LiveConnectVisitorPrechatField>
    get() = settings.map { LiveConnectVisitorPrechatFieldImpl(it) }

  override fun updateField(field: LiveConnectVisitorPrechatField): LiveConnectApiErrorException? {
    // Only the first record with the same field name receives the value; an unknown name changes
    // nothing and still returns null.
    settings.firstOrNull { field.field == it.field }?.let { it.value = field.value }
    return null
  }

  override fun updateFields(fields: List<LiveConnectVisitorPrechatField>): LiveConnectApiErrorException? {
    // Each field is matched separately, so later fields are applied even if an earlier one found
    // no match.
    for (field in fields) {
      settings.firstOrNull { it.field == field.field }?.let { it.value = field.value }
    }
    return null
  }
}
