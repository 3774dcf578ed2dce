/*
 * Conference id plus users; constructible only inside this module.
 */
package com.m800.sdk.core.room

class M800ConferenceEvent internal constructor(
    val conferenceId: String,
    val users: List<M800ConferenceUser>)
