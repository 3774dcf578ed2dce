package com.m800.sdk.message.internal.content

/**
 * Keys shared by the history content payload; the field names in that payload must match these
 * strings exactly.
 */
internal const val HISTORY_CONTENT_KEY = "content"
internal const val HISTORY_CALL_TRANSCRIPT_EVENT_LIST_KEY = "transcriptEventList"
internal const val HISTORY_CALL_RECORDING_EVENT_LIST_KEY = "recordingEventList"
