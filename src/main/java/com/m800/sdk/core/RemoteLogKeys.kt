/*
 * A single compile-time key name, the same string as KEY_CID.
 */
package com.m800.sdk.core

class RemoteLogKeys {
    companion object {
        const val CID = "cid"
    }
}
