/*
 * Declares fetching announcements, optionally filtered by type, sorted and paged, and sending a
 * consent reply; both report through callbacks taking a nullable result and a nullable Throwable.
 */
package com.m800.sdk.core.internal.announcement

interface LiveConnectAnnouncementManager {

    fun getAnnouncements(
        announcementType: LiveConnectAnnouncementType? = null,
        sort: String? = null,
        offset: Int? = null,
        limit: Int? = null,
        callback: ((List<LiveConnectAnnouncement>?, Throwable?) -> Unit),
    )

    fun replyAnnouncement(
        announcementId: String,
        agreement: Boolean,
        callback: ((Int?, Throwable?) -> Unit)
    )
}
