/*
 * Turns search results (rooms, contacts, messages, shared files and emails) into
 * GlobalSearchViewModel rows, and adds helpers for recent keywords, highlighting and opening a
 * chat room. The message, shared-file and email builders follow one path. They fetch a room list
 * once and read the cached ConnectionData list for the current service name. For each item they
 * take the cached connection for its room, or else build one from the fetched rooms. The room and
 * contact builders also write their inputs into SpaceCacheManager and ContactCacheManager after
 * building the rows, and recent keywords are kept as JSON in persistent preferences keyed by the
 * user's eid.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch

import android.content.Context
import android.text.format.Formatter
import com.m800.liveconnect.mobile.sdk.uikit.data.cache.LiveConnectCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatInquiryInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DateUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.MentionUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.FormattedMessageUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.space.SpaceCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getMyEid
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPersistentPreferences
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.min

/**
 * Holds no mutable state of its own; everything persistent goes through the cache managers and
 * persistent preferences.
 */
object GlobalSearchUtils {

    /**
     * Match offset above which a message preview is cut with a leading ellipsis in
     * getHighLightArticle.
     */
    private const val KEEP_CHAR_SIZE = 10
    private const val KEYWORD_DELIMITER = " "

    /**
     * Upper bound on how many recent keywords are stored per eid; older ones are dropped from the
     * front.
     */
    private const val KEYWORD_MAX_SIZE = 5

    /**
     * Subtracted from KEEP_CHAR_SIZE, so the "..." plus the context kept before a match add up to
     * KEEP_CHAR_SIZE characters.
     */
    private const val CHAR_ELLIPSIS_SIZE = 3

    /**
     * Rooms are converted one after another, each awaiting its ConnectionData; rooms that yield
     * null are left out of the result.
     */
    suspend fun prepareChatRoomList(context: Context, chatRoomList: List<LiveConnectRoom>) =
        mutableListOf<GlobalSearchViewModel>().apply {
            val serviceName = context.getCurrentServiceName()

            // Rooms with an empty id get no row, but they are still passed to the space cache
            // below.
            chatRoomList.asSequence().filter { it.id.isNotEmpty() }.forEach {
                val connectionData = ConnectionUtils.prepareDataForRecentConnectionParallel(context, it, serviceName)
                if (connectionData != null) {
                    GlobalSearchViewModel(
                        modeType = GlobalSearchViewModel.ModeType.Connection,
                        data = connectionData
                    ).let { add(it) }
                }
            }
            // Runs after the rows are built and receives the whole input list, not only the rooms
            // that produced rows.
            SpaceCacheManager.getInstance().putSpaces(serviceName, chatRoomList)
        }

    /**
     * Each contact is wrapped twice, first as a ContactViewModel and then as the row's data; the
     * list keeps the input order.
     */
    suspend fun prepareContactList(context: Context, contactList: List<M800Contact>): MutableList<GlobalSearchViewModel> {

        val list = contactList.map {
            ContactViewModel(modelType = ContactViewModel.ModeType.Contact, contact = it)
        }.map {
            GlobalSearchViewModel(
                modeType = GlobalSearchViewModel.ModeType.Contact,
                data = it
            )
        }.toMutableList()

        ContactCacheManager.putContacts(context.getCurrentServiceName(), contactList)
        return list
    }

