/*
 * Sets the enabled state of the call and message buttons, tinting the message button secondary
 * when SMS is enabled and body black otherwise; nothing changes while the fragment has no context.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.keypad

import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary

internal fun applyCountryCodeAndRate(fragment: LiveConnectKeypadFragment, isValidateUserInput: Boolean, isSMSEnable: Boolean) {
    if (fragment.context != null) {
        fragment.mBinding.ibCall.setEnabled(isValidateUserInput)
        fragment.mBinding.ibMessage.setEnabled(isSMSEnable)
        fragment.mBinding.ibMessage.setColorFilter(if (isSMSEnable) getColorSecondary() else getColorBodyBlack())
    }
}
