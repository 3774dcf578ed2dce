/*
 * Mutable holder for a typed contact value and its verified flag.
 */
package com.m800.sdk.core.contact

data class LiveConnectContactVerifiableData(var type: String?, var value: String?, var verified: Boolean?)
