package com.m800.sdk.core.internal.room.history

/**
 * One transcript event of a call, with the transcript files it produced.
 */
interface M800TranscriptEventHistory {

    val fileList: List<M800IMFileHistory>
}
