/*
 * A view model that fetches visitor tags, filters them by a set of meta tags, and starts a call or
 * chat inquiry for a chosen tag id. loadTags reads the web side domain from the app manifest's
 * meta-data, asks the visitor manager for tags, and publishes the filtered list to tags. The
 * filter reads mMetaTags when the fetch callback runs, so setMetaTags must be called before the
 * result arrives for its values to apply. callTag and imTag each run a coroutine on the IO
 * dispatcher, turn the inquiry callback into an awaited deferred, save the room data, and then
 * either start the call or open the chat page.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.directory

import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.m800.liveconnect.mobile.sdk.uikit.data.UIKitSettings
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatInquiryInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.VisitorHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectUiKitException
import com.m800.liveconnect.mobile.sdk.uikit.utils.getTagIconPath
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.room.CinnoxInquiryInitOperation
import com.m800.sdk.core.util.LocaleUtil
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.internal.visitor.LiveConnectTagImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.m800.sdk.core.visitor.LiveConnectChannelType
import com.m800.sdk.core.visitor.LiveConnectTag

internal class TagListViewModel : ViewModel() {
    /**
     * Written only when a fetch returns tags, so a failed fetch leaves the previous list in place.
     */
    val tags = MutableLiveData<List<LiveConnectTag>>()

    /**
     * Stays null until setMetaTags runs, and null is treated as an empty list. In that case only
     * tags with empty metaData pass the filter.
     */
    private var mMetaTags: List<String>? = null

    fun setMetaTags(tags: List<String>) {
        mMetaTags = tags
    }

    fun loadTags(context: Context?) {
        // A null context, a missing meta-data bundle or a missing key makes the domain null, and
        // getTags is still called with it.
        val websideDomain = context?.packageManager?.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        )?.metaData?.getString("com.m800.provision.web_side_domain_name")

        LiveConnectCore.getDefaultInstance()?.visitorManager?.getTags(
            websideDomain,
            language = UIKitSettings.language ?: LocaleUtil.getSystemLanguage()
        ) { fetchedTags, error ->
            if (fetchedTags != null) {
                // Keep tags without meta data, or those sharing at least one meta tag with mMetaTags
                tags.value = fetchedTags.filter {
                    // For example, with mMetaTags ["vip","new"], a tag with metaData ["vip"] is
                    // kept and one with ["gold"] is dropped. A tag with [] is always kept.
                    it.metaData.isEmpty() || it.metaData.any {metaTag ->
                        mMetaTags.orEmpty().contains(metaTag)
                    }
                }
            }

            // This check is separate from the tags check, so a result carrying both tags and an
            // error publishes the tags and also logs the error.
            if (error != null) {
                logger.errorException("LC#TagListViewModel", "Failed to load tags", error)
            }
        }
    }

    fun callTag(tagId: String, callback: ((error: Throwable?) -> Unit)? = null) {
        val core = LiveConnectCore.getDefaultInstance()
        // On this path the callback runs on the caller's thread before any coroutine is started.
        if (core == null) {
            logger.e("LC#TagListViewModel", "M800Core is not initialized")
            callback?.invoke(LiveConnectUiKitException("M800Core is not initialized"))
            return
        }
        // This new scope is not tied to the view model's lifecycle, so the work continues after
        // the view model is cleared.
        CoroutineScope(Dispatchers.IO).launch {
            // The block's complete resolves the deferred, and await suspends the coroutine until
            // the inquiry callback has fired.
            val inquiryRoom = deferize<CinnoxInquiryInitOperation?> {
                core.visitorManager.makeInquiryByTagId(
                    tagId,
                    LiveConnectChannelType.CALL,
                    LocaleUtil.getSystemLanguage()
                ) { inquiryInitOperation: CinnoxInquiryInitOperation?, error: Throwable? ->
                    if (error != null) {
                        logger.errorException(
                            "LC#CompletableDeferred",
                            "callTag, makeInquiryByTagId error",
                            error
                        )
                        callback?.invoke(error)
                        // The callback has already reported the error, so completing with null
                        // makes the check after await return without reporting a second time.
                        complete(null)
                        return@makeInquiryByTagId
                    }
                    complete(inquiryInitOperation)
                }
            }.await()
            if (inquiryRoom == null) {
                logger.w(
                    "LC#CoroutineScope",
                    "Get inquiry room for calling tag fail"
                )
                return@launch
            }
            // If the operation has no conversation, saving is skipped but the call is still
            // placed.
            inquiryRoom.conversation?.let { conversation ->
                VisitorHelper.generateAndSaveRoomData(core, conversation)
            }
            LiveConnectCallController.getInstance().makeInquiryCall(inquiryRoom)
            // Success is reported only after makeInquiryCall returns, and it is reported from the
            // IO dispatcher thread.
            callback?.invoke(null)
        }
    }

    fun imTag(tagId: String, callback: ((error: Throwable?) -> Unit)? = null) {
        val core = LiveConnectCore.getDefaultInstance()
        if (core == null) {
            logger.e("LC#TagListViewModel", "M800Core is not initialized")
            callback?.invoke(LiveConnectUiKitException("M800Core is not initialized"))
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            val inquiryRoom = deferize<CinnoxInquiryInitOperation?> {
                core.visitorManager.makeInquiryByTagId(
                    tagId,
                    LiveConnectChannelType.IM,
                    LocaleUtil.getSystemLanguage()
                ) { inquiryInitOperation: CinnoxInquiryInitOperation?, error: Throwable? ->
                    if (error != null) {
                        // Unlike callTag, the IM path logs the error as a warning.
                        logger.warnException("LC#CompletableDeferred", "Get inquiry room for im tag fail.", error)
                        callback?.invoke(error)
                        complete(null)
                        return@makeInquiryByTagId
                    }
                    complete(inquiryInitOperation)
                }
            }.await()
            if (inquiryRoom == null) {
                logger.e("LC#CoroutineScope", "inquiryRoom is null")
                return@launch
            }
            // Without a conversation, no page is presented and the callback is not invoked.
            inquiryRoom.conversation?.let { conversation ->
                val newRoom = VisitorHelper.generateAndSaveRoomData(core, conversation)
                if (newRoom != null) {
                    val pageArgs = LiveConnectChatRoomPageArgs(
                        ChatRoomInfo(
                            roomId = newRoom.id,
                            room = newRoom,
                        ),
                        ChatProfileInfo(
                            avatarUrl = inquiryRoom.conversation?.activeInquiry?.tag
                                .getTagIconPath(true)
                        ),
                        ChatInquiryInfo(
                            inquiry = newRoom.activeInquiry
                        )
                    )
                    // On this success path the page is presented, but the callback is not invoked.
                    LiveConnectUIManager.getNavigator().presentPage(Page.VISITOR_CHAT, pageArgs)
                } else {
                    // A null result from generateAndSaveRoomData is reported to the caller as
                    // INVALID_DATA.
                    callback?.invoke(
                        M800ApiErrorException(
                            M800Error.INVALID_DATA,
                            "no inquiry data"
                        )
                    )
                }
            }
        }
    }
}
