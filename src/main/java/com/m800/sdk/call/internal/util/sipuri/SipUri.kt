/*
 * Models a SIP address as the number and realm around its '@'; createSipUri builds one and throws
 * whatever verifySipUri reports.
 */
package com.m800.sdk.call.internal.util.sipuri

import com.m800.sdk.call.CinnoxCallSdkError
import com.m800.sdk.call.CinnoxCallSdkException

private const val SIP_URL_PART_COUNT = 2

interface SipUri {
  val sipNumber: String
  val sipRealm: String

  companion object {
    fun createSipUri(sipUri: String): SipUri = SipUriImpl(sipUri)

    fun verifySipUri(sipUri: String): CinnoxCallSdkException? {
      val parts = sipUri.split('@')
      // "a@b@c" splits into three parts and fails; "@" passes with empty sides.
      if (parts.size != SIP_URL_PART_COUNT) {
        return CinnoxCallSdkException(
          CinnoxCallSdkError.INVALID_SIP_URI,
          "Invalid format of SIP URI"
        )
      }
      return null
    }
  }
}