    suspend fun prepareMessageList(
        context: Context,
        currentEid: String,
        keyword: String,
        rawMessageList: List<M800Message>,
        isInRoomSearch: Boolean = false,
        inquiryId: String? = null
    ): List<GlobalSearchViewModel> {

        // A null or empty inquiryId means no filtering; otherwise only messages from that inquiry
        // are kept.
        val messageList = if (inquiryId.isNullOrEmpty()) {
            rawMessageList
        } else {
            rawMessageList.filter { message -> message.inquiryID == inquiryId }
        }

        // Returns before any room fetch or cache read when nothing is left to show.
        if (messageList.isEmpty()) {
            return listOf()
        }

        val serviceName = context.getCurrentServiceName()
        // Fetched once for all messages; it is only consulted when the cached connection list has
        // no entry for a message's room.
        val roomList = deferize<List<LiveConnectRoom>?> { MessageRoomListCoroutine(serviceName, messageList)(this) }.await()
        val connectionDataList = getConnectionDataFromConnectionCache(serviceName)

        return mutableListOf<GlobalSearchViewModel>().apply {
            messageList.forEach {
                // The cache is tried first; if neither the cache nor the fetched rooms match,
                // connectionData stays null and the row is built anyway.
                val connectionData = connectionDataList?.firstOrNull { connection -> connection.roomId == it.roomID }
                    ?: getConnectionData(context, it.roomID, roomList, serviceName)

                val senderId = FormattedMessageUtils.getUserNameByEid(context, it.senderEID, currentEid)

                // Inside a room the header is the sender's name; in global search it is the room's
                // user name, or empty when no connection was found.
                val senderName = if (isInRoomSearch) {
                    senderId
                } else {
                    connectionData?.userName ?: ""
                }

                val content = it.text.orEmpty()
                // Example: sender "Amy", text "see the quarterly report", keyword "report" matches
                // at 18, which is above 10, so the cut starts at 11 and the description becomes
                // "Amy: ...rterly report".
                val senderDesc = "${senderId}: ${getHighLightArticle(context, content, keyword)}"
                val date = it.date?.let { d -> DateUtils(context).getNoteFormattedDate(d) }.orEmpty()

                GlobalSearchViewModel(
                    modeType = GlobalSearchViewModel.ModeType.Message,
                    header = senderName,
                    description = senderDesc,
                    time = date,
                    action = GlobalSearchViewModel.Action.MESSAGE,
                    keyword = keyword,
                    data = it,
                    connectionData = connectionData
                ).let { add(it) }
            }
        }
    }

    suspend fun prepareSharedFileList(
        context: Context,
        currentEid: String,
        sharedFileList: List<M800Message>
    ): MutableList<GlobalSearchViewModel> {
        val serviceName = context.getCurrentServiceName()
        // Same lookup scheme as prepareMessageList, but an empty input list is not
        // short-circuited.
        val roomList = deferize<List<LiveConnectRoom>?> { GlobalSearchUtilsPrepareSharedFileListRoomList(serviceName, sharedFileList)(this) }.await()
        val connectionDataList = getConnectionDataFromConnectionCache(serviceName)

        return mutableListOf<GlobalSearchViewModel>().apply {
            sharedFileList.forEach {
                val connectionData = connectionDataList?.firstOrNull { connection -> connection.roomId == it.roomID }
                    ?: getConnectionData(context, it.roomID, roomList, serviceName)

                var fileName = ""
                var fileSize = ""
                val senderId = FormattedMessageUtils.getUserNameByEid(context, it.senderEID, currentEid)
                val date = it.date?.let { d -> DateUtils(context).getNoteFormattedDate(d) }.orEmpty()

                // Only the first file of a message is shown; without file info both parts stay
                // empty, giving a description like "Amy, , <date>".
                if (it.fileInfoList.isNullOrEmpty().not()) {
                    val info = it.fileInfoList!!.first()
                    fileName = info.name.orEmpty()
                    // Formatter produces a short, locale-aware size string from the byte count.
                    fileSize = Formatter.formatShortFileSize(context, info.size)
                }

                val title = fileName
                val text = "$senderId, $fileSize, $date"

                add(
                    GlobalSearchViewModel(
                        modeType = GlobalSearchViewModel.ModeType.SharedFile,
                        header = title,
                        description = text,
                        action = GlobalSearchViewModel.Action.SHARED_FILE,
                        data = it,
                        connectionData = connectionData
                    )
                )
            }
        }
    }

