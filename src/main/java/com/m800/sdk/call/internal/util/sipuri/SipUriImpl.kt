/*
 * Validates with verifySipUri before splitting, so parts[1] always exists; toString rebuilds the
 * input unchanged.
 */
package com.m800.sdk.call.internal.util.sipuri

class SipUriImpl(sipUri: String) : SipUri {
  override val sipNumber: String
  override val sipRealm: String

  init {
    SipUri.verifySipUri(sipUri)?.let { throw it }

    val parts = sipUri.split('@')
    sipNumber = parts[0]
    sipRealm = parts[1]
  }

  override fun toString(): String {
    return "$sipNumber@$sipRealm"
  }
}
