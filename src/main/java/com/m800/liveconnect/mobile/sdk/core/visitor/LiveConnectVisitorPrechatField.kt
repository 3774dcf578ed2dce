/*
 * One pre-chat form field: its display and validation settings, plus a mutable answer value.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

interface LiveConnectVisitorPrechatField {
  val displayType: String
  val field: String
  val localizedField: String
  /**
   * The only writable member; it holds the visitor's answer.
   */
  var value: String?
  val valueDefault: String?
  val valueValidator: String?
  val isMandatory: Boolean
}
