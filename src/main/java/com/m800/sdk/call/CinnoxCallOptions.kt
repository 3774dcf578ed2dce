/*
 * Builds on-net options from a user id, or off-net options from a number and caller id.
 */
package com.m800.sdk.call

abstract class CinnoxCallOptions {
    companion object {
        fun initOnnet(toEId: String) = CinnoxOnnetCallOptions(toEId)

        fun initOffnet(toNumber: String, cliNumber: String) =
            CinnoxOffnetCallOptions(toNumber, cliNumber)
    }
}
