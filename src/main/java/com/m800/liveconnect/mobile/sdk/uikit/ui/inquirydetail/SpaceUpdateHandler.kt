/*
 * On each room update, stores the new room in the shared reference. It then recomputes the joined
 * state through ChatroomInfoViewModel's initIsJoinedUpdate, passing the room and user references
 * and the mediator.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import androidx.lifecycle.MediatorLiveData
import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlin.jvm.internal.Ref

internal class SpaceUpdateHandler(
    private val space: Ref.ObjectRef<LiveConnectRoom?>,
    private val user: Ref.ObjectRef<LiveConnectUserBase<*>?>,
    private val thisApply: MediatorLiveData<Boolean>
) : (LiveConnectRoom) -> Unit {
    override fun invoke(newSpace: LiveConnectRoom) {
        // Written before the call, so the recompute sees the new room. UserUpdateHandler does the
        // same for the user.
        space.element = newSpace
        ChatroomInfoViewModel.run {
            initIsJoinedUpdate(space, user, thisApply)
        }
    }
}