    suspend fun prepareEmailList(
        context: Context,
        keyword: String,
        emailList: List<M800Message>
    ): MutableList<GlobalSearchViewModel> {

        val serviceName = context.getCurrentServiceName()
        val roomList = deferize<List<LiveConnectRoom>?> { EmailRoomListCoroutine(serviceName, emailList)(this) }.await()
        val connectionDataList = getConnectionDataFromConnectionCache(serviceName)

        return mutableListOf<GlobalSearchViewModel>().apply {
            emailList.forEach {
                val connectionData = connectionDataList?.firstOrNull { connection -> connection.roomId == it.roomID }
                    ?: getConnectionData(context, it.roomID, roomList, serviceName)

                // A missing emailInfo or sender address leaves the subtitle empty instead of
                // failing.
                val from = it.emailInfo?.from?.address ?: ""
                val subject = it.emailInfo?.subject.orEmpty()
                val date = it.date?.let { d -> DateUtils(context).getNoteFormattedDate(d) }.orEmpty()
                val summary = it.text.orEmpty()
                GlobalSearchViewModel(
                    modeType = GlobalSearchViewModel.ModeType.Email,
                    header = subject,
                    subTitle = from,
                    description = summary,
                    time = date,
                    action = GlobalSearchViewModel.Action.EMAIL_MORE,
                    keyword = keyword,
                    data = it,
                    connectionData = connectionData
                ).let { add(it) }
            }
        }
    }

    /**
     * Builds ConnectionData from the first room whose room.id equals roomId; a null list or no
     * match returns null.
     */
    private suspend fun getConnectionData(
        context: Context,
        roomId: String?,
        connectionList: List<LiveConnectRoom>?,
        serviceName: String
    ): ConnectionData? {

        val room = connectionList?.firstOrNull { roomId == it.room.id }
        return if (room != null) {
            ConnectionUtils.prepareDataForRecentConnectionParallel(context, room, serviceName)
        } else {
            null
        }
    }

    /**
     * The cast only checks that the cached value is a List; element types are not verified, hence
     * the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun getConnectionDataFromConnectionCache(serviceName: String): List<ConnectionData>? {
        return LiveConnectCacheManager.getParcelableList(
            serviceName,
            "frag_conn_live",
            ConnectionData::class.java.classLoader
        ) as? List<ConnectionData>
    }

    /**
     * Keeps a most-recent-last list per eid; a repeated keyword is moved to the end instead of
     * being stored twice.
     */
    fun updateRecentKeyword(context: Context, keyword: String) {
        // Only the empty string is ignored; whitespace-only keywords are still stored.
        if (keyword.isEmpty()) return
        val jsonPropertyName = "preference_key_recent_search_keyword_json"
        val json = context.getPersistentPreferences().getString(jsonPropertyName, "") ?: ""

        // A missing or unparsable stored value starts over from an empty object.
        val jsonObject = try {
            JSONObject(json)
        } catch (ex: JSONException) {
            JSONObject()
        }
        val jsonArray = try {
            // getJSONArray throws when this eid has no array yet, which falls through to a fresh
            // empty array.
            jsonObject.getJSONArray(getMyEid()).also { array ->
                val range = 0 until array.length()
                for (idx in range) {
                    val word = array.getString(idx)
                    if (word == keyword) {
                        // Removing shifts later entries down, so the loop stops after the first
                        // match instead of walking the original range.
                        array.remove(idx)
                        break
                    }
                }
            }
        } catch (ex: JSONException) {
            JSONArray()
        }

        jsonArray.put(keyword)

        // Example: with [a,b,c,d,e] stored, adding "f" gives six entries, removeSize is 1 and "a"
        // is dropped; adding "b" instead only moves it to the end.
        val removeSize = jsonArray.length() - KEYWORD_MAX_SIZE
        if (0 < removeSize) {
            val range = 0 until removeSize
            for (i in range) {
                jsonArray.remove(0)
            }
        }

        // Only this eid's entry is replaced; arrays stored under other eids stay in the object
        // that is written back.
        val newJson = jsonObject.put(getMyEid(), jsonArray).toString()

        // apply() commits the edit to memory now and writes it to disk in the background.
        context.getPersistentPreferences().edit()
            .putString(jsonPropertyName, newJson)
            .apply()
    }

