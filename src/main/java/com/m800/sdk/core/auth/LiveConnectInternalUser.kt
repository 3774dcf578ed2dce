/*
 * Pairs a CinnoxUser with a suspending profile lookup that may return null and is typed by P.
 */
package com.m800.sdk.core.auth

interface LiveConnectInternalUser<out P : LiveConnectUserProfile> {
    val user : CinnoxUser

    suspend fun getProfile(forceRefresh: Boolean): P?
}
