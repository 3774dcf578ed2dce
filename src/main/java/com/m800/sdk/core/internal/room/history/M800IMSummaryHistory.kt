package com.m800.sdk.core.internal.room.history

/**
 * Chat summary of a session in history.
 */
interface M800IMSummaryHistory {

    val status: Int?

    val type: Int?

    val result: String?

    val errorCode: Int?
}
