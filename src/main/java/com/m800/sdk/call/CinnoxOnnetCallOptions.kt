package com.m800.sdk.call

/**
 * A data class, so two options objects for the same id are equal.
 */
data class CinnoxOnnetCallOptions(
    /**
     * The SDK id for establishing call between Cinnox user
     */
    val toEId: String,
) : CinnoxCallOptions()
