package com.m800.sdk.core.internal.room.history

import android.os.Parcelable

/**
 * Mention data of a message: the mention description and the eids of the users mentioned.
 */
interface M800IMMentionHistory : Parcelable {

    /**
     * Description of mention.
     *
     * @return Description of mention.
     */
    val mentionRoom: String

    /**
     * List of eid of mention users.
     *
     * @return List of eid of mention users.
     */
    val mentionEidList: List<String>
}
