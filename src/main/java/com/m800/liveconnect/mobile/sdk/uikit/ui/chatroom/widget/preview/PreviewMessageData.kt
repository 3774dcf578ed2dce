/*
 * Holds one message's data for a preview as a value type: the id and edit/delete flags are
 * required, the other metadata is nullable, the text is paired with its mention list, and the
 * attachment fields default to null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionData
import com.m800.liveconnect.mobile.sdk.uikit.utils.TranslationButtonState
import com.m800.sdk.core.internal.message.M800Message
import java.util.Date

/**
 * Equality, hashCode and copy cover every constructor property, including the mutable
 * fileThumbnail, so changing that property alters how the instance compares with and hashes
 * against others.
 */
data class PreviewMessageData(
    val messageID: String,
    val date: Date?,
    val senderEID: String?,
    val contentType: M800Message.ContentType?,
    val text: Pair<String, List<MentionData>>?,
    val translationButtonState: TranslationButtonState?,
    val translationInfo: M800Message.TranslationInfo?,
    val seq: Long?,
    val isEdited: Boolean,
    val isDeleted: Boolean,
    val prechatInfo: M800Message.PrechatInfo? = null,
    // attachment related
    val fileID: String? = null,
    val fileType: M800Message.FileInfo.FileType? = null,
    val fileName: String? = null,
    val fileMimeType: String? = null,
    val fileSize: Long? = null,
    val filePreviewUrl: String? = null,
    val fileDownloadUrl: String? = null,
    val fileDuration: Long? = null,
    var fileThumbnail: String? = null,
    val fileCount: Int? = null,
    val message: M800Message? = null
)
