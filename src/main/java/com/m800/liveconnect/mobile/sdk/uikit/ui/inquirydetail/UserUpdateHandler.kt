/*
 * On each user update, stores the new user in the shared reference. It then recomputes the joined
 * state through ChatroomInfoViewModel's initIsJoinedUpdate, passing the room and user references
 * and the mediator.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import androidx.lifecycle.MediatorLiveData
import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlin.jvm.internal.Ref

internal class UserUpdateHandler(
    private val user: Ref.ObjectRef<LiveConnectUserBase<*>?>,
    private val space: Ref.ObjectRef<LiveConnectRoom?>,
    private val thisApply: MediatorLiveData<Boolean>
) : (LiveConnectUserBase<*>) -> Unit {
    override fun invoke(newUser: LiveConnectUserBase<*>) {
        // Written before the call, so the recompute sees the new user. SpaceUpdateHandler does the
        // same for the room.
        user.element = newUser
        ChatroomInfoViewModel.run {
            initIsJoinedUpdate(space, user, thisApply)
        }
    }
}
