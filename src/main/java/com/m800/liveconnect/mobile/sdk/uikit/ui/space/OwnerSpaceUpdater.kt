/*
 * On each room emission, null included, writes the room into the space ref. It then recomputes
 * through initIsOwnerUpdateOwnerShip, using the latest admin flag and user already held in their
 * refs.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import androidx.lifecycle.MediatorLiveData
import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlin.jvm.internal.Ref

class OwnerSpaceUpdater(
    private val space: Ref.ObjectRef<LiveConnectRoom>,
    private val isAdmin: Ref.ObjectRef<Boolean>,
    private val user: Ref.ObjectRef<LiveConnectUserBase<*>>,
    private val thisApply: MediatorLiveData<Boolean>
) : (LiveConnectRoom?) -> Unit {
    override fun invoke(p0: LiveConnectRoom?) {
        this.space.element = p0
        initIsOwnerUpdateOwnerShip(
            this.isAdmin,
            this.space,
            this.user,
            thisApply
        )
    }

}
