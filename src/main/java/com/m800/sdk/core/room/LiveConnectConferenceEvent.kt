package com.m800.sdk.core.room

/**
 * Defines the details of a LiveConnect conference event.
 *
 * This class provides access to the essential information related to a LiveConnect conference event, which can include events such as user status changes during a conference call.
 *
 */
class LiveConnectConferenceEvent internal constructor(val conferenceId: String?,
                                                      val userList: List<LiveConnectConferenceUser>?)
