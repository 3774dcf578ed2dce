package com.m800.sdk.message.internal.content

import com.m800.sdk.core.internal.message.M800Message

/**
 * A message to forward. fileIds names the files of the message to forward (null for all of them),
 * invalidFileIds the corrupt ones to leave out.
 */
data class M800ForwardContent(
    val fileIds: List<String>?,
    val message: M800Message,
    val invalidFileIds: List<String>?,
    val styledText: String?
)
