/*
 * Turns raw message text that carries mention tokens (<@user>, <!all>, <~link>, <%number>,
 * <#room>) into display text, and builds those tokens from contacts, rooms, numbers and web links.
 * retrieveMentionText swaps tokens for names through blocking cache lookups.
 * retrieveMentionDataList can first render markdown with the Markwon instance from genMarkwon, and
 * maps ids changed by rendering back to the raw ids. It then replaces tokens one at a time,
 * earliest first, and records a MentionData with the display range of each. Every contact and room
 * lookup uses the shared serviceName, which setServiceName can change between calls.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.SmsWeblinkType
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.InputMentionInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionData
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionGroupInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionHereInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionPhoneNumberInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionType
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionUserInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionWebLinkInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.space.SpaceCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.space.SpaceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.AgentStatusUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getRoomTitle
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromContact
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.staff.LiveConnectNumber
import com.m800.sdk.core.staff.LiveConnectWeblink
import java.util.concurrent.CountDownLatch
import android.graphics.Color
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.CodePlugin
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.DividerPlugin
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.HeadingPlugin
import io.noties.markwon.linkify.LinkifyPlugin
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.NonTranslatedTagHandler
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.TranslatedTagHandler
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import io.noties.markwon.Markwon
import io.noties.markwon.SoftBreakAddsNewLinePlugin
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.ext.tables.TableTheme
import io.noties.markwon.ext.tasklist.TaskListPlugin
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.image.glide.GlideImagesPlugin

/**
 * utility method in Mention process.
 */
class MentionUtils(private var serviceName : String) {

    private val mMentionedUserRegex: Regex = Regex("<@(.*?)>")
    /**
     * Literal token with no id part; it is the same text as MENTIONED_ACTIVE_USERS_SYNTAX.
     */
    private val mMentionedActiveUsersRegex: Regex = Regex("<!all>")
    /**
     * Web link, phone number and room tokens share the user token's shape and differ only in the
     * marker after '<'.
     */
    private val mMentionedWebLinkRegex: Regex = Regex("<~(.*?)>")
    private val mMentionedPhoneNumberRegex: Regex = Regex("<%(.*?)>")
    private val mMentionedGroupRegex: Regex = Regex("<#(.*?)>")

    /**
     * mention data is converted to a format like '<@user_id>'
     */
    fun formatMentionUser(eid: String) = "<@$eid>"
    /**
     * These builders produce the tokens the regexes parse, for example formatMentionSpace("r1")
     * gives "<#r1>"; the two *Name variants give the '@'/'#' display forms written into replaced
     * text.
     */
    fun formatMentionSpace(roomId: String) = "<#$roomId>"
    fun formatMentionUserName(name: String) = "@$name"
    fun formatMentionWebLink(webLink: String) = "<~$webLink>"
    fun formatMentionPhoneNumber(phoneNumber: String) = "<%$phoneNumber>"
    fun formatMentionSpaceName(name: String) = "#$name"

    /**
     * get All Mention eid list from raw text
     */
    fun getAllEids(rawText : String?) : List<String> {
        // Filled as a side effect of the replace lambda; the string that replace returns is thrown
        // away.
        var allEids = mutableListOf<String>()
        rawText?.replace(mMentionedUserRegex) {
            // Drops "<@" and ">", so "<@u42>" yields "u42"; an empty token "<@>" yields an empty
            // string.
            val eid = it.value.substring(2, it.value.lastIndex)
            allEids.add(eid)
            ""
        }
        // Empty for null or token-free text; ids keep text order and duplicates are kept.
        return allEids
    }

    /**
     * get All room id list from raw text
     */
    fun getAllRoomIds(rawText: String?): List<String> {
        val allRoomIds = mutableListOf<String>()
        rawText?.replace(mMentionedGroupRegex) {
            // Same stripping as for users: "<#r7>" yields "r7".
            val roomId = it.value.substring(2, it.value.lastIndex)
            allRoomIds.add(roomId)
            ""
        }
        return allRoomIds
    }

    /**
     * Affects only lookups made after this call, including those in the mention parsing methods.
     */
    fun setServiceName(serviceName: String) {
        this.serviceName = serviceName
    }

