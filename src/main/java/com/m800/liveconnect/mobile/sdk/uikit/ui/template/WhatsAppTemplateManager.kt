/*
 * Routes a WhatsApp engagement request to one of three destinations. Staff open a wa.me link
 * outside the app. Other users go to a channel-selection page, or straight to template selection
 * when a channel id is already known. Both in-app pages are pushed onto the LiveConnectUIManager
 * navigator with args holding an OperationInfo built from the page currently shown. The two pages
 * handle failure differently: the channel page logs and swallows errors, while the template page
 * lets a missing current page throw and quietly returns when there is no user eId.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.template

import android.content.Context

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.PackageUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger

private const val TAG = "WhatsAppTemplateManager"

object WhatsAppTemplateManager {
    /**
     * isStaff takes precedence, so visitorEid and channelId are ignored for staff. An empty
     * channelId counts as missing, so channelId = "" leads to the channel-selection page.
     */
    fun goEngagementFlow(
        context: Context,
        isStaff: Boolean,
        phoneNumber: String,
        visitorEid: String? = null,
        channelId: String? = null
    ) {
        logger.i(TAG, "goEngagementFlow: context=$context, isStaff=$isStaff, phoneNumber=$phoneNumber, visitorEid=$visitorEid, channelId=$channelId")
        // if in staff mode, jump to whatsapp
        if (isStaff) {
            openWhatsAppLinkPage(context, phoneNumber)
        } else {
            // channelId is null or empty, jump to select whatsapp engagement channel page
            if (channelId.isNullOrEmpty()) {
                openSelectWhatsappEngagementChannelPage(phoneNumber, visitorEid)
            } else {
                // open select template page
                openSelectTemplatePage(phoneNumber, visitorEid, channelId)
            }
        }
    }

    private fun openWhatsAppLinkPage(context: Context, phoneNumber: String) {
        val url = "https://wa.me/%s".format(phoneNumber)
        logger.i("LC#" + javaClass.simpleName, "openWhatsAppLinkPage: $url")
        PackageUtils.viewUri(context, url)
    }

    private fun openSelectWhatsappEngagementChannelPage(visitorPhoneNumber: String, visitorEid: String? = null) {
        try {
            // A null current page is turned into an exception so the catch below logs it and no
            // page is added.
            val currentPage = LiveConnectUIManager.getNavigator().getCurrentPage() ?: throw NullPointerException("currentPage is null")
            val operationInfo = OperationInfo(currentPage)
            val args = SelectWhatsappEngagementChannelPageArgs(visitorPhoneNumber, visitorEid, operationInfo)
            logger.i(TAG, "openSelectWhatsappEngagementChannelPage: $args")
            LiveConnectUIManager.getNavigator().addPage(
                Page.SELECT_WHATSAPP_ENGAGEMENT_CHANNEL,
                args
            )
        } catch (e: Exception) {
            logger.e(TAG, "openSelectWhatsappEngagementChannelPage error: ${e.message}")
        }
    }

    private fun openSelectTemplatePage(visitorPhoneNumber: String,
                                       visitorEid: String? = null,
                                       channelId: String) {
        // Unlike the channel-selection path, this exception is not caught here and propagates to
        // the caller of goEngagementFlow.
        val currentPage = LiveConnectUIManager.getNavigator().getCurrentPage() ?: throw NullPointerException("currentPage is null")
        val operationInfo = OperationInfo(currentPage)

        // The signed-in user's eId is passed as the staff mobile number. If the core, user or eId
        // is missing, the method returns without navigating or logging.
        val staffMobileNumber = LiveConnectCore.getDefaultInstance()
            ?.authenticationManager
            ?.currentUser
            ?.eId ?: return
        val args = SelectTemplateForEngagementPageArgs(
            channelId,
            staffMobileNumber,
            visitorPhoneNumber,
            visitorEid,
            operationInfo
        )

        LiveConnectUIManager.getNavigator().addPage(Page.SELECT_TEMPLATE, args)
    }
}
