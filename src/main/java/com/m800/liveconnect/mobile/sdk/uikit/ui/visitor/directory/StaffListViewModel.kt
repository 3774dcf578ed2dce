/*
 * Drives a visitor-side staff directory: it loads staff contacts into LiveData, starts a call or
 * chat inquiry with one staff member, or opens that member's profile. The call and chat flows
 * first require an initialized LiveConnectCore, and otherwise report an exception through the
 * callback at once. On an IO coroutine, each flow turns the callback-based makeInquiryByStaffEid
 * into an awaited result and saves the returned conversation through VisitorHelper. It then passes
 * the inquiry to the call controller or presents the chat page through the navigator.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.directory

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatInquiryInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getDisplayNameForVisitor
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectStaffProfilePageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectStaffProfileFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.VisitorHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectUiKitException
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.room.CinnoxInquiryInitOperation
import com.m800.sdk.core.util.LocaleUtil
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.m800.sdk.core.visitor.LiveConnectChannelType

class StaffListViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Set only by loadStaffs, so observers get one fresh list per load.
     */
    val staffs = MutableLiveData<List<M800Contact>>()

    fun loadStaffs() {
        val serviceName = getCurrentServiceName(getApplication())

        // viewModelScope cancels the fetch when the ViewModel is cleared; postValue is needed
        // because this runs off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val staffList = ContactUtils.getStaffContactsFromNetwork(serviceName, true)
            staffs.postValue(staffList)
        }
    }

    /**
     * The callback gets null after the call is started, or the error from the inquiry request; it
     * is called at most once, since the error path completes with null and the coroutine returns
     * before the success call.
     */
    fun callStaff(staffEid: String, callback: ((Throwable?) -> Unit)? = null) {
        val core: LiveConnectCore = LiveConnectCore.defaultInstance ?: run {
            getLogger().e(Tags.STAFF_LIST_VIEW_MODEL, "M800Core is not initialized")
            callback?.invoke(LiveConnectUiKitException("M800Core is not initialized"))
            return
        }

        // This scope is not tied to the ViewModel, so the inquiry and call continue even if the
        // screen is closed meanwhile.
        CoroutineScope(Dispatchers.IO).launch {
            // The block completes with the operation, or with null after the error is logged and
            // reported, and await suspends until one of these happens.
            val inquiryRoom = deferize<CinnoxInquiryInitOperation?> {
                core.visitorManager.makeInquiryByStaffEid(staffEid, LiveConnectChannelType.CALL, LocaleUtil.getSystemLanguage()) { operation, error ->
                    error?.let {
                        getLogger().errorException(Tags.COMPLETABLE_DEFERRED, "callStaff, makeInquiryByStaffEid error", it)
                        callback?.invoke(it)
                        complete(null) }
                    ?: run {
                            complete(operation)
                        }
                }
            }.await() ?: run {
                // Reached on an error already reported above, or when no error is given but the
                // operation is null; in that second case the callback is never invoked.
                getLogger().e(Tags.COROUTINE_SCOPE, "Get inquiry room for calling staff fail.")
                return@launch
            }

            // Room data is saved only when the operation carries a conversation, but the call is
            // placed in both cases.
            inquiryRoom.conversation?.let {
                VisitorHelper.generateAndSaveRoomData(core, it)
            }
            LiveConnectCallController.getInstance().makeInquiryCall(inquiryRoom)
            callback?.invoke(null)
        }
    }

    /**
     * Unlike callStaff, the callback is not invoked on success; the chat page is presented
     * instead.
     */
    fun imStaff(staffEid: String, serviceName: String, callback: ((Throwable?) -> Unit)? = null) {
        val core: LiveConnectCore = LiveConnectCore.defaultInstance ?: run {
            getLogger().e(Tags.STAFF_LIST_VIEW_MODEL, "M800Core is not initialized")
            callback?.invoke(LiveConnectUiKitException("M800Core is not initialized"))
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            // The contact lookup runs first so the chat header can show the staff name and icon; a
            // null contact leaves both null.
            val profile = deferize<M800Contact?> {
                ContactUtils.getContact(serviceName, staffEid) { contact ->
                    complete(contact)
                }
            }.await()

            val inquiryRoom = deferize<CinnoxInquiryInitOperation?> {
                core.visitorManager.makeInquiryByStaffEid(staffEid, LiveConnectChannelType.IM, LocaleUtil.getSystemLanguage()) { operation, error ->
                    error?.let {
                        getLogger().errorException(Tags.COMPLETABLE_DEFERRED, "imStaff, makeInquiryByStaffEid error", it)
                        callback?.invoke(it)
                        complete(null)
                    }
                    ?: run {
                        complete(operation)
                    }
                }
            }.await() ?: run {
                getLogger().e(Tags.COROUTINE_SCOPE, "inquiryRoom is null")
                return@launch
            }

            // Without a conversation nothing is shown and the callback is not invoked.
            inquiryRoom.conversation?.let { conversation ->
                VisitorHelper.generateAndSaveRoomData(core, conversation)?.let {
                        val args = LiveConnectChatRoomPageArgs(
                            ChatRoomInfo(it.id, it),
                            ChatProfileInfo(staffEid, profile?.getDisplayNameForVisitor(), profile?.icon),
                            ChatInquiryInfo(it.activeInquiry))

                        LiveConnectUIManager.getNavigator().presentPage(Page.VISITOR_CHAT, args)
                    } ?: callback?.invoke(M800ApiErrorException(M800Error.INVALID_DATA, "no inquiry data"))
            }
        }
    }

    /**
     * Opens the staff profile in directory mode with the contact as already loaded, without
     * another lookup.
     */
    fun showVisitorSideStaffProfile(staff: M800Contact) {
        val args = LiveConnectStaffProfilePageArgs(
            LiveConnectStaffProfileFragment.Mode.FROM_DIRECTORY,
            staff
        )

        LiveConnectUIManager.getNavigator().addPage(Page.VISITOR_STAFF_PROFILE, args)
    }

    // Log tags, named after the class the message is logged from.
    private object Tags {
        const val STAFF_LIST_VIEW_MODEL = "LC#StaffListViewModel"
        const val COMPLETABLE_DEFERRED = "LC#CompletableDeferred"
        const val COROUTINE_SCOPE = "LC#CoroutineScope"
    }
}