    /**
     * Get display text from message raw text.
     *
     * this method converts '<@user_id>' to '@userName', '<!all>' to '@all' and '<#room_id>' to '#subject'.
     */
    fun retrieveMentionText(context: Context?, rawText : String?): String {
        // Stays empty when rawText is null, so null input returns "".
        var mentionText = ""
        rawText?.let {
            // Replacement runs in three passes: users, then "<!all>", then rooms; each pass sees
            // the output of the previous one.
            mentionText = it.replace(mMentionedUserRegex, { match ->
                val eid = match.value.substring(2, match.value.lastIndex)
                // Blocks the calling thread once per user token until the contact cache callback
                // fires.
                val contact = getContact(eid)
                // The agent status text is appended directly after the user name.
                val agentStatus = AgentStatusUtils.genAgentStatusDisplayName(context, contact)
                "@" + getUserNameFromContact(contact) + agentStatus
            }).replace(mMentionedActiveUsersRegex, { match ->
                "@all"
            }).replace(mMentionedGroupRegex, { match ->
                val roomId = match.value.substring(2, match.value.lastIndex)
                // An unknown room still yields "#" with an empty subject, so the token never
                // survives into the result.
                val room = getRoom(roomId)
                "#" + (room?.subject ?: "")
            })
        }
        return mentionText
    }

    /**
     * retrieve the last mentioned eid from message raw text.
     */
    fun retrieveMentionEid(rawText: String?): String {
        // Stays empty when there is no user token.
        var outEid = ""

        rawText?.replace(mMentionedUserRegex) {
            val eid = it.value.substring(2, it.value.lastIndex)
            // Each match overwrites the previous one, so the last token in the text wins: "<@a>
            // <@b>" yields "b".
            outEid = eid
            ""
        }

        return outEid
    }

    fun isMentioned(eid: String?, rawText: String?): Boolean {
        val mentionEid = retrieveMentionEid(rawText)
        // The second check finds the eid at any position, not only in the last token.
        if (eid == mentionEid || getAllEids(rawText).contains(eid)) {
            return true
        }

        // Only the "<!all>" syntax counts as mentioning everyone; "<!room>" is not checked here.
        if (rawText?.contains("<!all>") == true) {
            return true
        }

        return false
    }

    fun retrieveMentionDataList(context: Context, rawText: String?) : Pair<String, List<MentionData>> {
        // Both short overloads keep markdown rendering on.
        return retrieveMentionDataList(context,rawText,null, true)
    }

    fun retrieveMentionDataList(context: Context, rawText: String?, mentionInfoList: List<InputMentionInfo>?) : Pair<String, List<MentionData>> {
        return retrieveMentionDataList(context,rawText,mentionInfoList, true)
    }

