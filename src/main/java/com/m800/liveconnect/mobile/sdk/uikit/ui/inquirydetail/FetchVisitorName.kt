/*
 * Reads a visitor's profile, without forcing a reload, and shows the name derived from it as the
 * channel detail.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorNameFromVisitorProfile
import com.m800.sdk.core.visitor.LiveConnectVisitor
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile

internal suspend fun InquiryDetailViewModel.fetchVisitorNameUpdate(visitor: LiveConnectVisitor) {
    // A null profile still reaches the name helper.
    val profile: LiveConnectVisitorProfile? = visitor.getProfile(false)
    channelDetail.value = getVisitorNameFromVisitorProfile(profile)
}
