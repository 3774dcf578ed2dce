/*
 * Handles the SMS choice for a visitor phone: when checked, it saves the edited number to the
 * current contact. It then asks navigateToSmsInboxIfEnabled, using the feature permission helper,
 * to open the SMS inbox for that number from the visitor contact page.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.navigateToSmsInboxIfEnabled
import com.m800.liveconnect.mobile.sdk.uikit.utils.savePhoneNumber
import com.m800.sdk.core.internal.contact.LiveConnectPhoneType

internal class VisitorPhoneSmsAction(
    private val fragment: VisitorPersonalTabFragment,
    private val type: LiveConnectPhoneType,
    private val phoneNumber: String
) : (String, Boolean) -> Unit {
    override fun invoke(number: String, checked: Boolean) {
        if (checked) {
            // A missing contact only skips the save; navigation is attempted whatever the value of
            // checked.
            fragment.mViewModel.contact.value?.let {
                savePhoneNumber(
                    fragment.context,
                    it,
                    type,
                    phoneNumber,
                    number
                )
            }
        }

        // As in the call action, SMS navigation uses the edited number.
        navigateToSmsInboxIfEnabled(
            fragment.mFeaturePermissionHelper,
            number,
            Page.VISITOR_CONTACT,
            VisitorSwitchToSmsChatroomAction(fragment, number)
        )
    }
}
