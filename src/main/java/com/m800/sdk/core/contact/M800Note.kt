package com.m800.sdk.core.contact

import android.os.Parcelable

import java.util.Date

/**
 * A contact note, parcelable so it can be passed in an Intent or Bundle; every field may be null.
 */
interface M800Note: Parcelable {

    /**
     * Return id of note
     */
    val noteId: String?

    /**
     * The agent who write the note
     */
    val reporter: String?

    /**
     *  The note content
     */
    val note: String?

    /**
     *  Operation time
     */
    val updateAt: Date?
}
