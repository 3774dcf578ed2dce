/*
 * A function object that is handed a number and an on-net flag. It places an off-net call to that
 * number for a contact. When the number is on-net and a phone type is known, it first saves the
 * number on the contact, then runs the caller-ID check before dialing.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.utils.OnAutoCliFinishListener
import com.m800.liveconnect.mobile.sdk.uikit.utils.handleOffnetCallWithCheckCli
import com.m800.liveconnect.mobile.sdk.uikit.utils.makeOffnetCall
import com.m800.liveconnect.mobile.sdk.uikit.utils.savePhoneNumber
import com.m800.sdk.core.internal.contact.LiveConnectPhoneType
import com.m800.sdk.core.internal.contact.M800Contact

class CallContactNumberCallback(
    private val type: LiveConnectPhoneType?,
    private val context: Context,
    private val contact: M800Contact,
    private val phoneNumber: String,
    private val roomId: String?
) : (String, Boolean) -> Unit {

    override fun invoke(num: String, isOnNet: Boolean) {
        if (isOnNet) {
            // Both the stored phoneNumber and the passed num go to savePhoneNumber.
            type?.let { savePhoneNumber(context, contact, it, phoneNumber, num) }
        }

        // Dialing happens only in the check's callback. The resulting CLI, which may be null, is
        // passed with the room id and the contact's eId, tagged as a contact-sourced call.
        handleOffnetCallWithCheckCli(context, null, false, object : OnAutoCliFinishListener {
            override fun onAutoCheckFinish(cliNumber: String?) {
                makeOffnetCall(num, roomId, contact.eId, cliNumber, M800AnalyticsParam.McSource.CONTACT)
            }
        })
    }
}
