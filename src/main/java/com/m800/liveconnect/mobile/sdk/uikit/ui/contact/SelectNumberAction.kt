/*
 * Click action for choosing one of a contact's numbers: it resolves the phone type from the
 * verifiable data and, for a non-empty number, either places a call or opens an SMS chat room
 * through the view model.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.sdk.core.internal.contact.LiveConnectPhoneType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.contact.M800ContactVerifiableData

class SelectNumberAction(
    private val data: M800ContactVerifiableData,
    private val number: String,
    private val isOffnetCall: Boolean,
    private val viewModel: ContactListViewModel,
    private val context: Context,
    private val contact: M800Contact,
    private val featurePermissionHelper: FeaturePermissionHelper?
) : () -> Unit {
    override fun invoke() {
        val contactType = LiveConnectPhoneType.fromValue(data.type)
        // An empty number makes the action a no-op.
        if (number.isNotEmpty()) {
            // When the flag is false the number goes to the SMS chat room rather than a call.
            if (isOffnetCall) {
                viewModel.callContactNumber(context, contact, number, contactType)
            } else {
                viewModel.switchToSmsChatroom(contact, number, featurePermissionHelper)
            }
        }
    }
}
