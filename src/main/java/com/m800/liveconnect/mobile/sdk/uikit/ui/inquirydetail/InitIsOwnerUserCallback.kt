/*
 * Records a delivered user into the shared user box and recomputes ownership from all three boxes;
 * its constructor takes the boxes in a different order than the sibling callbacks.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import androidx.lifecycle.MediatorLiveData

import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.internal.room.LiveConnectRoom

import kotlin.jvm.internal.Ref
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.ChatroomInfoViewModel.Companion.updateOwnerShip

internal class InitIsOwnerUserCallback(
    private val user: Ref.ObjectRef<LiveConnectUserBase<*>>,
    private val space: Ref.ObjectRef<LiveConnectRoom>,
    private val thisApply: MediatorLiveData<Boolean>,
    private val inquiry: Ref.ObjectRef<BaseInquiry>
) : (LiveConnectUserBase<*>) -> Unit {

    override fun invoke(u: LiveConnectUserBase<*>) {
        // Set before recomputing so updateOwnerShip sees this user.
        user.element = u
        updateOwnerShip(space, user, thisApply, inquiry)
    }

}
