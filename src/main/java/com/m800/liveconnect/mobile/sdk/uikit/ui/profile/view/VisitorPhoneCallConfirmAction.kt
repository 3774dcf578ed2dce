/*
 * Confirms a visitor phone call: when enable is set, it saves the edited number to the current
 * contact. It then starts the offnet call through the CLI check, and that check's listener dials
 * the visitor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.liveconnect.mobile.sdk.uikit.utils.handleOffnetCallWithCheckCli
import com.m800.liveconnect.mobile.sdk.uikit.utils.savePhoneNumber
import com.m800.sdk.core.internal.contact.LiveConnectPhoneType

internal class VisitorPhoneCallConfirmAction(
    private val fragment: VisitorPersonalTabFragment,
    private val type: LiveConnectPhoneType,
    private val phoneNumber: String,
    private val eId: String,
) : (String, Boolean) -> Unit {
    override fun invoke(number: String, enable: Boolean) {
        if (enable) {
            // With no contact loaded, the save is skipped but the call still goes ahead; the save
            // receives both the original phoneNumber and the edited number.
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

        // The call uses the edited number argument.
        handleOffnetCallWithCheckCli(
            fragment.context,
            null,
            false,
            VisitorCallAutoCliFinishListener(
                fragment,
                eId,
                number
            )
        )
    }
}
