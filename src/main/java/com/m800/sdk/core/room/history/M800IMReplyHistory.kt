/*
 * Parcelable, read-only view of a replied-to message: its sender, ID, type, text, file,
 * translation, and deleted, edited and hidden flags.
 */
package com.m800.sdk.core.room.history

import com.m800.sdk.core.internal.room.history.M800IMFileHistory
import com.m800.sdk.core.internal.room.history.M800IMTranslationHistory

import android.os.Parcelable

import com.m800.sdk.core.auth.CinnoxUser

interface M800IMReplyHistory : Parcelable {

    val fromUser: CinnoxUser

    /**
     * Nullable, as are the file count, text and translation.
     */
    val messageFile: M800IMFileHistory?

    val messageFileCount: Int?

    val messageId: String

    val messageText: String?

    val messageType: Int

    val isDeleted: Boolean

    val isEdited: Boolean

    val isHidden: Boolean

    val messageTranslation: M800IMTranslationHistory?

}
