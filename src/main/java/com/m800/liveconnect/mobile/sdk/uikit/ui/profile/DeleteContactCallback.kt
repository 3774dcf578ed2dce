/*
 * Reports a contact deletion result to a boolean callback. After a confirmed deletion it resets
 * the visitor profile model: it reloads the room, rebuilds the profile for offnet visitor rooms
 * and clears the contact.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.genProfile
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCustomDataPhoneNumber
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.M800RoomType

internal class DeleteContactCallback(
    private val callback: (Boolean) -> Unit,
    private val model: VisitorProfileViewModel
) : (Boolean?, Throwable?) -> Unit {
    override fun invoke(deleted: Boolean?, error: Throwable?) {
        error?.let { throwable ->
            logger.errorException(model.TAG, "deleteCustomerContact error", throwable)
        }
        // A null result counts as not deleted.
        callback.invoke(deleted ?: false)
        if (deleted == true) {
            model.eId?.let {
                model.loadRoomAndUpdate(it)
                // For VISITOR_OFFNET rooms the profile is regenerated from the eId and the room's
                // custom-data phone number.
                if (model.room.value?.type == M800RoomType.VISITOR_OFFNET) genProfile(
                    it,
                    model.room.value?.getCustomDataPhoneNumber()
                ).also {
                    model.profile.postValue(it)
                }
            }
            model.contact.postValue(null)
        }
    }
}
