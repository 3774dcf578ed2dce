/*
 * Builds the display data for one call once a contact lookup returns. It picks an avatar fallback,
 * a title and a last name, stores the result in the shared userData reference, and passes it to
 * the view model keyed by the call info.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getDisplayNameForVisitor
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.internal.staff.isInternalBot
import kotlin.jvm.internal.Ref

internal class LoadUserDataContactCallback(
  private val callInfo: LiveConnectCallInfo,
  private val userData: Ref.ObjectRef<UserData>,
  private val name: Ref.ObjectRef<String>,
  private val roomType: M800RoomType,
  private val crmType: MaaiiConnectCRMType,
  private val viewModel: AudioCallViewModel
) : (M800Contact?) -> Unit {
  override fun invoke(contact: M800Contact?) {
    // The room avatar wins whenever callInfo has no name to use. Otherwise an internal bot contact
    // gets the bot avatar, and anything else, including a null contact, gets the name-based one.
    val avatarDefaultType = when {
      callInfo.noNameToUseInAvatar -> {
        AvatarDefaultType.ROOM
      }
      else -> {
        when {
          contact != null && contact.botType?.isInternalBot() == true -> AvatarDefaultType.BOT
          else -> AvatarDefaultType.USER_NAME
        }
      }
    }
    // Visitors see the visitor display name. With a null contact, the current value of the name
    // reference is used, and a null there ends up as an empty title.
    val title: String? = contact?.let {
      if (viewModel.isVisitor) it.getDisplayNameForVisitor() else it.getFormattedName()
    } ?: name.element
    val lastName = contact?.lastName ?: ""
    val avatarUrl = contact?.icon
    userData.element = UserData(title.orEmpty(), lastName, avatarUrl, avatarDefaultType, roomType, callInfo.inquiry?.omniType, crmType)
    // A fresh single-entry map means updateUserData receives only this call's data.
    val userDataMap = mutableMapOf<LiveConnectCallInfo, UserData>()
    userDataMap[callInfo] = userData.element
    viewModel.updateUserData(userDataMap)
  }
}