    /**
     * parse the mention data from input text, the mention format like '<@user_id>'.
     */
    fun retrieveMentionDataList(
        context: Context,
        text: String?,
        mentionInfoList: List<InputMentionInfo>? = null,
        applyMarkdown: Boolean = true
    ) : Pair<String, List<MentionData>> {

        // A new Markwon instance with all plugins is built on every call.
        val markwon = genMarkwon(context)
        // toMarkdown renders to styled text and toString keeps only the characters. Rendering may
        // change characters inside tokens, which is why the id map below exists.
        var replacedText = if (applyMarkdown) (markwon.toMarkdown(text?: "").toString()) else (text ?: "")
        val mentionDataList = mutableListOf<MentionData>()
        // Compares the original text with the rendered text so ids altered by rendering can be
        // traced back to their raw form.
        val idMap = getDiffIdMap(text ?: "",replacedText)

        // Each pass replaces exactly one token, the leftmost of any type, and the loop stops once
        // no token of the five types remains.
        while (replacedText.contains(mMentionedUserRegex) || replacedText.contains(mMentionedActiveUsersRegex) || replacedText.contains(mMentionedWebLinkRegex) || replacedText.contains(mMentionedPhoneNumberRegex) || replacedText.contains(mMentionedGroupRegex)) {
            var matchResultList = mutableListOf<Pair<MentionType, MatchResult>>()

            // Each find returns only the first match of its type in the current, partly replaced
            // text.
            val result = mMentionedUserRegex.find(replacedText)
            result?.let {
                matchResultList.add(Pair(MentionType.USER, it))
            }
            val resultHere = mMentionedActiveUsersRegex.find(replacedText)
            resultHere?.let {
                matchResultList.add(Pair(MentionType.HERE, it))
            }
            val resultWebLink = mMentionedWebLinkRegex.find(replacedText)
            resultWebLink?.let {
                matchResultList.add(Pair(MentionType.WEB_LINK, it))
            }
            val resultPhoneNumber = mMentionedPhoneNumberRegex.find(replacedText)
            resultPhoneNumber?.let {
                matchResultList.add(Pair(MentionType.PHONE_NUMBER, it))
            }
            val resultGroup = mMentionedGroupRegex.find(replacedText)
            resultGroup?.let {
                matchResultList.add(Pair(MentionType.GROUP, it))
            }
            // Picking the smallest start handles tokens left to right. Earlier tokens are already
            // replaced, so each start is a position in the final text: in "<@u1> hi <!all>", after
            // "@Ann" replaces the first token, "<!all>" is found at 8.
            val matchResult = matchResultList.minByOrNull {
                it.second.range.first
            }
            matchResult?.let { pair ->
                val type = pair.first
                val targetMatchResult = pair.second
                when (type) {
                    MentionType.USER -> {
                        val mentionData = genUserMentionData(context, targetMatchResult, idMap)
                        mentionDataList.add(mentionData)
                        // replaceFirst with a String argument is a literal replacement; it hits
                        // this token because any earlier identical text would have been the first
                        // match.
                        replacedText = replacedText.replaceFirst(targetMatchResult.value, formatMentionUserName(mentionData.mentionInfo.showName))
                    }
                    MentionType.HERE -> {
                        val mentionData = genActiveUsersMentionData(targetMatchResult)
                        mentionDataList.add(mentionData)
                        // "@all" has the same length as the range built by
                        // genActiveUsersMentionData.
                        replacedText = replacedText.replaceFirst(targetMatchResult.value, "@all")
                    }
                    MentionType.WEB_LINK,MentionType.PHONE_NUMBER -> {
                        // For these two types the displayed name can come from the caller's input
                        // mention list instead of the token text.
                        val mentionData = getMentionData(type, targetMatchResult, mentionInfoList)
                        mentionData?.run {
                            mentionDataList.add(mentionData)
                            replacedText = replacedText.replaceFirst(targetMatchResult.value, mentionData.mentionInfo.showName)
                        }
                    }
                    MentionType.GROUP -> {
                        val mentionData = genGroupMentionData(context, targetMatchResult, idMap)
                        mentionDataList.add(mentionData)
                        // The room title is written with a leading '#', matching the length used
                        // for the range.
                        replacedText = replacedText.replaceFirst(targetMatchResult.value, formatMentionSpaceName(mentionData.mentionInfo.showName))
                    }
                    else -> {}
                }
            }

        }

        // Returns the fully replaced display text together with mentions in left-to-right order.
        return Pair(replacedText, mentionDataList)
    }

    /**
     * Maps each eid / room id of replacedText that differs from the one at the same position in rawText
     * back to the rawText id. Returns null if both texts are equal or no id differs.
     */
    private fun getDiffIdMap(
        rawText: String,
        replacedText: String
    ): HashMap<String, String>? {
        // Identical texts return null, so ids are looked up as they appear.
        if (rawText != replacedText) {
            val rawTextEidList = getAllEids(rawText)
            val replacedTextEidList = getAllEids(replacedText)
            val rawTextSpaceIdList = getAllRoomIds(rawText)
            val replacedTextSpaceIdList = getAllRoomIds(replacedText)
            val idMap = HashMap<String, String>()
            // Ids are paired by position only when both texts hold the same number; for example
            // raw [a1, b2] and rendered [a1, bX] give bX -> b2.
            if (rawTextEidList.size == replacedTextEidList.size) {
                for (index in replacedTextEidList.indices) {
                    val rawTextEid = rawTextEidList[index]
                    val replacedTextEid = replacedTextEidList[index]
                    if (rawTextEid != replacedTextEid) {
                        idMap[replacedTextEid] = rawTextEid
                    }
                }
            } else {
                // On a count mismatch no user ids are mapped; room ids are still handled below.
                getLogger().e(
                    "LC#${MentionUtils::class.java.simpleName}",
                    "getMentionIdMap error, eid size not match: $rawText"
                )
            }
            // Room ids are paired separately, so a user-count mismatch does not stop room mapping.
            if (rawTextSpaceIdList.size == replacedTextSpaceIdList.size) {
                for (index in replacedTextSpaceIdList.indices) {
                    val rawTextSpaceId = rawTextSpaceIdList[index]
                    val replacedTextSpaceId = replacedTextSpaceIdList[index]
                    if (rawTextSpaceId != replacedTextSpaceId) {
                        idMap[replacedTextSpaceId] = rawTextSpaceId
                    }
                }
            } else {
                getLogger().e(
                    "LC#${MentionUtils::class.java.simpleName}",
                    "getMentionIdMap error, roomId size not match: $rawText"
                )
            }
            // An empty map becomes null, so callers treat "no differences" and "identical text"
            // the same way.
            return idMap.takeIf { it.isNotEmpty() }
        }
        return null
    }

