/*
 * A chat input field that turns typed "@", "#" and "/" triggers into suggestion lists and keeps
 * chosen mentions, links and phone numbers as MentionInfo spans inside its text. A TextWatcher
 * reads the token between the last trigger and the cursor. It then feeds the contact list, the
 * space list (adding a debounced remote search for "#" filters of two or more characters) or a
 * canned-message query. Picking a row calls insertMention or insertCannedMessage. The
 * RecyclerViews must be passed in through setMentionInfoListView and setCannedMessageListView
 * before anything can show, and the set…List methods supply the local candidates. The getters turn
 * spans back into strings in different forms, setRawText rebuilds spans from a stored string, and
 * lists are hidden by emptying their adapters while the views stay visible.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.data.persistence.LiveconnectDaoManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.MentionUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionType.PHONE_NUMBER
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionType.WEB_LINK
import com.m800.liveconnect.mobile.sdk.uikit.ui.space.SpaceUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.EditTextDebounce
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.sdk.core.internal.cannedmessage.M800CannedMessage
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date
import com.m800.sdk.core.util.LiveConnectDateUtil

private const val SYMBOL_STAFF: String = "@"

private const val SYMBOL_SPACE: String = "#"

private const val SYMBOL_CANNED_MESSAGE: String = "/"

/**
 * Upper bound on rows in the canned-message list; showCannedMessageListView cuts query results to
 * this many.
 */
private const val SEARCH_CANNED_MESSAGE_MAX_COUNT: Int = 10

class MentionEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var mMentionListRecyclerView: RecyclerView? = null
    internal var mCannedMessageListAdapter: CannedMessageListAdapter? = null
    private var mCannedMessageListRecyclerView: RecyclerView? = null
    private var mMentionListAdapter: MentionlistAdapter? = null
    /**
     * Set whenever a link or phone tag is built, and by every insertSmsMention call; onSizeChanged
     * rescales SmsTagSpans only while it is true.
     */
    internal var mContainSmsTagSpan: Boolean = false
    /**
     * True once a remote space search for the current "#" filter has been applied. It is cleared
     * on each new "#" input, so the space list falls back to public spaces until results arrive.
     */
    internal var mHasSearchResult: Boolean = false

    /**
     * Entries that lead every "@" suggestion list; they are the whole list when mMentionInfoList
     * and mContactInfoList are both empty.
     */
    private var mFirstMentionInfoList: List<MentionInfo> = emptyList()
    private var mMentionInfoList: List<MentionInfo> = emptyList()

    private var mContactInfoList: List<MentionInfo> = emptyList()
    internal var mMentionGroupInfoList: List<MentionInfo> = emptyList()
    private var mPublicSpaceInfoList: List<MentionInfo> = emptyList()
    internal var mSearchSpaceInfoList: List<MentionInfo> = emptyList()
    /**
     * The current "#" filter without its symbol. It is reset to empty on every text change and
     * refilled only for "#" tokens, so the debounced search and late search results act only on
     * space filters.
     */
    internal var mFilterName = ""
    /**
     * Cache of remote space results keyed by the filter that produced them. Only lists shorter
     * than 20 are stored, and a key contained in a later filter is reused instead of searching
     * again.
     */
    internal val mSearchMap = mutableMapOf<String, List<MentionInfo>>()

    /**
     * Removes a tag as a whole when a deletion cuts into it; otherwise opens or refreshes the
     * suggestion lists for the token before the cursor.
     */
    private val textWatcher = object : TextWatcher {
        // The tag that the current deletion cuts into. beforeTextChanged finds it and
        // onTextChanged of the same edit uses it.
        private var mCurrentMentionInfo: MentionInfo? = null

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            mCurrentMentionInfo = null
            // Only shrinking edits, where more characters are removed than added, can cut a tag.
            if (count > after) {
                text?.let {
                    // endPoint is where the replaced stretch ends in the new text; a tag lying
                    // across it is being partly deleted.
                    val endPoint = start + after
                    val spans = it.getSpans(0, endPoint, DataBindingSpan::class.java)
                    spans?.forEach { span ->
                        val spanStart = it.getSpanStart(span)
                        val spanEnd = it.getSpanEnd(span)
                        // Only these four kinds are removed whole here; other MentionInfo kinds,
                        // such as MentionGroupInfo, go through the normal edit.
                        if (span is MentionWebLinkInfo || span is MentionPhoneNumberInfo || span is MentionUserInfo || span is MentionContactInfo) {
                            // Example: in "hi @Amy" the tag covers 3..7. Backspace at the end
                            // gives start 6 and after 0, so endPoint 6 lies inside 3..7 and the
                            // tag is chosen.
                            if (spanStart < endPoint && spanEnd > endPoint) {
                                mCurrentMentionInfo = span as?  MentionInfo
                            }
                        }
                    }
                }
            }
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Completes the cut by deleting from the tag's start to the end of the new text. In
            // the example above this deletes 3..6 and leaves "hi ". A start of -1 means the span
            // is no longer attached, and then nothing is deleted.
            mCurrentMentionInfo?.let {
                val spanStart = text?.getSpanStart(it)
                if (spanStart != null) {
                    if (spanStart >= 0) {
                        text?.delete(spanStart, start + count)
                    }
                }
            } ?: run {
                // No tag was cut, so the suggestion lists are worked out again.
                updateMentionInfo(s, start, before, count)
            }
        }

        override fun afterTextChanged(s: Editable) {}

        private fun updateMentionInfo(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            mFilterName = ""
            // A field without focus never shows suggestions.
            if (!isFocused) {
                hideMentionInfoListView()
                hideCannedMessageListView()
            } else if(!s.toString().isEmpty()) {
                // Text from the beginning up to the end of the inserted characters, which is the
                // cursor position after typing.
                val sText = s.toString().substring(0, start + count)
                // filterStart is the index of the last trigger symbol that follows a space or
                // newline. When none is found, lastIndexOfAny gives -1 and filterStart becomes 0.
                // Example: "hi @jo" gives 2 + 1 = 3, the index of "@".
                val filterStart = sText.lastIndexOfAny(
                    listOf(
                        " @",
                        " #",
                        " /",
                        "\n@",
                        "\n#",
                        "\n/",
                    )
                ) + 1
                // A trigger at index 0 counts only when the text starts with it; otherwise there
                // is no token and both lists are cleared.
                if (filterStart == 0 && !sText.startsWith("@") && !sText.startsWith(
                        "#"
                    ) && !sText.startsWith("/")
                ) {
                    hideMentionInfoListView()
                    hideCannedMessageListView()
                } else {
                    // If a tag lies between the trigger and the cursor, only the characters just
                    // inserted form the token. For example, typing "x" after the tag "@Amy" gives
                    // the token "x" rather than "@Amy x", so no trigger matches and the lists are
                    // cleared.
                    if (text?.getSpans(filterStart, start + count, DataBindingSpan::class.java)
                            ?.isNotEmpty() == true
                    ) {
                        val filterName = sText.substring(start, start + count)
                        showFilterMentionListView(filterName)
                    } else {
                        val filterName = sText.substring(filterStart, start + count)
                        showFilterMentionListView(filterName)
                    }
                }
            } else {
                hideMentionInfoListView()
                hideCannedMessageListView()
            }
        }

        // Dispatches on the token's first character and strips that symbol before filtering.
        private fun showFilterMentionListView(filterName: String) {
            if (filterName.startsWith("@")) {
                val name = filterName.replaceFirst("@", "")
                showMentionInfoListView(name)
            } else if (filterName.startsWith("#")) {
                // Space suggestions depend on a boolean in the "enable_mention_space" shared
                // preferences, which defaults to false. When it is off, a "#" token neither shows
                // nor hides any list.
                val enableMentionSpace = context?.getSharedPreferences("enable_mention_space", 0)
                    ?.getBoolean("enable_mention_space", false)
                if (enableMentionSpace == true) {
                    // Local results are shown first; the debounce callback may later replace the
                    // public spaces with search results.
                    mHasSearchResult = false
                    mFilterName = filterName.replaceFirst("#", "")
                    showSpaceInfoListView(mFilterName)
                }
            } else if (filterName.startsWith("/")) {
                val name = filterName.replaceFirst("/", "")
                showCannedMessageListView(name)
            } else {
                hideMentionInfoListView()
                hideCannedMessageListView()
            }
        }

    }

    /**
     * Runs after typing pauses. It ignores its argument and works from mFilterName, which holds a
     * value only for "#" tokens, and it needs at least 2 characters. A cached list whose key is
     * contained in the filter is reused, and the last such key in the map's insertion order wins.
     * Otherwise a remote search starts. Example: after a cached search for "de", typing "dev"
     * reuses that list, which showSpaceInfoListView then narrows by name.
     */
    private val mDebounceCallback = { filterName: String ->
        if (mFilterName.length >= 2) {
            var res: List<MentionInfo>? = null
            mSearchMap.keys.forEach {
                if (mFilterName.contains(it)) {
                    res = mSearchMap[it]
                }
            }
            res?.let {
                updateSearchResult(mFilterName, it)
            } ?: run {
                search(mFilterName)
            }
        }
    }

    /**
     * Clicking a contact or space row replaces the typed token with that tag.
     */
    private val mItemClickCallback = object : ItemClickCallback {
        override fun onItemClick(view: View, data: MentionInfo) {
            insertMention(data)
        }
    }

    /**
     * Clicking a canned row replaces the "/" token with the message and logs an analytics action
     * event.
     */
    private val mCannedMessageClickCallback = { view: View, data: M800CannedMessage ->
        this@MentionEditText.insertCannedMessage(data, true)
        LiveConnectAnalytics.sendActionEventLogWithEventName(
            context,
            "canned_responses",
            M800AnalyticsParam.Action.CANNED_RESPONSES_SHORTKEY
        )
    }

    private val mEditTextDebounce: EditTextDebounce

    init {
        addTextChangedListener(textWatcher)
        mEditTextDebounce = EditTextDebounce.create(editText = this)
        mEditTextDebounce.watch(callback = mDebounceCallback)
        setEditableFactory(
            NoCopySpanEditableFactory(SelectionSpanWatcher(DataBindingSpan::class)))
        // Backspace key-downs go to KeyCodeDeleteHelper, whose return value decides whether the
        // key is consumed. Every other key returns false and gets default handling.
        setOnKeyListener { view, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                KeyCodeDeleteHelper.onDelDown((view as EditText).text)
            } else {
                false
            }
        }
    }

    /**
     * Must be called before mention suggestions can appear; until then the list methods find no
     * adapter and do nothing. A new adapter replaces any earlier one. The view is made visible
     * here, and rows then appear or disappear only through the adapter's data.
     */
    fun setMentionInfoListView(mentionListRecyclerView: RecyclerView) {
        mMentionListRecyclerView = mentionListRecyclerView
        mMentionListRecyclerView?.itemAnimator = null
        mMentionListRecyclerView?.layoutManager = LinearLayoutManager(context)
        mMentionListRecyclerView?.setHasFixedSize(true)
        mMentionListAdapter = MentionlistAdapter(emptyList(), mItemClickCallback)
        mMentionListRecyclerView?.adapter = mMentionListAdapter
        mMentionListRecyclerView?.visibility = View.VISIBLE
    }

    /**
     * Same setup for the canned-message list; row clicks go to mCannedMessageClickCallback.
     */
    fun setCannedMessageListView(cannedMessageListRecyclerView: RecyclerView) {
        mCannedMessageListRecyclerView = cannedMessageListRecyclerView
        mCannedMessageListRecyclerView?.itemAnimator = null
        mCannedMessageListRecyclerView?.layoutManager = LinearLayoutManager(context)
        mCannedMessageListRecyclerView?.setHasFixedSize(true)
        mCannedMessageListAdapter = CannedMessageListAdapter(mCannedMessageClickCallback)
        mCannedMessageListRecyclerView?.adapter = mCannedMessageListAdapter
        mCannedMessageListRecyclerView?.visibility = View.VISIBLE
    }

    /**
     * The candidate lists are stored as given and read on the next filter pass; setting them does
     * not refresh a list that is already showing.
     */
    fun setFirstMentionInfoList(mentionInfoList: List<MentionInfo>) {
        mFirstMentionInfoList = mentionInfoList
    }

    fun setMentionInfoList(mentionInfoList: List<MentionInfo>) {
        mMentionInfoList = mentionInfoList
    }

    fun setContactInfoList(contactInfoList: List<MentionInfo>) {
        mContactInfoList = contactInfoList
    }

    fun setMentionGroupInfoList(mentionInfoList: List<MentionInfo>) {
        mMentionGroupInfoList = mentionInfoList
    }

    /**
     * The spaces offered for "#" while no remote search result applies.
     */
    fun setPublicSpaceInfoList(contactInfoList: List<MentionInfo>) {
        mPublicSpaceInfoList = contactInfoList
    }

    /**
     * Loads a stored raw message into the field. MentionUtils parses it off the main thread into
     * plain text plus MentionData ranges. Back on the main thread, each range is swapped for a
     * tagged span. Both lists are cleared at the end, even when rawText is null.
     */
    fun setRawText(
        rawText: String?,
        mentionUtils: MentionUtils,
        mentionInfoList: InputMentionInfoList? = null
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            rawText?.let {
                val pair =
                    mentionUtils.retrieveMentionDataList(
                        context,
                        rawText,
                        mentionInfoList?.inputMentionInfoList,
                        false
                    )
                // setText and the later inserts fire the text watcher, which may open a list; the
                // final hide after this block clears it.
                withContext(Dispatchers.Main) {
                    setText(pair.first)
                    // Working from the last range backwards keeps earlier ranges valid even when a
                    // tag is longer or shorter than the text it replaces. Example: with ranges
                    // starting at 2 and 10, editing at 10 first leaves position 2 unchanged.
                    pair.second.sortedByDescending { it.range.start }.forEach {
                        val spannable = when (it.mentionInfo.type) {
                            WEB_LINK -> {
                                mContainSmsTagSpan = true
                                // A link tag wraps showName in six leading spaces and one trailing
                                // space, and SmsTagSpan gets the field's current width;
                                // onSizeChanged updates that width later.
                                SpannableString("      " + it.mentionInfo.showName + " ").apply {
                                    setSpan(
                                        SmsTagSpan(
                                            context,
                                            CustomManager.getColorOffline(), R.drawable.hyperlink,
                                            "      " + it.mentionInfo.showName + " ", width
                                        ),
                                        0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                            }

                            PHONE_NUMBER -> {
                                mContainSmsTagSpan = true
                                SpannableString("      " + it.mentionInfo.showName + " ").apply {
                                    setSpan(
                                        SmsTagSpan(
                                            context,
                                            CustomManager.getColorOffline(), R.drawable.number,
                                            "      " + it.mentionInfo.showName + " ", width
                                        ),
                                        0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                            }

                            else -> {
                                // Every other type becomes "@" plus showName in the secondary
                                // colour.
                                SpannableString("@" + it.mentionInfo.showName).apply {
                                    setSpan(
                                        ForegroundColorSpan(CustomManager.getColorSecondary()),
                                        0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                            }
                        }

                        val start = it.range.first
                        val end = it.range.last
                        text?.delete(start, end)
                        text?.insert(start, SpanFactory.newSpannable(spannable, it.mentionInfo))
                    }
                    // The cursor goes to the end of the rebuilt text.
                    setSelection(text?.length ?: 0)
                }
            }
            withContext(Dispatchers.Main) {
                hideMentionInfoListView()
                hideCannedMessageListView()
            }
        }
    }

    /**
     * A span counts as content, so a field that holds only a tag whose visible text is whitespace
     * is not empty.
     */
    fun isEmpty(): Boolean {
        val spanCount = text?.getSpans(0, length(), DataBindingSpan::class.java)?.size ?: 0
        return text.toString().trim().isEmpty() && spanCount == 0
    }

    /**
     * Rewrites the field's own text, not a copy. Each tag is replaced by its webLink, phoneNumber
     * or formattedName, and the field then shows that raw form. Span bounds are read inside the
     * loop, so they reflect earlier replacements that changed the length.
     */
    fun getRawText(): String {
        text?.let {
            it.getSpans(0, length(), DataBindingSpan::class.java)?.forEach { span ->
                val spanStart = it.getSpanStart(span)
                val spanEnd = it.getSpanEnd(span)
                val mentionInfo = span as MentionInfo
                it.delete(spanStart, spanEnd)
                when (mentionInfo) {
                    is MentionWebLinkInfo -> it.insert(spanStart, mentionInfo.webLink)

                    is MentionPhoneNumberInfo -> it.insert(spanStart, mentionInfo.phoneNumber)

                    else -> it.insert(spanStart, mentionInfo.formattedName)
                }
            }
        }
        return text.toString()
    }

    fun getStyledText(): String {
        text?.let {
            it.getSpans(0, length(), DataBindingSpan::class.java)?.forEach { span ->
                when (val mentionInfo = span as MentionInfo) {
                    is MentionWebLinkInfo -> {
                        val spanStart = it.getSpanStart(span)
                        val spanEnd = it.getSpanEnd(span)
                        it.delete(spanStart, spanEnd)
                        it.insert(spanStart, mentionInfo.webLink)
                    }

                    is MentionPhoneNumberInfo -> {
                        val spanStart = it.getSpanStart(span)
                        val spanEnd = it.getSpanEnd(span)
                        it.delete(spanStart, spanEnd)
                        it.insert(spanStart, mentionInfo.phoneNumber)
                    }
                }
            }
        }
        return text.toString()
    }

    /**
     * Edits in place, turning every tag, links and phone numbers included, into its formattedName.
     */
    fun getFormatText(): String {
        text?.let {
            it.getSpans(0, length(), DataBindingSpan::class.java)?.forEach { span ->
                val spanStart = it.getSpanStart(span)
                val spanEnd = it.getSpanEnd(span)
                val mentionInfo = span as MentionInfo
                it.delete(spanStart, spanEnd)
                it.insert(spanStart, mentionInfo.formattedName)
            }
        }
        return text.toString()
    }

    /**
     * Works on a copy, so the field is left unchanged. It returns each tag with its start and end
     * in the text the copy becomes once every tag is written out as below.
     */
    fun getRawData(): InputMentionInfoList {
        val result = mutableListOf<InputMentionInfo>()
        Editable.Factory.getInstance().newEditable(text)?.let {
            it.getSpans(0, length(), DataBindingSpan::class.java)?.forEach { span ->
                val mentionInfo = span as MentionInfo
                val spanStart = it.getSpanStart(span)
                val spanEnd = it.getSpanEnd(span)
                it.delete(spanStart, spanEnd)
                // Link and phone tags are written as their bare showName, without the padding
                // spaces they have on screen; all other tags are written as formattedName.
                val formattedName = when (mentionInfo) {
                    is MentionWebLinkInfo,
                    is MentionPhoneNumberInfo -> mentionInfo.showName
                    else -> mentionInfo.formattedName
                }
                it.insert(spanStart, formattedName)
                val mentionInfoItem = InputMentionInfo(
                    mentionInfo,
                    spanStart,
                    spanStart + formattedName.length
                )
                // A tag's replacement can change the text length. Then every recorded start after
                // the tag is moved by the difference (new length minus old span length). Example:
                // a 5-char tag replaced by 8 chars adds 3 to each later start. Only start is
                // adjusted.
                if (result.any { it.start > spanStart }) {
                    result.filter { it.start > spanStart }.forEach {
                        it.start = it.start - spanEnd + spanStart + formattedName.length
                    }
                }
                result.add(mentionInfoItem)
            }
        }
        return InputMentionInfoList(result)
    }

    /**
     * Works on a copy. Link and phone tags become their webLink and phoneNumber. Any other tag's
     * text is deleted and not replaced, so mentions drop out of the result.
     */
    fun getSmsRawText(): String {
        val editable = Editable.Factory.getInstance().newEditable(text)
        editable?.let {
            it.getSpans(0, length(), DataBindingSpan::class.java)?.forEach { span ->
                val mentionInfo = span as MentionInfo
                val spanStart = it.getSpanStart(span)
                val spanEnd = it.getSpanEnd(span)
                it.delete(spanStart, spanEnd)
                when (mentionInfo) {
                    is MentionWebLinkInfo -> {
                        it.insert(spanStart, mentionInfo.webLink)
                    }

                    is MentionPhoneNumberInfo -> {
                        it.insert(spanStart, mentionInfo.phoneNumber)
                    }
                }
            }
        }
        return editable.toString()
    }

    /**
     * Builds the "@" suggestion rows. With no mention or contact entries, mFirstMentionInfoList is
     * shown as it is and filterName is ignored.
     */
    internal fun showMentionInfoListView(filterName: String) {
        if (mMentionInfoList.isEmpty() && mContactInfoList.isEmpty()) {
            mMentionListAdapter?.setData(mFirstMentionInfoList)
        } else {
            // With an empty filter, the first entries are followed by up to 19 more, mentions
            // before contacts. Example: 5 mentions and 40 contacts give the first entries, the 5
            // mentions and 14 contacts. With a filter, all three lists are searched for a showName
            // containing it, ignoring case, and the first 20 matches are kept.
            val mentionList = if (filterName.isEmpty()) {
                if (mMentionInfoList.size >= 19) {
                    mFirstMentionInfoList + mMentionInfoList.take(19)
                } else {
                    mFirstMentionInfoList + mMentionInfoList + mContactInfoList.take(
                        19 - mMentionInfoList.size
                    )
                }
            } else {
                (mFirstMentionInfoList + mMentionInfoList + mContactInfoList).filter { it.showName.contains(filterName, true) }
                    .take(20)
            }
            mMentionListAdapter?.setData(mentionList)
        }
    }

    /**
     * Builds the "#" rows from mMentionGroupInfoList first, then public spaces or, once
     * mHasSearchResult is set, remote search results. At most 20 rows are shown, and names are
     * matched ignoring case. With no groups and no public spaces, the list is cleared even if
     * search results exist.
     */
    internal fun showSpaceInfoListView(filterName: String) {
        if (mMentionGroupInfoList.isEmpty() && mPublicSpaceInfoList.isEmpty()) {
            hideMentionInfoListView()
        } else {
            val mentionList = if (filterName.isEmpty()) {
                // Empty-filter example: 12 groups are followed by the first 8 public spaces.
                if (mMentionGroupInfoList.size >= 20) {
                    mMentionGroupInfoList.take(20)
                } else {
                    mMentionGroupInfoList + mPublicSpaceInfoList.take(20 - mMentionGroupInfoList.size)
                }
            } else if (mHasSearchResult) {
                (mMentionGroupInfoList + mSearchSpaceInfoList).filter {
                    it.showName.contains(filterName, true)
                }.take(20)
            } else {
                (mMentionGroupInfoList + mPublicSpaceInfoList).filter { it.showName.contains(filterName, true) }
                    .take(20)
            }
            mMentionListAdapter?.setData(mentionList)
        }
    }

    /**
     * Queries local canned messages by shortcut off the main thread and posts the rows on the main
     * thread. A null query result counts as empty. Rows are ordered by where filterName occurs in
     * the shortcut, ignoring case, with earlier positions first, and capped at
     * SEARCH_CANNED_MESSAGE_MAX_COUNT.
     */
    internal fun showCannedMessageListView(filterName: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val cannedMessageList = (LiveconnectDaoManager.getCannedMessageDao().queryCannedMessageBySearchShortcut(filterName) ?: emptyList())
                .sortedBy { it.shortcut.indexOf(filterName, 0, true) }
                .let {
                    if (it.size > SEARCH_CANNED_MESSAGE_MAX_COUNT) {
                        it.take(SEARCH_CANNED_MESSAGE_MAX_COUNT)
                    }else {
                        it
                    }
                }
                .map {
                    it.genCannedMessage()
                }
            withContext(Dispatchers.Main) {
                mCannedMessageListAdapter?.setDataList(cannedMessageList)
            }
        }
    }

    /**
     * Hiding only empties the adapter; the RecyclerView's visibility is never changed here.
     */
    internal fun hideMentionInfoListView() {
        mMentionListAdapter?.setData(emptyList())
    }

    internal fun hideCannedMessageListView() {
        mCannedMessageListAdapter?.setDataList(emptyList())
    }

    /**
     * Replaces the text from the last trigger before the cursor up to the cursor with a coloured
     * tag. It then adds a space and moves the cursor past it. Groups use "#" and all other kinds
     * use "@". With no trigger before the cursor, nothing happens.
     */
    internal fun insertMention(mention: MentionInfo) {
        val at = when (mention) {
            is MentionGroupInfo -> {
                "#"
            }
            else -> {
                "@"
            }
        }
        val end = this.selectionEnd
        val start = text?.subSequence(0, end)?.toString()?.lastIndexOf(at) ?: -1
        if (start != -1) {
            // Example: "hi @jo" with the cursor at 6 and showName "John" gives start 3 and
            // newCursor 8, the end of "@John". The text becomes "hi @John " and the cursor lands
            // at 9.
            val newCursor = start + mention.showName.length + 1
            text?.delete(start, end)
            val spannable = SpannableString(
                when (mention.type) {
                    else -> at + mention.showName
                }
            ).apply {
                setSpan(
                    ForegroundColorSpan(CustomManager.getColorSecondary()),
                    0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            (text as SpannableStringBuilder)
                .insert(
                    start,
                    SpanFactory.newSpannable(spannable, mention)
                )
                .insert(start + spannable.length, " ")
            setSelection(newCursor + 1)
        }
    }

    /**
     * Inserts at the cursor, or at the end when there is no selection, without replacing typed
     * text. Links and phone numbers get an SmsTagSpan tag and any other type gets an "@" tag. A
     * space follows and the cursor moves after it. mContainSmsTagSpan is set for every type.
     */
    fun insertSmsMention(mention: MentionInfo) {
        val end = if (this.selectionEnd == -1) {
            text?.length ?: 0
        } else {
            this.selectionEnd
        }
        mContainSmsTagSpan = true
        val spannable = when (mention.type) {
            WEB_LINK -> {
                SpannableString("      " + mention.showName + " ").apply {
                    setSpan(
                        SmsTagSpan(
                            context,
                            CustomManager.getColorOffline(), R.drawable.hyperlink,
                            "      " + mention.showName + " ", width
                        ),
                        0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            PHONE_NUMBER -> {
                SpannableString("      " + mention.showName + " ").apply {
                    setSpan(
                        SmsTagSpan(
                            context,
                            CustomManager.getColorOffline(), R.drawable.number,
                            "      " + mention.showName + " ", width
                        ),
                        0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            else -> {
                SpannableString("@" + mention.showName).apply {
                    setSpan(
                        ForegroundColorSpan(CustomManager.getColorSecondary()),
                        0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        (text as SpannableStringBuilder)
            .insert(
                end, SpanFactory.newSpannable(spannable, mention)
            )
            .insert(spannable.length + end, " ")
        // Example: end 4 and a 12-character tag put the cursor at 17, after the space.
        setSelection(end + spannable.length + 1)
    }

    /**
     * With isContainToken set and the cursor past 0, the text from the last "/" before the cursor
     * up to the cursor is replaced; if there is no "/", nothing is inserted. Otherwise the message
     * goes in at the cursor. In both cases a space follows and the cursor lands after it.
     */
    fun insertCannedMessage(cannedMessage: M800CannedMessage, isContainToken: Boolean) {
        val end = if (this.selectionEnd == -1) {
            text?.length ?: 0
        } else {
            this.selectionEnd
        }

        if (isContainToken && end > 0) {
            val start = text?.subSequence(0, end)?.toString()?.lastIndexOf("/") ?: -1
            if (start != -1) {
                text?.delete(start, end)
                text?.insert(start, cannedMessage.message + " ")
                // Example: "/hi" with the cursor at 3 and the message "Hello" becomes "Hello ",
                // with the cursor at 6.
                setSelection(start + cannedMessage.message.length + 1)
            }
        } else {
            text?.insert(end, cannedMessage.message + " ")
            setSelection(end + cannedMessage.message.length + 1)
        }
    }

    /**
     * When the width changes, each SmsTagSpan gets the new width; this is skipped while
     * mContainSmsTagSpan is false.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw && mContainSmsTagSpan) {
            text?.getSpans(0, text?.length ?: 0, SmsTagSpan::class.java)?.forEach {
                it.updateMaxWidth(width)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Ends the debouncer watch that init started.
        mEditTextDebounce.unwatch()
    }

    /**
     * Remote space search. It calls SpaceUtils with the service name, filterName, the current time
     * in ISO 8601, 20 and true. It maps each returned room to a MentionGroupInfo and hands the
     * list to updateSearchResult. A null result does nothing.
     */
    private fun search(filterName: String) {
        val serviceName = context.getCurrentServiceName()
        SpaceUtils.getSpaceSearchResult(
            serviceName,
            filterName,
            LiveConnectDateUtil.toIso8601(Date()),
            20,
            true,
            object : SpaceUtils.OnSpaceSearchListener {
                override fun onComplete(result: List<LiveConnectRoom>?) {
                    result?.let {
                        val searchRes = it.map { room ->
                            val avatarUrl = room.room.icon?.toString()
                            // A missing subject becomes an empty showName; formattedName comes
                            // from MentionUtils.formatMentionSpace applied to the room id.
                            MentionGroupInfo(
                                room.room.subject ?: "",
                                MentionUtils(serviceName).formatMentionSpace(room.room.id),
                                room.room.id,
                                avatarUrl
                            )
                        }
                        // Only lists shorter than 20 are cached, so a list that reaches 20 is not
                        // reused for longer filters.
                        if (searchRes.size < 20) {
                            mSearchMap[filterName] = searchRes
                        }
                        updateSearchResult(filterName, searchRes)
                    }
                }
            })
    }

    /**
     * Results for a filter other than the current mFilterName are dropped, so a slow reply cannot
     * overwrite newer input. Entries whose showName matches an entry in mMentionGroupInfoList are
     * removed, so no name appears twice in the space list. The list is then redrawn from the
     * search results.
     */
    private fun updateSearchResult(filterName: String, list: List<MentionInfo>) {
        if (filterName == mFilterName) {
            mSearchSpaceInfoList = list.filter { !mMentionGroupInfoList.map { info -> info.showName }.contains(it.showName) }
            mHasSearchResult = true
            showSpaceInfoListView(filterName)
        }
    }

}
