package com.m800.sdk.core.announcement

/**
 * Results arrive only through the callbacks, with either a result or an error set, never both.
 */
interface LiveConnectAnnouncementManager {

    /**
     * Get a list of announcements
     *
     * @param announcementType Announcement type. Default: null
     * @param sort Sort order. Default: null
     * @param offset Number of items to skip. Default: null
     * @param limit Number of items to return. Default: null
     * @param callback A callback returns a list of LiveConnectAnnouncement
     */
    fun getAnnouncements(
        announcementType: LiveConnectAnnouncementType? = null,
        sort: String? = null,
        offset: Int? = null,
        limit: Int? = null,
        callback: (result: List<LiveConnectAnnouncement>?, error: Throwable?) -> Unit
    )

    /**
     * Reply announcement using announcement ID and agreement
     *
     * @param announcementId Announcement ID
     * @param agreement Reply agree or disagree
     * @param callback A callback returns response result
     */
    fun replyAnnouncement(
        announcementId: String,
        agreement: Boolean,
        callback: (result: Int?, error: Throwable?) -> Unit
    )
}
