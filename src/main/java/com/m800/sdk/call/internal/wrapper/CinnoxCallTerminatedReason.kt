/*
 * Records why a call ended: its result category, a reason text, status and cause codes, plus
 * optional cid and custom cause.
 */
package com.m800.sdk.call.internal.wrapper

data class CinnoxCallTerminatedReason(
  val terminatedResult: CinnoxCallResult,
  val terminatedReason: String,
  val statusCode: Int,
  val causeCode: Int,
  val cid: String? = null,
  val customCause: String? = null
) {
  override fun toString(): String {
    return "CinnoxCallTerminatedReason(terminatedResult=$terminatedResult, terminatedReason=" +
      "$terminatedReason, statusCode=$statusCode, causeCode=$causeCode$cid, customCause=$customCause)"
  }
}