    private fun getMentionData(
        type: MentionType,
        targetMatchResult: MatchResult,
        mentionInfoList: List<InputMentionInfo>?
    ): MentionData? {
        val mentionData = when (type) {
            MentionType.WEB_LINK -> {
                var temp = genWebLinkMentionData(targetMatchResult)
                mentionInfoList?.forEach innerEach@ {
                    // Entries are matched by start offset in the current text. If several entries
                    // match, each overwrites the name, so the last one wins.
                    if (it.mentionInfo is MentionWebLinkInfo && it.start == targetMatchResult.range.start) {
                        // Mutates the info object that was just created, not the caller's entry.
                        temp.mentionInfo.showName = it.mentionInfo.showName
                        // The range end is recomputed from the override's length: start 5 with
                        // name "Home" gives 5..9.
                        temp = MentionData(
                            IntRange(
                                temp.range.first,
                                temp.range.first + it.mentionInfo.showName.length
                            ),
                            temp.mentionInfo
                        )
                    }
                }
                temp
            }

            MentionType.PHONE_NUMBER -> {
                var temp = genPhoneNumberMentionData(targetMatchResult)
                mentionInfoList?.forEach innerEach@ {
                    if (it.mentionInfo is MentionPhoneNumberInfo && it.start == targetMatchResult.range.start) {
                        temp.mentionInfo.showName = it.mentionInfo.showName
                        temp = MentionData(
                            IntRange(
                                temp.range.first,
                                temp.range.first + it.mentionInfo.showName.length
                            ),
                            temp.mentionInfo
                        )
                    }
                }
                temp
            }

            else -> {
                // Other types give null; the caller only passes web links and phone numbers.
                null
            }
        }
        return mentionData
    }

    private fun genUserMentionData(context: Context, userMatchResult : MatchResult, eidMap: Map<String, String>?) : MentionData {

        // Strips "<@" and ">" to get the id as it appears in the possibly rendered text.
        var eid = userMatchResult.value.substring(2, userMatchResult.value.lastIndex)
        // A rendered id that differs from the raw one is swapped for the raw id, so the contact
        // lookup uses the original eid.
        if (eidMap != null && eidMap.containsKey(eid) ) {
            eidMap[eid]?.let {
                eid = it
            }
        }

        val contact = ContactUtils.getContact(serviceName, eid)
        // A missing contact shows the localized unknown text and gets no agent status suffix.
        val userName = if (contact == null) {
            context.getString(R.string.mc_unknown)
        } else {
            getUserNameFromContact(contact) + AgentStatusUtils.genAgentStatusDisplayName(context, contact)
        }
        // The range covers "@" plus the name: start 0 with name "Ann" gives 0..4.
        return MentionData(
            IntRange(
                userMatchResult.range.first,
                userMatchResult.range.first + formatMentionUserName(userName).length
            ),
            MentionUserInfo(
                showName = userName,
                formattedName = userMatchResult.value,
                eid = eid,
                avatar = contact?.icon
            )
        )
    }