    fun navigateToRoomPage(data: ConnectionData) {
        // Opens the chat page with room, profile and inquiry details all taken from the one
        // ConnectionData.
        LiveConnectUIManager.getNavigator().presentPage(
            Page.CHAT,
            LiveConnectChatRoomPageArgs(
                ChatRoomInfo(data.roomId, data.room),
                ChatProfileInfo(data.eId, data.userName, data.avatarUrl),
                ChatInquiryInfo(data.inquiry)
            )
        )
    }

    fun joinSpaceAndNavigateToRoomPage(data: ConnectionData) {
        // Returns at once; the work runs on the IO dispatcher in a new scope, and the caller gets
        // no handle to cancel or await it.
        CoroutineScope(Dispatchers.IO).launch {
            JoinSpaceCoroutine(data)(this)
        }
    }

    /**
     * Splits on spaces; the empty pieces that repeated, leading or trailing spaces leave are
     * dropped.
     */
    private fun splitKeyword(keywords: String): List<String> {
        return keywords.split(KEYWORD_DELIMITER).filter { it.isNotEmpty() }
    }

    fun getHighLightTextHtml(originalText: String, keywords: String): String {
        var result = originalText

        // With no non-empty keywords, the text is returned unchanged.
        val keywordArray = splitKeyword(keywords)
        // All keywords are matched in one pass over the original text, so no keyword is looked for
        // in the markup that another one inserted. The inserted text uses the keyword's casing, not
        // the casing found in the original.
        if (keywordArray.isNotEmpty()) {
            // When keywords overlap, the one listed first wins at a given position: keywords "a
            // ab" on "abc" bold only the "a".
            result = Regex(keywordArray.joinToString("|") { Regex.escape(it) }, RegexOption.IGNORE_CASE).replace(result) { match ->
                val keyword = keywordArray.first { it.equals(match.value, ignoreCase = true) }
                "<b><font color='black'>$keyword</font></b>"
            }
        }
        return result
    }

    private fun getHighLightArticle(context: Context, originalText: String, keywords: String): String {

        val keywordArray = splitKeyword(keywords)
        // Mention markup is turned into display text first, so match offsets and the returned
        // snippet refer to that text.
        var result = MentionUtils("").retrieveMentionText(context, originalText)

        // find the lowest index in keywordArray
        // e.g. if originalText = "..aa..bb..cc.." and keywordArray = ["bb","aa"],
        // then take the result text from "aa" index relative to the original text

        var lowestIndex = -1

        // Empty keywords are already dropped by splitKeyword, so only typed words are looked for.
        keywordArray.forEach { keyword ->
            val index = result.indexOf(keyword, 0, ignoreCase = true)
            // Each keyword counts only by its first case-insensitive occurrence, and the smallest
            // of these offsets is kept.
            if (index != -1) {
                lowestIndex = if (lowestIndex == -1) {
                    index // first match
                } else {
                    min(lowestIndex, index)
                }
            }
        }
        if (lowestIndex != -1) {
            // if the keyword starts beyond KEEP_CHAR_SIZE, keep a few leading characters behind an ellipsis
            if (lowestIndex > KEEP_CHAR_SIZE) {
                // Example: a match at 25 moves the start to 25 - 7 = 18, so seven characters of
                // context follow the "...".
                lowestIndex = lowestIndex - (KEEP_CHAR_SIZE - CHAR_ELLIPSIS_SIZE)
                val suffixString = result.substring(lowestIndex)
                result = "..." + suffixString
            } else {
                // A match at offset 0 to 10 starts the preview exactly at the match, dropping the
                // text before it with no ellipsis.
                result = result.substring(lowestIndex)
            }
        }
        // When no keyword is found, the whole mention-resolved text is returned.
        return result
    }
}
