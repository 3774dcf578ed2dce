package com.m800.liveconnect.mobile.sdk.core.room.history

import android.os.Parcelable

/**
 * see [M800IMMentionHistory]
 */
interface LiveConnectIMMentionHistory : Parcelable {

    /**
     * The eid of users mentioned on this message.
     */
    val mentionEidList: List<String>

    /**
     * Nullable, unlike the eid list, which is always present but may be empty.
     */
    val mentionRoom: String?
}
