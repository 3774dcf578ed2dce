/*
 * Turns a list of staff caller-ID records from the API into CinnoxCallerId objects for the
 * callback. It passes the throwable on failure and a list on success.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.call.CinnoxCallerId
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.network.data.StaffProfileData

internal class TrunkOutDisplayNumbersCallback(
    private val callback: (List<CinnoxCallerId>?, Throwable?) -> Unit,
    context: M800Context,
) : ApiResponseCallback<ApiResponse<List<StaffProfileData.StaffCliData>>>(context, true) {

    override fun onApiResponseResult(
        response: ApiResponse<List<StaffProfileData.StaffCliData>>?,
        throwable: Throwable?,
    ) {
        if (throwable != null) {
            callback(null, throwable)
        } else {
            // Entries without a number are skipped
            val responseCallerIds = response?.result
                ?.filter {
                    // Records without a number are dropped; a blank but non-null number is kept.
                    it.number != null
                }
                ?.map {
                    // Null text fields become empty strings and null call or SMS flags become
                    // false; for example, a record with number and nothing else gives a caller ID
                    // with that number, empty strings and false, false.
                    CinnoxCallerId(
                        it.displayName.orEmpty(),
                        it.number.orEmpty(),
                        it.countryCode.orEmpty(),
                        it.global,
                        it.eid.orEmpty(),
                        it.type.orEmpty(),
                        it.id.orEmpty(),
                        it.supportCall ?: false,
                        it.supportSms ?: false
                    )
                }
                .orEmpty()
            // Because of orEmpty, a missing result gives an empty list, not null.
            callback(responseCallerIds, null)
        }
    }
}