    private fun genGroupMentionData(
        context: Context,
        groupMatchResult: MatchResult,
        roomIdMap: Map<String, String>?
    ): MentionData {

        // Strips "<#" and ">" before the id map is applied.
        var roomId = groupMatchResult.value.substring(2, groupMatchResult.value.lastIndex)

        if (roomIdMap != null && roomIdMap.containsKey(roomId)) {
            roomIdMap[roomId]?.let {
                roomId = it
            }
        }

        val room = SpaceUtils.getRoom(serviceName, roomId)
        // A missing room falls back to the localized unknown text.
        val roomSubject = room?.let { getRoomTitle(context, it) } ?: context.getString(R.string.mc_unknown)

        // The range covers "#" plus the subject: start 3 with subject "Ops" gives 3..7.
        return MentionData(
            IntRange(
                groupMatchResult.range.first,
                groupMatchResult.range.first + formatMentionSpaceName(roomSubject).length
            ),
            MentionGroupInfo(
                showName = roomSubject,
                formattedName = groupMatchResult.value,
                roomId = roomId,
                avatar = room?.room?.icon?.toString()
            )
        )
    }

    private fun genActiveUsersMentionData(activeUsersMatchResult : MatchResult): MentionData {
        // The end offset adds 4, the length of "@all" that replaces the token.
        return MentionData(
            IntRange(
                activeUsersMatchResult.range.first,
                activeUsersMatchResult.range.first + 4
            ),
            MentionHereInfo(
                showName = "all",
                formattedName = "<!all>",
            )
        )
    }

    private fun genWebLinkMentionData(webLinkMatchResult : MatchResult): MentionData {
        // The link is shown as-is unless an input mention with the same start supplies another
        // name.
        val link = webLinkMatchResult.value.substring(2, webLinkMatchResult.value.lastIndex)
        return MentionData(
            IntRange(
                webLinkMatchResult.range.first,
                webLinkMatchResult.range.first + link.length
            ),
            MentionWebLinkInfo(
                showName = link,
                formattedName = webLinkMatchResult.value,
                webLink = link,
            )
        )
    }

    private fun genPhoneNumberMentionData(phoneNumberMatchResult : MatchResult): MentionData {
        // The number itself is the default display name, and the range spans its length.
        val phoneNumber = phoneNumberMatchResult.value.substring(2, phoneNumberMatchResult.value.lastIndex)
        return MentionData(
            IntRange(
                phoneNumberMatchResult.range.first,
                phoneNumberMatchResult.range.first + phoneNumber.length
            ),
            MentionPhoneNumberInfo(
                showName = phoneNumber,
                formattedName = phoneNumberMatchResult.value,
                phoneNumber = phoneNumber,
            )
        )
    }

    /**
     * Blocks until the contact cache delivers the contact.
     */
    private fun getContact(eid: String): M800Contact? {
        // A latch of one turns the callback lookup into a blocking call.
        val getM800Contacts = CountDownLatch(1)
        var outContact : M800Contact? = null
        // Only a single eid is requested, and only the first returned contact is used.
        ContactCacheManager.getContacts(serviceName, listOf(eid)) { contacts, _ ->
            contacts?.run {
                if (size > 0) {
                    outContact = get(0)
                }
            }

            // Counted down whether or not a contact was found, so a null or empty result still
            // releases the waiter.
            getM800Contacts.countDown()
        }

        // await has no timeout; the caller waits until the callback runs.
        getM800Contacts.await()

        return outContact
    }

    /**
     * Blocks until the space cache delivers the room.
     */
    private fun getRoom(roomId: String): LiveConnectRoom? {
        val getSpace = CountDownLatch(1)
        var outRoom : LiveConnectRoom? = null
        // Same blocking pattern as getContact, using the space cache.
        SpaceCacheManager.getInstance().getSpaces(
            serviceName,
            listOf(roomId)
        ) { spaces, _ ->
            spaces?.run {
                if (size > 0) {
                    outRoom = get(0)
                }
            }
            // Released on every callback, so an empty result returns null rather than waiting
            // forever.
            getSpace.countDown()
        }
        getSpace.await()
        return outRoom
    }

    fun genPhoneNumberMentionInfo(phoneNumber: LiveConnectNumber): MentionInfo {
        // A blank or whitespace-only name falls back to the number; the token always carries the
        // number.
        val name = if (phoneNumber.name.trim().isEmpty()) phoneNumber.number else phoneNumber.name
        return MentionPhoneNumberInfo(
            showName = name,
            formattedName = formatMentionPhoneNumber(phoneNumber.number),
            phoneNumber = phoneNumber.number,
        )
    }

