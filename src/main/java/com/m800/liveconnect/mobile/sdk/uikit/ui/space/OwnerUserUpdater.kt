/*
 * On each user emission, null included, writes the user into the user ref. It then calls
 * initIsOwnerUpdateOwnerShip with the admin, space and user refs and the mediator, so all three
 * current values feed the result.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import androidx.lifecycle.MediatorLiveData
import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlin.jvm.internal.Ref

class OwnerUserUpdater(
    private val user: Ref.ObjectRef<LiveConnectUserBase<*>>,
    private val isAdmin: Ref.ObjectRef<Boolean>,
    private val space: Ref.ObjectRef<LiveConnectRoom>,
    private val thisApply: MediatorLiveData<Boolean>
) : (LiveConnectUserBase<*>?) -> Unit {
    override fun invoke(p0: LiveConnectUserBase<*>?) {
        this.user.element = p0
        initIsOwnerUpdateOwnerShip(
            this.isAdmin,
            this.space,
            this.user,
            thisApply
        )
    }

}
