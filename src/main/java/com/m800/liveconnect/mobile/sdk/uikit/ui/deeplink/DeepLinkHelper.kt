/*
 * Turns an incoming link intent into in-app navigation. An https data URI is fetched with OkHttp
 * so that redirects are followed, and the final URL's query parameters (page, rid, inquiry, hid,
 * sq, ct) select the destination: a call log, a chat room scrolled to a message, an archived
 * inquiry room, or the contact sync page. Room and message loading runs in IO coroutines. Dialogs
 * and page presentation switch to the Main dispatcher. Helper loaders receive this instance, so
 * they can reach its context and error dialogs.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatInquiryInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatSearchedMessageInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManagerImpl
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getEidFromRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.getIncomingMessageProfileData
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.util.LiveConnectDateUtil
import com.m800.sdk.core.util.deferize
import java.io.IOException
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class DeepLinkHelper(val context: Context) {
    companion object {
        private const val TAG = "DeepLinkHelper"
    }

    /**
     * Built on first access from the same context that the dialogs use.
     */
    internal val chatModuleManager by lazy {
        ChatModuleManagerImpl(context)
    }

    /**
     * Returns true as soon as the request is queued, before the redirect resolves, so true means
     * only that navigation may follow. Navigation itself happens later in the response callback,
     * and a network failure ends with no navigation and no dialog.
     */
    fun isPresentDeepLink(intent: Intent?): Boolean {
        if (intent == null) {
            return false
        }

        val client = OkHttpClient()
        // A null data URI becomes the text "null", which fails the https check below.
        val url = intent.data.toString()
        if (!url.startsWith("https"))  {
            return false
        }
        val request = Request.Builder()
            .url(url)
            .build()
        // The Firebase wrapper enqueues the call with performance tracing, and the callbacks run
        // on an OkHttp background thread rather than on Main.
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), object : Callback {
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {

                // The network response's request carries the URL of the last hop after redirects,
                // which is where the parameters live. If it is null, the parsed text is "null" and
                // every parameter is null.
                val finalUrl = response.networkResponse?.request?.url
                val uri = Uri.parse(finalUrl.toString().replace("#", ""))

                val page = uri.getQueryParameter("page")
                val roomId = uri.getQueryParameter("rid")
                val inquiryId = uri.getQueryParameter("inquiry")
                val hid = uri.getQueryParameter("hid")
                val sq = uri.getQueryParameter("sq")
                val ct = uri.getQueryParameter("ct")
                var createdDateTime: Date? = null
                if (ct != null) {
                    // ct is an ISO 8601 timestamp, used later to locate the target message by
                    // time.
                    createdDateTime = LiveConnectDateUtil.fromIso8601(ct)
                }
                // page and sq must be decimal integers when present, because toInt throws on other
                // text.
                navigateToPage(page?.toInt(), roomId, sq?.toInt(), hid, createdDateTime, inquiryId)
            }

        })
        return true
    }

    /**
     * A null page or an unmapped number does nothing. For CALL_LOG and HISTORY, a non-empty
     * inquiryId selects the inquiry variant. The archived inquiry room also needs a roomId.
     */
    fun navigateToPage(page: Int?, roomId: String?, seq: Int?, messageId: String?, createTime: Date?, inquiryId: String?) {
        logger.i(TAG, "navigateToPage page = $page, create time = $createTime, roomId = $roomId")
        page?.let {
            when (DeepLinkNavigatePage.fromValue(page)) {
                DeepLinkNavigatePage.CALL_LOG -> {
                    if (!inquiryId.isNullOrEmpty()) {
                        navigateToInquiryCallLog(roomId, inquiryId, createTime, seq)
                    }
                    else {
                        navigateToNormalCallLog(roomId, createTime, seq)
                    }
                }
                DeepLinkNavigatePage.HISTORY -> {
                    if (!inquiryId.isNullOrEmpty()) {
                        roomId?.let { navigateToArchivedInquiryRoom(it, inquiryId) }
                    }
                    else {
                        navigateToNormalChatroom(roomId, seq, messageId, createTime)
                    }
                }
                DeepLinkNavigatePage.SETTINGS -> {
                    navigateToContactSyncPage()
                }
                null -> {}
            }
        }
    }

    private fun navigateToContactSyncPage() {
        // Only an explicit false blocks; a null value, meaning not yet known, proceeds to the
        // page.
        if (SalesForceManager.isFeatureEnabled.value == false) {
            showFeatureDisableDialog()
        } else {
            (LiveConnectUIManager.getNavigator() as Navigation).presentPage(Page.CONTACT_SYNC)
        }
    }

    private fun showFeatureDisableDialog() {
        // Posted to Main because this path can start on the OkHttp callback thread.
        CoroutineScope(Dispatchers.Main).launch {
            LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogSingleButtonTheme)
                .setTitle(R.string.lc_common_text_error)
                .setMessage(String.format(context.resources.getString(R.string.lc_salesforce_disable_warning), CustomManager.getStringAppName()))
                .setPositiveButton(R.string.lc_common_text_OK, null)
                .show()
        }
    }

    /**
     * Does nothing without a roomId. wiHashKey carries the hid message id from the link.
     */
    private fun navigateToNormalChatroom(roomId: String?, seq: Int?, wiHashKey: String?, createdDateTime: Date?) {
        roomId?.let {
            CoroutineScope(Dispatchers.IO).launch {

                // deferize wraps the callback-style room request in a Deferred, so the coroutine
                // can wait for it. A null room stops the navigation silently.
                val room = deferize<LiveConnectRoom?> { DeepLinkRoomRequest(this@DeepLinkHelper, roomId)(it) }.await()
                room?.let {
                    val loadedProfileData = getIncomingMessageProfileData(context, room)
                    val eid = getEidFromRoom(context, room)
                    // The searched-message info lets the chat room locate the linked message by
                    // id, time or sequence. seq is widened to Long here.
                    val roomObj = LiveConnectChatRoomPageArgs(
                        ChatRoomInfo(roomId, room),
                        ChatProfileInfo(eid, loadedProfileData.userName, loadedProfileData.avatarUrl),
                        ChatInquiryInfo(loadedProfileData.inquiry),
                        searchedMessageInfo = ChatSearchedMessageInfo(
                            wiHashKey,
                            createdDateTime,
                            seq?.toLong()
                        )
                    )

                    // continue the transition on main thread
                    CoroutineScope(Dispatchers.Main).launch {
                        // Presentation touches UI, so it runs on Main even though loading ran on
                        // IO.
                        NormalChatroomPresenter(roomObj).present()
                    }
                }
            }
        }
    }

    private fun navigateToArchivedInquiryRoom(roomId: String, inquiryId: String) {
        inquiryId?.let {
            // If the core instance or its inquiry manager is null, the call is skipped and nothing
            // is shown. A found inquiry opens the archived room on IO. A missing one logs a
            // warning and shows the redirect error.
            LiveConnectCore.getDefaultInstance()?.inquiryManager?.getInquiry(inquiryId) { inquiry: LiveConnectInquiry?, e: Throwable? ->
                if (inquiry != null) {
                    CoroutineScope(Dispatchers.IO).launch {
                        OpenArchivedInquiryRoom(this@DeepLinkHelper, roomId, inquiry, inquiryId).invoke()
                    }
                }
                else {
                    logger.w(TAG, "navigateToArchivedInquiryRoom can't find inquiry ")
                    showGeneralRedirectErrorDialog()
                }
            }
        }
    }

    private fun navigateToInquiryCallLog(roomId: String?, inquiryId: String?, createdDateTime: Date?, sq: Int?) {
        logger.i(TAG, "navigateToInquiryCallLog")
        roomId?.let {
            CoroutineScope(Dispatchers.IO).launch {
                // InquiryCallLogLoader receives the time and sequence to find the call entry. The
                // caller only reaches this with a non-empty inquiryId.
                InquiryCallLogLoader(inquiryId, this@DeepLinkHelper, roomId, createdDateTime, sq).load()
            }
        }
    }

    private fun navigateToNormalCallLog(roomId: String?, createdDateTime: Date?, sq: Int?) {
        roomId?.let {
            CoroutineScope(Dispatchers.IO).launch {
                // Loads the room first, because the message query below needs the room object. A
                // null room ends the flow.
                val room = deferize<LiveConnectRoom?> { NormalCallLogRoomLoader(this@DeepLinkHelper, roomId)(it) }.await()
                room?.let {
                    val messageCallback = NormalCallLogMessagesCallback(sq, this@DeepLinkHelper, room)
                    // Message results are delivered to NormalCallLogMessagesCallback, which holds
                    // sq, this helper and the room. createdDateTime and sq anchor the query.
                    LiveConnectCore.getDefaultInstance()?.messageManager
                        ?.getMessages(room, null, null, null, createdDateTime,
                            null, 1, sq?.toLong(), true, false,
                            Int.MAX_VALUE, null, messageCallback)
                }
            }
        }
    }

    /**
     * The page numbers match the link's page parameter: 0 is call log, 1 is history, 2 is
     * settings.
     */
    private enum class DeepLinkNavigatePage(val page: Int) {
        CALL_LOG(0), HISTORY(1), SETTINGS(2);
        companion object {
            /**
             * Linear scan over the constants, for example 2 gives SETTINGS and 5 gives null, which
             * navigateToPage ignores.
             */
            fun fromValue(value: Int): DeepLinkNavigatePage? {
                values().forEach {
                    if (it.page == value) {
                        return it
                    }
                }
                return null
            }
        }
    }

    /**
     * Posted to Main so that callers on IO coroutines or network callbacks can use it directly.
     */
    internal fun showGeneralRedirectErrorDialog() {
        CoroutineScope(Dispatchers.Main).launch {
            LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogSingleButtonTheme)
                .setTitle(R.string.lc_common_text_error)
                .setMessage(R.string.lc_deeplink_redirect_failed)
                .setPositiveButton(R.string.lc_common_text_OK, null)
                .show()
        }
    }

    /**
     * Same Main-thread posting as the redirect error, with the permission-denied message instead.
     */
    internal fun showPermissionDenyErrorDialog() {
        CoroutineScope(Dispatchers.Main).launch {
            LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogSingleButtonTheme)
                .setTitle(R.string.lc_common_text_error)
                .setMessage(R.string.lc_permission_denied_detail)
                .setPositiveButton(R.string.lc_common_text_OK, null)
                .show()
        }
    }

}
