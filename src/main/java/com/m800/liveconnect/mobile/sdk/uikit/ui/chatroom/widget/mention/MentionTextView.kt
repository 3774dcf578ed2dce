/*
 * Renders chat message text with markdown from the genMarkwon renderer, mentions as colored or
 * icon-tagged clickable spans, keyword highlights, an edited marker, invite text and detected
 * links. setMentionText swaps each mention's formattedName in the text for a styled span, marks it
 * clickable and hands the result to the markdown renderer. With setIsEllipsize(true),
 * onTextChanged stores outside-set text in mFullText and marks it stale, and the next onDraw
 * measures with StaticLayout and sets a copy cut to fit maxLines. mProgrammaticChange keeps that
 * cut copy from replacing mFullText.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.MentionUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.genMarkwon
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.applyLinkifyAll
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.logger.M800Logger

const val CHAT_MESSAGE_CHARACTER_LIMIT = 300
/**
 * Appended by genEllipsizeText; its width is part of the measurement that checks whether the cut
 * text fits.
 */
private const val ELLIPSIS = "…"

/**
 * TextView that shows mentions, markdown and links, with optional ellipsizing at the end.
 */
class MentionTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    private val TAG = "MentionTextView"
    private var mOnMentionClickListener: OnMentionClickListener? = null
    private var mOnLineCountListener: OnLineCountListener? = null
    /**
     * True only while setEllipsizeText sets its own cut text, so onTextChanged does not take that
     * text as the new full text.
     */
    private var mProgrammaticChange = false
    /**
     * This value and mLineSpacingMultiplier mirror setLineSpacing so createStaticLayout measures
     * with the same spacing the view draws with.
     */
    private var mLineAdditionalVerticalPadding = 0f

    private var mLineSpacingMultiplier = 1.0f

    /**
     * When true, the next onDraw rebuilds the ellipsized text; setEllipsizeText clears it.
     */
    private var mIsStale = true

    /**
     * Set by setMarkdownText from a pipe-pattern check; onDraw resets it to false after a draw
     * failure.
     */
    var isContainsTable = false
        private set

    /**
     * Turns on the ellipsis handling in onTextChanged and onDraw; setting it does not by itself
     * mark the text stale.
     */
    private var mIsEllipsize = false

    /**
     * -1 means not yet measured; genEllipsizeText stores the untruncated line count once per new
     * full text.
     */
    private var mRawTextLineCount = -1

    /**
     * Untruncated text: the source for ellipsizing and the fallback text after a draw failure.
     */
    private var mFullText = ""

    companion object {
        /**
         * Most mentions named in invite text; any beyond it are only counted.
         */
        private const val MAX_MENTION_SIZE = 10
    }

    init {
        linksClickable = true
        // LinkMovementMethod is what lets the ClickableSpans (mentions and links) respond to taps.
        movementMethod = LinkMovementMethod.getInstance()
        setLinkTextColor(CustomManager.getColorSecondary())
        isFocusable = false
    }

    fun setOnMentionClickListener(onMentionClickListener: OnMentionClickListener?) {
        mOnMentionClickListener = onMentionClickListener
    }

    fun setOnLineCountListener(onLineCountListener: OnLineCountListener) {
        mOnLineCountListener = onLineCountListener
    }

    /**
     * A null message is ignored. The raw markdown, not the rendered text, is stored in mFullText.
     */
    fun setMarkdownText(message: String?) {
        message?.also {
            mFullText = it
            genMarkwon(context).setMarkdown(this, it)
            isContainsTable = containsMarkdownTable(it)
            // The message itself is logged only when sensitive data logging is allowed.
            if (M800Logger.isSensitiveDataLoggable()) {
                getLogger().i("setMarkdownText, isContainsTable = $isContainsTable, message = $message")
            } else {
                getLogger().i("setMarkdownText, isContainsTable = $isContainsTable")
            }
        }
    }

    /**
     * True when three pipe characters appear in order anywhere; DOT_MATCHES_ALL lets them span
     * lines, so any text with three pipes counts, e.g. "a|b\nc|d" followed later by another "|".
     */
    private fun containsMarkdownTable(input: String): Boolean {
        val tableRegex = "\\|.*\\|.*\\|".toRegex(RegexOption.DOT_MATCHES_ALL)
        return tableRegex.containsMatchIn(input)
    }

    /**
     * A null message leaves the current text in place but still runs link detection on it.
     */
    fun setLinkifiedText(message: CharSequence?) {
        message?.run {
            setText(this)
        }
        this.applyLinkifyAll()
    }

    /**
     * Starts from the current text if there is any, otherwise from mentionTextPair.first. Ranges
     * are used as given, not shifted, so each must already point into the text as it stands after
     * the earlier replacements in list order. An IndexOutOfBoundsException is logged and whatever
     * was built so far is still rendered.
     */
    fun setMentionText(mentionTextPair: Pair<String, List<MentionData>>, limitCount: Int? = null) {
        var spannableStringBuilder = if (text.isNullOrEmpty()) {
            SpannableStringBuilder(mentionTextPair.first)
        } else {
            SpannableStringBuilder(text)
        }
        val mentionUtils = MentionUtils(getCurrentServiceName(context))
        val mentionDataList = mentionTextPair.second
        try {
            // 印出分段的訊息
            mentionDataList.forEach {
                when (it.mentionInfo.type) {
                    MentionType.WEB_LINK -> {
                        val spannableString =
                            SpannableString("      ${it.mentionInfo.showName} ").apply {
                                setSpan(
                                    SmsTagSpan(
                                        context,
                                        CustomManager.getColorOffline(),
                                        R.drawable.hyperlink,
                                        "      ${it.mentionInfo.showName} ",
                                        width
                                    ),
                                    0,
                                    this.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        spannableString
                    }

                    MentionType.PHONE_NUMBER -> {
                        val spannableString =
                            SpannableString("      ${it.mentionInfo.showName} ").apply {
                                setSpan(
                                    SmsTagSpan(
                                        context,
                                        CustomManager.getColorOffline(),
                                        R.drawable.number,
                                        "      ${it.mentionInfo.showName} ",
                                        width
                                    ),
                                    0,
                                    this.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        spannableString
                    }

                    MentionType.GROUP -> {
                        val spannableString = SpannableString(
                            mentionUtils.formatMentionSpaceName(
                                it.mentionInfo.showName
                            )
                        ).apply {
                            setSpan(
                                ForegroundColorSpan(CustomManager.getColorSecondary()),
                                0,
                                this.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        spannableString
                    }

                    else -> {
                        val spannableString = SpannableString(
                            mentionUtils.formatMentionUserName(
                                it.mentionInfo.showName
                            )
                        ).apply {
                            setSpan(
                                ForegroundColorSpan(CustomManager.getColorSecondary()),
                                0,
                                this.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        spannableString
                    }
                }.apply {
                    // Removes formattedName.length chars at range.start and inserts the styled
                    // text, wrapped by SpanFactory, at the same index.
                    spannableStringBuilder = spannableStringBuilder.delete(
                        it.range.start,
                        it.range.start + it.mentionInfo.formattedName.length
                    )
                    spannableStringBuilder = spannableStringBuilder.insert(
                        it.range.start,
                        SpanFactory.newSpannable(
                            this,
                            it.mentionInfo
                        )
                    )
                }
            }
            // Each span covers range.first up to, not including, range.last, since setSpan's end
            // index is exclusive.
            mentionDataList.forEach {
                // 將其 Mention Span 重新設回來
                spannableStringBuilder.setSpan(
                    MentionClickableSpan(it.mentionInfo),
                    it.range.first,
                    it.range.last,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            val extractedText = spannableStringBuilder.toString()
            // The text is measured in code points and cut at char index limitCount; e.g. limit 5
            // on "hello world" gives "hello...".
            if (limitCount != null && extractedText.codePointCount(0, extractedText.length) > limitCount) {
                spannableStringBuilder = spannableStringBuilder.delete(
                    limitCount,
                    extractedText.length
                ).append("...")
            }
        } catch (e: IndexOutOfBoundsException) {
            getLogger().e(TAG, "setMentionText error, exception = $e")
        }
        // Rendering goes through setParsedMarkdown, so the spans built above reach the view
        // through the markdown renderer.
        genMarkwon(context).setParsedMarkdown(this, spannableStringBuilder)
    }

    fun setIsEllipsize(isEllipsize: Boolean) {
        mIsEllipsize = isEllipsize
    }

    /**
     * Highlights every case-insensitive match in the current text with the warning color; e.g.
     * "ab" in "xAbyab" spans 1..3 and 4..6.
     */
    fun setKeywordText(keyword: String) {
        // The keyword is escaped, so metacharacters in it are matched literally.
        val pattern: Regex = Regex.escape(keyword).toRegex(RegexOption.IGNORE_CASE)
        val spannableString = SpannableString(text)
        pattern.findAll(spannableString).forEach {
            spannableString.setSpan(
                BackgroundColorSpan(CustomManager.getColorWarning()),
                it.range.first,
                it.range.last + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        setText(spannableString)
    }

    /**
     * Appends a space and the edited label in parentheses, body-black, at 11 with dip units (the
     * true flag).
     */
    fun setEditText() {
        val spannableString =
            SpannableString(" (${resources.getText(R.string.lc_common_text_edited)})").apply {
                setSpan(
                    ForegroundColorSpan(
                        CustomManager.getColorBodyBlack()
                    ),
                    0,
                    this.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    AbsoluteSizeSpan(11, true),
                    0,
                    this.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        append(spannableString)
    }

    /**
     * Chooses the template by mention count: one, up to MAX_MENTION_SIZE, or more. With 12
     * mentions the names are cut before the eleventh " @" and 2 goes into the message as the extra
     * count.
     */
    fun setInviteText(mentionTextPair: Pair<String, List<MentionData>>) {
        val keyword = " @"
        val first =
            if (mentionTextPair.second.size > MAX_MENTION_SIZE) pick(
                mentionTextPair.first,
                MAX_MENTION_SIZE,
                keyword
            )
            else mentionTextPair.first
        val message = when {
            mentionTextPair.second.size == 1 -> context.getString(R.string.invite_message, first)
            mentionTextPair.second.size <= MAX_MENTION_SIZE -> context.getString(
                R.string.invite_multiple_message,
                first
            )

            else -> context.getString(
                R.string.invite_exceed_message,
                first,
                mentionTextPair.second.size - MAX_MENTION_SIZE
            )
        }
        val mentionDataList = mentionTextPair.second
        val spannableString = SpannableString(message)
        // Only the first MAX_MENTION_SIZE mentions get spans, at ranges read as positions in the
        // formatted message.
        for (i in 0 until (if (mentionTextPair.second.size > MAX_MENTION_SIZE) MAX_MENTION_SIZE else mentionTextPair.second.size)) {
            val data = mentionDataList[i]
            val span = MentionClickableSpan(data.mentionInfo)
            // With a null limit, shouldSetSpan returns true, so every mention in the loop gets its
            // span.
            if (shouldSetSpan(data, null)) {
                spannableString.setSpan(
                    span,
                    data.range.first,
                    data.range.last,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        setText(spannableString)
    }

    /**
     * Copies the values for createStaticLayout before passing them to the base view.
     */
    override fun setLineSpacing(add: Float, mult: Float) {
        mLineAdditionalVerticalPadding = add
        mLineSpacingMultiplier = mult
        super.setLineSpacing(add, mult)
    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, after: Int) {
        super.onTextChanged(text, start, before, after)
        // Only text set from outside counts as a new full text; resetting the stale flag and line
        // count makes the next draw remeasure and report again.
        if (mIsEllipsize && !mProgrammaticChange) {
            mFullText = text.toString()
            mIsStale = true
            mRawTextLineCount = -1
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Ellipsizing runs at draw time, when the view width that StaticLayout measures with is
        // known.
        if (mIsEllipsize && mIsStale) {
            setEllipsizeText()
        }

        try {
            super.onDraw(canvas)
        } catch (e: IllegalArgumentException) {
            getLogger().e("Exception = ${e.message}")
            text = mFullText
            isContainsTable = false
            super.onDraw(canvas)
        }
    }

    private fun setEllipsizeText() {
        // When maxLines reports -1, the full text is restored with no cut.
        val ellipsizeText = if (maxLines != -1) {
            genEllipsizeText()
        } else {
            mFullText
        }

        // setText runs only when the result differs, wrapped in mProgrammaticChange so
        // onTextChanged keeps mFullText.
        if (ellipsizeText != text.toString()) {
            mProgrammaticChange = true
            setText(ellipsizeText)
            mProgrammaticChange = false
        }
        mIsStale = false
    }

    /**
     * Works on plain strings, so spans are not carried into the cut copy. Other ellipsize modes
     * than END return the full text unchanged.
     */
    private fun genEllipsizeText(): String {
        var ellipsizeText = mFullText

        val unEllipsizedStaticLayout = createStaticLayout(ellipsizeText)

        var lineCount = unEllipsizedStaticLayout.lineCount
        // Store the original text line count.
        if (mRawTextLineCount == -1) {
            mRawTextLineCount = unEllipsizedStaticLayout.lineCount
            lineCount = mRawTextLineCount
            // The listener hears the untruncated count, not the count after cutting.
            mOnLineCountListener?.onLineCount(lineCount)
        }

        if (unEllipsizedStaticLayout.lineCount > maxLines) {
            if (ellipsize == TextUtils.TruncateAt.END) {
                val subText = mFullText.substring(0, unEllipsizedStaticLayout.getLineEnd(maxLines - 1))
                var end = subText
                // Drops one char per pass until the text plus the ellipsis fits; each pass builds
                // a new StaticLayout.
                while (createStaticLayout(("$end$ELLIPSIS")).lineCount > maxLines) {
                    end = end.substring(0, end.length - 1)
                }
                ellipsizeText = "$end$ELLIPSIS"
            }
        }
        return ellipsizeText
    }

    /**
     * Layout width is the view width minus horizontal padding, using the stored line spacing and
     * no extra font padding.
     */
    private fun createStaticLayout(ellipsizeText: String) = StaticLayout(
        ellipsizeText,
        paint,
        (width - paddingLeft - paddingRight),
        Layout.Alignment.ALIGN_NORMAL,
        mLineSpacingMultiplier,
        mLineAdditionalVerticalPadding,
        false
    )

    /**
     * Keeps the base link color but removes the underline; a tap passes the stored MentionInfo to
     * the click listener, or does nothing if none is set.
     */
    private inner class MentionClickableSpan(private val mMentionInfo: MentionInfo) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            mOnMentionClickListener?.onMentionClick(mMentionInfo)
        }
    }

    interface OnMentionClickListener {
        fun onMentionClick(mentionInfo: MentionInfo)
    }

    interface OnLineCountListener {
        fun onLineCount(lineCount: Int)
    }

    private fun pick(source: String, n: Int, character: String): String {
        var lastIndex = 0
        for (i in 0 until n) {
            lastIndex = source.indexOf(character, startIndex = lastIndex + 1)
        }

        return source.substring(0, lastIndex)
    }

    /**
     * With no limit, every mention passes; otherwise the whole range must lie before limitCount.
     */
    private fun shouldSetSpan(mentionData: MentionData, limitCount: Int?): Boolean {
        if (limitCount != null) {
            return mentionData.range.first < limitCount && mentionData.range.last < limitCount
        }
        return true
    }
}
