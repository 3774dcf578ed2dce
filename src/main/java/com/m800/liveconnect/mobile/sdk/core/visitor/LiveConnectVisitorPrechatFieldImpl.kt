/*
 * Exposes one pre-chat field record through the field interface, and every read and write goes
 * straight to the wrapped record. Setting value therefore changes the record that other wrappers
 * and the owning setting also see.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

import com.m800.liveconnect.mobile.sdk.core.network.data.ServiceData

internal class LiveConnectVisitorPrechatFieldImpl(private val prechatField: ServiceData.PrechatFieldResult) : LiveConnectVisitorPrechatField {
  /**
   * displayType, field and localizedField use !!, so reading one that is missing from the record
   * throws.
   */
  override val displayType: String
    get() = prechatField.displayType!!

  override val field: String
    get() = prechatField.field!!

  override val localizedField: String
    get() = prechatField.localizedField!!

  override var value: String?
    get() = prechatField.value
    set(value) {
      prechatField.value = value
    }

  override val valueDefault: String?
    get() = prechatField.valueDefault

  override val valueValidator: String?
    get() = prechatField.valueValidator

  override val isMandatory: Boolean
    get() = prechatField.isMandatory
}