    fun genWebLinkMentionInfo(context: Context, webLink: LiveConnectWeblink): MentionInfo {
        // A blank name shows the raw link; otherwise the name may get a type label from
        // genWebLinkShowName.
        val name = if (webLink.name.trim().isEmpty()) webLink.link else genWebLinkShowName(context, webLink)
        return MentionWebLinkInfo(
            showName = name,
            formattedName = formatMentionWebLink(webLink.link),
            webLink = webLink.link,
        )
    }

    private fun genWebLinkShowName(context: Context, webLink: LiveConnectWeblink): String {
        // IM and CALL links get a localized label in parentheses after the name; other types,
        // including unknown ones, keep the bare name.
        return when (SmsWeblinkType.fromValue(webLink.type)) {
            SmsWeblinkType.IM -> {
                """${webLink.name}(${context.getString(R.string.lc_common_text_chat)})"""
            }
            SmsWeblinkType.CALL -> {
                """${webLink.name}(${context.getString(R.string.lc_notification_text_channelNameCall)})"""
            }
            else -> webLink.name
        }
    }
}

/**
 * Not matched by any regex in MentionUtils, so text containing it is left unchanged by the
 * parsers.
 */
const val MENTIONED_ALL_USERS_SYNTAX = "<!room>"
const val MENTIONED_ACTIVE_USERS_RAW = "all"
/**
 * Expands to "<!all>", the same literal that mMentionedActiveUsersRegex and isMentioned use.
 */
const val MENTIONED_ACTIVE_USERS_SYNTAX = "<!$MENTIONED_ACTIVE_USERS_RAW>"

/**
 * Builds a new Markwon instance on every call; retrieveMentionDataList calls it once per parse.
 */
fun genMarkwon(context: Context): Markwon {
    val taskListPlugin = createTaskListPlugin()

    val tablePlugin = createTablePlugin(context)
    val htmlPlugin = createHtmlPlugin(context)

    // Plugins are registered in this order; the project's divider, code and heading plugins come
    // last.
    return Markwon.builder(context).apply {
        usePlugin(StrikethroughPlugin.create())
        usePlugin(LinkifyPlugin.create())
        usePlugin(htmlPlugin)
        usePlugin(GlideImagesPlugin.create(context))
        usePlugin(SoftBreakAddsNewLinePlugin.create())
        usePlugin(tablePlugin)
        usePlugin(taskListPlugin)
        usePlugin(DividerPlugin())
        usePlugin(CodePlugin())
        usePlugin(HeadingPlugin())
    }.build()
}

/**
 * Task list colors are taken from CustomManager at the moment the plugin is built.
 */
private fun createTaskListPlugin(): TaskListPlugin =
    TaskListPlugin.create(
        CustomManager.getColorSecondary(0.4),
        CustomManager.getColorLightGrey(0.4),
        CustomManager.getColorWhite()
    )

/**
 * The theme builder lambda is made once and applied whenever TablePlugin configures its theme.
 */
private fun createTablePlugin(context: Context): TablePlugin {
    val tableThemeConfigure = getTableThemeConfigure(context)
    return TablePlugin.create { builder ->
        tableThemeConfigure(builder)
    }
}

/**
 * Both tag handlers are added to the same HtmlPlugin, so their tags are handled during rendering.
 */
private fun createHtmlPlugin(context: Context): HtmlPlugin {
    return HtmlPlugin.create { plugin ->
        plugin.addHandler(TranslatedTagHandler(context))
        plugin.addHandler(NonTranslatedTagHandler())
    }
}

/**
 * Tables have no visible borders, 8 cell padding and a transparent header. Even and odd rows get
 * different tinted backgrounds.
 */
private fun getTableThemeConfigure(context: Context): TableTheme.Builder.() -> Unit =
    {
        tableBorderColor(Color.TRANSPARENT)
        tableBorderWidth(0)
        tableCellPadding(8)
        tableHeaderRowBackgroundColor(Color.TRANSPARENT)
        tableEvenRowBackgroundColor(CustomManager.getColorMessage(0.05))
        tableOddRowBackgroundColor(context.getColor(R.color.black_opacity_approaching_0))
        build()
    }
