/*
 * Looks up the contact for the typed number after a pause, stores it on the view model, then
 * updates the keypad's name, icon and number-type views on the main thread.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.keypad

import android.content.Context
import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromContact
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun refreshContactDisplay(fragment: LiveConnectKeypadFragment, input: String, context: Context) {
    // delay is cancellable, so cancelling the coroutine within these 500 ms skips the lookup.
    delay(500)
    getLogger().i("LC#CoroutineScope", "updateContactDisplay = $input")
    fragment.mKeypadViewModel.matchedContact = fragment.mKeypadViewModel.getContactFromNumber(context, input)
    val userName = getUserNameFromContact(fragment.mKeypadViewModel.matchedContact)
    val numberType = fragment.getContactNumberPstnType(fragment.mKeypadViewModel.matchedContact, input)
    // The lookup and label values are computed on the caller's dispatcher; only the view updates
    // switch to Main.
    withContext(Dispatchers.Main) {
        // Hidden only for a matched contact whose input does not start with "#"; "#123" stays
        // visible even with a match.
        fragment.mBinding.keypad.keypadNumberType.setVisibility(
            if (fragment.mKeypadViewModel.matchedContact != null && !input.startsWith("#")) View.GONE else View.VISIBLE
        )
        fragment.mBinding.keypad.keypadNumberName.setText(userName)
        fragment.mBinding.keypad.keypadContactIcon.setColorFilter(getColorSecondary())

        // STAFF shows the agent icon and any other provider shows the customer icon; a null
        // contact or provider clears the icon with resource 0.
        fragment.mKeypadViewModel.matchedContact?.provider?.let {
            if (it == LiveConnectContactProviderType.STAFF) {
                fragment.mBinding.keypad.keypadContactIcon.setImageResource(R.drawable.ic_agent)
            } else {
                fragment.mBinding.keypad.keypadContactIcon.setImageResource(R.drawable.ic_customer)
            }
        } ?: fragment.mBinding.keypad.keypadContactIcon.setImageResource(0)

        numberType?.let {
            fragment.mBinding.keypad.keypadPstnType.setText(it)
            fragment.mBinding.keypad.keypadPstnType.setVisibility(View.VISIBLE)
        } ?: fragment.mBinding.keypad.keypadPstnType.setVisibility(View.GONE)
    }
}
