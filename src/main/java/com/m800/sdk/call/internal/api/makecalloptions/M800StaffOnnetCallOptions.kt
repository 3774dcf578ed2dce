/*
 * Carries the data for a call to toEId; roomId may be null, and config gets a default.
 */
package com.m800.sdk.call.internal.api.makecalloptions

data class M800StaffOnnetCallOptions internal constructor(
  val toEId: String,
  val roomId: String? = null,
  val config: CinnoxCallConfig = CinnoxCallConfig()
): M800CallOptions()
