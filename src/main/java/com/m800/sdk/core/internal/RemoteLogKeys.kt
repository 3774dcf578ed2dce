/*
 * A single compile-time string key constant, exposed through the companion object.
 */
package com.m800.sdk.core.internal

internal class RemoteLogKeys {
    companion object {
        const val CID = "cid"
    }
}
