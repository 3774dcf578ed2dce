package com.m800.sdk.call

/**
 * A data class, so equality compares both numbers.
 */
data class CinnoxOffnetCallOptions(
    /**
     * The phone number of the external user you want to establish the call
     */
    val toNumber: String,

    /**
     * The caller id for the external user to see when the call reached the external user.
     */
    val cliNumber: String,
) : CinnoxCallOptions()
