/*
 * Fills the call screen's top info panel from a user-data list: title, avatar, subtitle and CRM
 * icon. It finds the map that has cloneCallInfo as a key and uses that entry's user data. For
 * inquiry rooms seen from the non-visitor side, the avatar comes from the inquiry status, then
 * connection data, then an engagement icon. Otherwise the avatar is set from the user data and
 * contact access.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.view.View
import androidx.core.content.ContextCompat
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.utils.isVisitor
import com.m800.liveconnect.mobile.sdk.uikit.utils.showEnquiryAvatar
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.internal.room.M800RoomType

/**
 * cloneCallInfo is the lookup key and the subtitle source; callInfo supplies inquiry, connection
 * data and CRM type. Being a function type, an instance can be passed wherever such a list
 * callback is expected.
 */
internal class UserInfoListCallback(
    private val cloneCallInfo: LiveConnectCallInfo?,
    private val proxy: AudioCallProxy,
    private val callInfo: LiveConnectCallInfo?
) : (ArrayList<Map<LiveConnectCallInfo, UserData>>) -> Unit {

    override fun invoke(userInfoList: ArrayList<Map<LiveConnectCallInfo, UserData>>) {
        // Matching uses key equality on LiveConnectCallInfo; if no map has the key, or its value
        // is null, the panel is left unchanged.
        userInfoList.firstOrNull {
            it.keys.contains(cloneCallInfo)
        }?.let {
            it[cloneCallInfo]?.let { userData ->
                proxy.mBinding.layoutCallTopViewInfo.lcTvTitle.text = userData.name
                proxy.mBinding.layoutCallTopViewInfo.lcAvatarIcon.visibility = View.VISIBLE

                val subtitle = cloneCallInfo?.subTitle
                // Any missing link in the chain gives false.
                val isContactAccessible = callInfo?.inquiry?.visitor?.profile?.contactAccessible ?: false
                // Only the non-visitor side in INQUIRY or OMNI_INQUIRY rooms gets the status-based
                // avatar; every other case goes to setData below.
                if (!isVisitor() && (userData.roomType == M800RoomType.INQUIRY || userData.roomType == M800RoomType.OMNI_INQUIRY)) {
                    val inquiryStatus = callInfo?.inquiry
                    if (inquiryStatus != null) {
                        // PENDING or TRANSFERRING tells showEnquiryAvatar how to render the
                        // inquiry state.
                        val isInquiryPendingOrTransferring =
                            LiveConnectInquiryStatus.PENDING == inquiryStatus.status
                                    || LiveConnectInquiryStatus.TRANSFERRING == inquiryStatus.status
                        proxy.mBinding.layoutCallTopViewInfo.lcAvatarIcon.showEnquiryAvatar(
                            inquiryStatus,
                            isInquiryPendingOrTransferring
                        )
                    } else {
                        // Used only when callInfo has no inquiry, and checked with the same two
                        // statuses.
                        val connectionData = callInfo?.connectionData
                        if (connectionData != null) {
                            val isInquiryPendingOrTransferring =
                                LiveConnectInquiryStatus.PENDING == connectionData.inquiryStatus
                                        || LiveConnectInquiryStatus.TRANSFERRING == connectionData.inquiryStatus
                            proxy.mBinding.layoutCallTopViewInfo.lcAvatarIcon.showEnquiryAvatar(
                                connectionData,
                                isInquiryPendingOrTransferring
                            )
                        } else if (proxy.isCurrentCallEngagement()) {
                            proxy.context?.let { context ->
                                val defaultIcon = ContextCompat.getDrawable(
                                    context,
                                    R.drawable.ic_virtual_number
                                )
                                proxy.mBinding.layoutCallTopViewInfo.lcAvatarIcon.showAvatar(defaultIcon)
                            }
                        }
                    }
                } else {
                    proxy.mBinding.layoutCallTopViewInfo.lcAvatarIcon.setData(
                        userData,
                        isContact = isContactAccessible,
                        detailChannel = callInfo?.inquiry?.detailChannel
                    )
                }
                // Null or empty hides the subtitle with GONE, so it takes no layout space.
                if (!subtitle.isNullOrEmpty()) {
                    proxy.mBinding.layoutCallTopViewInfo.lcTvSubtitle.text = subtitle
                    proxy.mBinding.layoutCallTopViewInfo.lcTvSubtitle.visibility = View.VISIBLE
                } else {
                    proxy.mBinding.layoutCallTopViewInfo.lcTvSubtitle.visibility = View.GONE
                }

                // Shown only for Salesforce calls whose user data has an omniType; everything else
                // hides it.
                if (callInfo?.crmType == MaaiiConnectCRMType.SALESFORCE && userData.omniType != null) {
                    proxy.mBinding.layoutCallTopViewInfo.ivCrmIcon.visibility = View.VISIBLE
                } else {
                    proxy.mBinding.layoutCallTopViewInfo.ivCrmIcon.visibility = View.GONE
                }
            }
        }
    }
}
