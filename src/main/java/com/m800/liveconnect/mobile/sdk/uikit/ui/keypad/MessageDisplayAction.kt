/*
 * When invoked as a function, picks what the message action does from the two flags.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.keypad

import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager

internal class MessageDisplayAction(
    private val smsEnable: Boolean,
    private val waEnable: Boolean,
    private val fragment: LiveConnectKeypadFragment
) : () -> Unit {
    override fun invoke() {
        // Both flags open the choice dialog, smsEnable alone goes to the SMS flow, and neither
        // flag shows the SMS upgrade dialog; waEnable alone matches no branch.
        when {
            smsEnable && waEnable -> fragment.showMessageActionDialog()
            smsEnable && !waEnable -> {
                fragment.goSmsFlow()
            }
            !smsEnable && !waEnable -> {
                UpgradeManager.showUpgradeDialog(Upgrade.SMS)
            }
        }
    }
}
