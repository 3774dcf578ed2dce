/*
 * Shared preview-gallery constants, file-type groupings and a helper that merges deleted-file
 * entries kept in preferences for a batch of messages.
 */
@file:JvmName("PreviewGalleryViewModelKt")

package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.sdk.core.internal.message.M800Message

private const val PREVIEW_PAGE_SIZE = 15

const val FAKE_MEDIA_PLACEHOLDER = "fake_media_placeholder"

val MEDIA_TYPE = setOf(
    M800Message.FileInfo.FileType.IMAGE,
    M800Message.FileInfo.FileType.VIDEO
)

val FILE_TYPE = setOf(M800Message.FileInfo.FileType.OTHER)

/**
 * Unlike FILE_TYPE, which holds only OTHER, this group also includes AUDIO.
 */
val AUDIO_AND_FILE_TYPE = setOf(
    M800Message.FileInfo.FileType.AUDIO,
    M800Message.FileInfo.FileType.OTHER
)

/**
 * Looks up one preference string set per message id, keyed by the fixed prefix plus the id, and
 * unions them, so ids m1 and m2 give two lookups. Duplicates collapse, and empty data gives an
 * empty set.
 */
fun genDeletedFileSet(
    context: Context,
    preferenceUtils: PreferenceUtils,
    data: List<ShareMediaData>
): Set<String> = mutableSetOf<String>().apply {
    val messageIdList = data.map { it.messageId }
    messageIdList.forEach { messageId ->
        addAll(
            preferenceUtils.getStringSet(
                context,
                "preference_key_deleted_file_prefix" + messageId
            )
        )
    }
}
