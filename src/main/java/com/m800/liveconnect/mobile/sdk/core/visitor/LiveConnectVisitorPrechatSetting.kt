/*
 * One language's pre-chat form: its fields, plus methods that copy answers back into it; a null
 * return means no error.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException

interface LiveConnectVisitorPrechatSetting {
  val fields: List<LiveConnectVisitorPrechatField>
  fun updateField(field: LiveConnectVisitorPrechatField): LiveConnectApiErrorException?
  fun updateFields(fields: List<LiveConnectVisitorPrechatField>): LiveConnectApiErrorException?
}
