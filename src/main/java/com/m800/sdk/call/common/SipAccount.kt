/*
 * Holds one SIP account's credentials and identity. Equality is narrowed to sipNumber, realm and
 * rptNumber, so accounts that differ only in password, display name, token or expiry compare
 * equal. fromObject builds a field-by-field copy.
 */
package com.m800.sdk.call.common

internal data class SipAccount(
        var sipNumber: String,
        var password: String?,
        var realm: String,
        var displayName: String?,
        var authToken: String?,
        var expiredTime: Long?,
        var rptNumber: String?
) {

    override fun equals(other: Any?): Boolean {
        return other != null &&
                other is SipAccount &&
                if (other === this) {
                    true
                } else {
                    hashCode() == other.hashCode()
                }
    }

    override fun hashCode(): Int {
        // String concatenation turns a null rptNumber into the text "null". For example, "100" +
        // "r" + null hashes as "100rnull".
        return (sipNumber + realm + rptNumber).hashCode()
    }

    companion object {

        fun fromObject(sipAccount: SipAccount) =
                SipAccount(
                        sipNumber = sipAccount.sipNumber,
                        password = sipAccount.password,
                        realm = sipAccount.realm,
                        displayName = sipAccount.displayName,
                        authToken = sipAccount.authToken,
                        expiredTime = sipAccount.expiredTime,
                        rptNumber = sipAccount.rptNumber)
    }
}
