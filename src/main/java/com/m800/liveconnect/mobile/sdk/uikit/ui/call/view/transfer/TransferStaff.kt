/*
 * Wraps a contact with an optional phone number. It offers the raw number for display and an
 * E.164-formatted version built against a given country. It also derives the call type from
 * whether a number exists.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer

import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider
import com.m800.liveconnect.mobile.sdk.uikit.utils.PhoneUtils
import com.m800.sdk.core.internal.contact.M800Contact

class TransferStaff(val contact: M800Contact, private val phoneNumber: String?) {

        val displayPhoneNumber: String?
                get() = phoneNumber
        
        /**
         * Returns null when there is no number; otherwise the country's code is applied before
         * E.164 formatting.
         */
        fun getFormattedPhoneNumber(currentCountry: CountryProvider.Country): String? {
                return phoneNumber?.run {
                        PhoneUtils.formatNumberE164(
                                PhoneUtils.getPhoneNumberWithCountryCode(this, currentCountry)
                        )
                }
        }

        // Staff without a phone number are reached on-net
        val callType: TransferStaffCallType
                get() = if (phoneNumber.isNullOrEmpty()) {
                        TransferStaffCallType.ONNET
                } else {
                        TransferStaffCallType.OFFNET
                }
}
