/*
 * Records a delivered room into the shared room box, then recomputes ownership from the room, user
 * and inquiry boxes, so the result reflects whichever of the three arrived last.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import androidx.lifecycle.MediatorLiveData

import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.internal.room.LiveConnectRoom

import kotlin.jvm.internal.Ref
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.ChatroomInfoViewModel.Companion.updateOwnerShip

internal class InitIsOwnerSpaceCallback(
    private val space: Ref.ObjectRef<LiveConnectRoom>,
    private val user: Ref.ObjectRef<LiveConnectUserBase<*>>,
    private val thisApply: MediatorLiveData<Boolean>,
    private val inquiry: Ref.ObjectRef<BaseInquiry>
) : (LiveConnectRoom) -> Unit {
    override fun invoke(room: LiveConnectRoom) {
        // Stored first so that the recomputation reads this room.
        space.element = room
        updateOwnerShip(space, user, thisApply, inquiry)
    }
}
