/*
 * On each admin flag, null included, stores it in the isAdmin ref. It then reruns
 * initIsOwnerUpdateOwnerShip with the admin, space and user refs and the mediator. Any other
 * holder of the same isAdmin ref sees the new flag.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import androidx.lifecycle.MediatorLiveData
import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlin.jvm.internal.Ref

class OwnerAdminUpdater(
    private val isAdmin: Ref.ObjectRef<Boolean>,
    private val space: Ref.ObjectRef<LiveConnectRoom>,
    private val user: Ref.ObjectRef<LiveConnectUserBase<*>>,
    private val thisApply: MediatorLiveData<Boolean>
) : (Boolean?) -> Unit {
    override fun invoke(p0: Boolean?) {
        this.isAdmin.element = p0
        initIsOwnerUpdateOwnerShip(
            this.isAdmin,
            this.space,
            this.user,
            thisApply
        )
    }
}
