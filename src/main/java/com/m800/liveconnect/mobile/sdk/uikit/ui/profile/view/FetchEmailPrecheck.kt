/*
 * Checks one email address of a contact and then either opens the send-email page in engagement
 * mode or shows why it can't. The view model returns precheck data or an error through a callback.
 * Errors become dialogs. On success, work moves into the fragment's view lifecycle scope, which
 * reads the address's block-list result and the email channels before navigating.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email.EngagementInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email.SendEmailMode
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email.SendEmailPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.showEmailErrorDialog
import com.m800.liveconnect.mobile.sdk.uikit.utils.showEmailInBlockListDialog
import com.m800.liveconnect.mobile.sdk.uikit.utils.showNoChannelToast
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.staff.EmailErrorType
import com.m800.sdk.message.internal.content.M800EmailUserInfoContent

internal fun fetchEmailPrecheck(
    fragment: VisitorPersonalTabFragment,
    view: View,
    contact: M800Contact,
    email: String
) {
    // A null contact id is sent as an empty string, and the single address is wrapped in a
    // one-element list.
    fragment.mViewModel.fetchEmailPrecheckData(
        contactEid = contact.id ?: "",
        emails = listOf(email)
    ) { precheckData, error ->
        if (error != null) {
            // API errors carry a code that maps to an EmailErrorType for a specific dialog; any
            // other error gets the general error dialog.
            if (error is M800ApiErrorException) {
                showEmailErrorDialog(
                    context = view.context,
                    errorCode = EmailErrorType.fromValue(error.code),
                    isAdmin = UpgradeManager.isAdmin.value == true,
                    selectedChannelName = null
                )
            } else {
                fragment.showGeneralErrorDialog()
            }
            // Returning here stops the success path below from running after an error.
            return@fetchEmailPrecheckData
        }

        // If the fragment has no view lifecycle owner at this moment, the null checks skip the
        // whole block and nothing is shown.
        fragment.viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
            // Defaults to -1 when there is no data or no entry for this exact address. A value of
            // 0 goes to compose, while 5 or -1 both go to the block-list dialog.
            val remainingBlockTimeHours = precheckData?.blockListResult?.firstOrNull {
                it.checkedMail == email
            }?.remainingBlockTimeHours ?: -1

            if (remainingBlockTimeHours == 0) {
                // No remaining block time, go to compose
                if (precheckData?.emailChannels.isNullOrEmpty()) {
                    showNoChannelToast(fragment.context)
                    return@launch
                }

                // Find the first channel that allows engagement
                val channelInfo = precheckData?.emailChannels?.firstOrNull {
                    it.isAllowToEngagement
                }

                // Channels exist but none allows engagement, so this specific error dialog is
                // shown instead of the no-channel toast.
                if (channelInfo == null) {
                    showEmailErrorDialog(
                        context = view.context,
                        errorCode = EmailErrorType.ERROR_CODE_NO_AVAILABLE_ENGAGEMENT_CHANNEL_ERROR,
                        isAdmin = UpgradeManager.isAdmin.value == true,
                        selectedChannelName = null
                    )
                    return@launch
                }

                // BCC addresses are passed only when the channel's BCC info is present and its
                // enabled flag is exactly true; otherwise the value is null.
                val bccList = channelInfo.bccInfo?.takeIf { it.enabled == true }?.bccList
                // The chosen channel supplies only the BCC list; the page receives the full
                // channel list, and precheckData is known non-null here after the empty check
                // above.
                LiveConnectUIManager.navigator.addPage(
                    page = Page.SEND_EMAIL,
                    args = SendEmailPageArgs(
                        null,
                        EngagementInfo(
                            toUserEmailInfo = M800EmailUserInfoContent(
                                name = contact.getFormattedName(),
                                address = email
                            ),
                            selectedContact = contact,
                            engagementChannelList = precheckData.emailChannels
                        ),
                        null,
                        null,
                        SendEmailMode.Engagement,
                        M800AnalyticsParam.McSource.CONTACT,
                        precheckData.emailSignature,
                        bccList
                    )
                )
            } else {
                // Email is blocked or has no check result, show dialog
                fragment.activity.showEmailInBlockListDialog(remainingBlockTimeHours)
            }
        }
    }
}
