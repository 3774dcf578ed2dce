/*
 * Sealed root of the call option kinds, so a when over them can be exhaustive.
 */
package com.m800.sdk.call.internal.api.makecalloptions

sealed class M800CallOptions
