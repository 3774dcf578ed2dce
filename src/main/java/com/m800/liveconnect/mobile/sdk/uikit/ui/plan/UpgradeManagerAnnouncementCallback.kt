/*
 * Splits fetched announcements by type: items that are not BANNER go to
 * UpgradeManager.announcementData, and only the newest BANNER item becomes bannerData. Each flag
 * is posted only when its part has content.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.plan

import com.m800.sdk.core.internal.announcement.LiveConnectAnnouncement
import com.m800.sdk.core.internal.announcement.M800AnnouncementType

internal val ANNOUNCEMENT_CALLBACK = fun (data: List<LiveConnectAnnouncement>?, error: Throwable?) {
    if (data.isNullOrEmpty()) return

    val bannerList = data.filter { it.type != M800AnnouncementType.BANNER }
    val announcementList = data.filter { it.type == M800AnnouncementType.BANNER }
    // A missing startTime counts as 0, so any dated item outranks it. On ties, maxByOrNull keeps
    // the first item in the list.
    val shownAnnouncement = announcementList.maxByOrNull { it.startTime?.time ?: 0L }

    if (bannerList.isNotEmpty()) {
        UpgradeManager.announcementData = bannerList
        UpgradeManager.hasAnnouncement.postValue(true)
    }
    if (shownAnnouncement != null) {
        UpgradeManager.bannerData = listOf(shownAnnouncement)
        UpgradeManager.hasBanner.postValue(true)
    }
}
