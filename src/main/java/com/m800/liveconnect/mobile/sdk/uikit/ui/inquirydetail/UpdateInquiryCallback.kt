/*
 * Takes a fetched inquiry, publishes it to the view model's inquiry LiveData, and then has the
 * model fetch the profile for it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import kotlinx.coroutines.CoroutineScope

class UpdateInquiryCallback(
    private val model: ChatroomInfoViewModel,
    private val scope: CoroutineScope
) : (LiveConnectInquiry?, Throwable?) -> Unit {

    override fun invoke(inquiry: LiveConnectInquiry?, error: Throwable?) {
        // On error the held inquiry stays as it is and no profile is fetched.
        if (error != null) {
            logger.w("LC#${CoroutineScope::class.simpleName}", " updateInquiry error = ${error.message}")
            return
        }

        // Carry the staff-removal flag over from the inquiry currently held
        val previousInquiry = model.inquiryLiveData.value
        inquiry?.setHasOnStaffRemove(previousInquiry?.hasOnStaffRemove() ?: false)
        // A null inquiry with no error is still posted, which clears the LiveData, but no profile
        // fetch follows.
        model.inquiryLiveData.postValue(inquiry)
        inquiry?.run { model.fetchProfile(this) }
    }
}
