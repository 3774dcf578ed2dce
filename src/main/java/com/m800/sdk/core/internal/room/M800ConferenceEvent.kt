/*
 * Plain holder pairing a conference id with a list of conference users.
 */
package com.m800.sdk.core.internal.room

class M800ConferenceEvent(val conferenceId: String, val users: List<M800ConferenceUser>)
