/*
 * Records an inquiry handed to this callback into a box shared with the room and user callbacks,
 * then recomputes ownership into the MediatorLiveData from all three boxes.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import androidx.lifecycle.MediatorLiveData

import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectRoom

import kotlin.jvm.internal.Ref
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.ChatroomInfoViewModel.Companion.updateOwnerShip

internal class InitIsOwnerInquiryCallback(
    private val inquiry: Ref.ObjectRef<BaseInquiry>,
    private val space: Ref.ObjectRef<LiveConnectRoom>,
    private val user: Ref.ObjectRef<LiveConnectUserBase<*>>,
    private val thisApply: MediatorLiveData<Boolean>

) : (LiveConnectInquiry) -> Unit {
    override fun invoke(i: LiveConnectInquiry) {
        // This must happen before updateOwnerShip, which reads this same box.
        inquiry.element = i
        updateOwnerShip(space, user, thisApply, inquiry)
    }
}
