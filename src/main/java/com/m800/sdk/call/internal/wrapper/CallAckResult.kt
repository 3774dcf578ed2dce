/*
 * Holds an acknowledgement's integer code, an optional error reason and an optional cid.
 */
package com.m800.sdk.call.internal.wrapper

data class CallAckResult(
  val code: Int,
  val errorReason: String? = null,
  val cid: String?
) {
  override fun toString(): String {
    return "CallAckResult(code=$code, errorReason=$errorReason$cid)"
  }
}
