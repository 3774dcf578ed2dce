/*
 * Declares the read-only, parcelable view of an email channel: its identity and address, its
 * sources and first email profile, feature setting, engagement flag, the combined email allow list
 * and its BCC settings.
 */
package com.m800.sdk.core.internal.staff

import android.os.Parcelable

import com.m800.sdk.core.internal.network.data.InquiryData
import com.m800.sdk.core.internal.network.service.data.EmailChannelData
import com.m800.sdk.core.internal.visitor.LiveConnectFeatureSetting

interface LiveConnectChannel: Parcelable {
    val id: String?
    val displayName: String?
    val mailAddress: String?
    val sources: List<EmailChannelData.Source>?
    val emailProfile: InquiryData.GetInquiryVendorDataEmailResult?
    val featureSetting: LiveConnectFeatureSetting
    val isAllowToEngagement: Boolean
    val emailAllowList: List<String>
    val bccInfo: EmailChannelData.BccInfo?
}
