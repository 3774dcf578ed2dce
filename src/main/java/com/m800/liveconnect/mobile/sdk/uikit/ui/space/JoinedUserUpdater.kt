/*
 * Called with each new user, which may be null. It stores the user in the user ref, then reruns
 * initIsJoinedUpdate with both refs and the mediator, so a change to either input is recomputed.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import androidx.lifecycle.MediatorLiveData
import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlin.jvm.internal.Ref

class JoinedUserUpdater(
    private val user:  Ref.ObjectRef<LiveConnectUserBase<*>>,
    private val space: Ref.ObjectRef<LiveConnectRoom>,
    private val thisApply: MediatorLiveData<Boolean>
) : (LiveConnectUserBase<*>?) -> Unit {
    override fun invoke(p0: LiveConnectUserBase<*>?) {
        this.user.element = p0
        initIsJoinedUpdate(
            this.space,
            this.user,
            thisApply
        )
    }
}
