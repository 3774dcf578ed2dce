/*
 * Fills the video call's avatar frame and default remote view with the remote party's user data.
 * It reads and writes Ref holders shared with the caller, so name changes are visible outside. A
 * log tag is built with a helper that resolves names for anonymous and companion classes. Direct
 * calls with a customer contact get cleared views instead of user data.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video

import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.getAvatarCrmType
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.contact.LiveConnectContact
import com.m800.sdk.core.contact.LiveConnectContactProviderType
import com.m800.sdk.core.room.LiveConnectRoomType
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

// Anonymous classes: the part between the package and the first '$'; companions: the enclosing class
private val Class<*>.simpleNameOfAnonymous: String?
    get() = when {
        // For example, a.b.Foo$1 yields Foo.
        isAnonymousClass -> name.substring(name.lastIndexOf('.') + 1, name.indexOf('$'))
        kotlin.isCompanion -> enclosingClass?.simpleName
        else -> simpleName
    }

internal class UserDataLoader(private val outer: LoadUserDataScope,

                              private val contact: Ref.ObjectRef<LiveConnectContact>,
                              private val roomType: Ref.ObjectRef<LiveConnectRoomType>,
                              private val remoteVisibility: Ref.IntRef,
                              private val name: Ref.ObjectRef<String>,
                              private val lastName: Ref.ObjectRef<String>){

    fun load(){
        // This is null when the contact is null and is passed through unchanged as UserData's
        // crmType.
        val crmType = contact.element?.getAvatarCrmType()
        // CoroutineScope is an interface, neither anonymous nor a companion, so the tag resolves
        // to LC#CoroutineScope.
        val tag = "LC#" + CoroutineScope::class.java.simpleNameOfAnonymous
        getLogger().i(tag, "loadUserData roomType =" + roomType.element)

        if (roomType.element == LiveConnectRoomType.DIRECT) {
            // A customer contact in a direct room gets both views shown with null data and returns
            // early, so no UserData is built and the name refs stay unchanged.
            if(contact.element?.provider == LiveConnectContactProviderType.CUSTOMER) {
                outer.fragment.mBinding.flUserAvatar.visibility = View.VISIBLE
                outer.fragment.mBinding.ivDefaultRemoteView.visibility = remoteVisibility.element
                outer.fragment.mBinding.flUserAvatar.setData(null)
                outer.fragment.mBinding.ivDefaultRemoteView.setData(null)
                return
            }
            // Overwrites the shared name refs and falls back to empty strings; non-direct rooms
            // keep whatever the refs already hold.
            name.element = contact.element?.firstName ?: ""
            lastName.element = contact.element?.lastName ?: ""
        }

        // Any room type other than DIRECT, a null one included, counts as a group call.
        val userData = UserData(
            name.element,
            lastName.element,
            avatarUrl = outer.callInfo.avatarUrl,
            isGroupCall = roomType.element != LiveConnectRoomType.DIRECT,
            roomType = roomType.element,
            crmType = crmType
        )
        // Both views receive the same UserData, and the remote view's visibility comes from the
        // caller's IntRef.
        outer.fragment.mBinding.flUserAvatar.visibility = View.VISIBLE
        outer.fragment.mBinding.ivDefaultRemoteView.visibility = remoteVisibility.element
        outer.fragment.mBinding.flUserAvatar.setData(userData)
        outer.fragment.mBinding.ivDefaultRemoteView.setData(userData)
    }

}
