/*
 * Holds a success flag and the numbers reported as invalid.
 */
package com.m800.sdk.core.internal.network.data

data class InviteResult(val success : Boolean, val invalidNumbers : List<String>)
