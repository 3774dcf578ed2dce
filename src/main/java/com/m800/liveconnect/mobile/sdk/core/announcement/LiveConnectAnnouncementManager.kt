package com.m800.liveconnect.mobile.sdk.core.announcement

/**
 * Callers always receive exactly one of a result or a throwable; the callbacks may arrive
 * asynchronously.
 */
interface LiveConnectAnnouncementManager {

    /**
     *
     * Function to call Api to fetch announcement
     *
     * @param announcementType for the annoucment type
     * @param sort for the sort of the annoucment list
     * @param offset
     * @param limit
     * @param callback for pass all of the annoucment list back.
     */
    fun getAnnouncements(
        announcementType: LiveConnectAnnouncementType? = null,
        sort: String? = null,
        offset: Int? = null,
        limit: Int? = null,
        callback: (List<LiveConnectAnnouncement>?, Throwable?) -> Unit
    )

    /**
     *
     * Function to call Api to reply the annoucment
     *
     * @param announcementId for specify annoucement
     * @param agreement for specify the user agree or not
     * @param callback for passing the result back.
     */
    fun replyAnnouncement(
        announcementId: String,
        agreement: Boolean,
        callback: (statusCode: Int?, throwable: Throwable?) -> Unit
    )
}
