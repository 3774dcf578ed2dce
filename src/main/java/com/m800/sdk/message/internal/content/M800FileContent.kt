/*
 * Carries a file message for a room: the files, an audio-note flag and an optional caption and
 * template payload.
 */
package com.m800.sdk.message.internal.content

import java.io.File

data class M800FileContent(
    override var roomID: String,
    override var inquiryID: String?,
    override var isPrivate: Boolean = false,
    var displayContent: M800DisplayContent,
    var fileList: List<File>,
    var isAudioNote: Boolean,
    var caption: String?,
    var templatePayload: String?
) : M800MessageContent()
