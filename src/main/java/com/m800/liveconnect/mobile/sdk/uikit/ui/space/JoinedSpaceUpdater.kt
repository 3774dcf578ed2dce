/*
 * Called with each new room, which may be null. It stores the room in the space ref, then reruns
 * initIsJoinedUpdate with the space and user refs and the mediator.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import androidx.lifecycle.MediatorLiveData
import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlin.jvm.internal.Ref

class JoinedSpaceUpdater(
    private val space: Ref.ObjectRef<LiveConnectRoom>,
    private val user: Ref.ObjectRef<LiveConnectUserBase<*>>,
    private val thisApply: MediatorLiveData<Boolean>
) : (LiveConnectRoom?) -> Unit {
    override fun invoke(p0: LiveConnectRoom?) {
        this.space.element = p0
        initIsJoinedUpdate(this.space, this.user, thisApply)
    }
}
