/*
 * An Android edit text that turns typed phone numbers into image chips for an SMS share list and
 * keeps a list of selected contacts in step with those chips. One text watcher drives it all.
 * afterTextChanged takes the newly typed text, checks it as a number under the current country,
 * adds a chip through updateSpan and posts a debounced callback. beforeTextChanged and
 * onTextChanged share the watcher's spanLength and deleteStartIndex fields so that deleting into a
 * chip removes the whole chip and its contact. currentSpannableString mirrors the chip text and is
 * resynced after each structural edit, because new chips are appended to it and it is diffed
 * against the live text.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.StringUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.PhoneUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger

// Log tag name of the receiver type; anonymous types use their outer class name, companions their enclosing class.
private inline fun <reified T : Any> T.getSimpleClassName(): String? {
    val clazz = T::class.java
    return when {
        // For a name such as "a.b.Outer$1" this takes the part after the last dot up to the first
        // dollar sign, giving "Outer".
        clazz.isAnonymousClass -> clazz.name.let { name ->
            name.substring(name.lastIndexOf('.') + 1, name.indexOf('$'))
        }
        T::class.isCompanion -> clazz.enclosingClass?.simpleName
        else -> clazz.simpleName
    }
}

/**
 * Each chip is the text "<id> " with a VerticalImageSpan over the id digits only, so the trailing
 * space stays plain text between chips.
 */
class ShareSMSEditText : AppCompatEditText {
    /**
     * Only DEFAULT lets afterTextChanged turn a valid typed number into a chip;
     * ONE_ON_ONE_TO_CONFERENCE skips that step but still debounces.
     */
    enum class Mode {
        ONE_ON_ONE_TO_CONFERENCE,
        DEFAULT
    }

    /**
     * Next chip id. It only grows, so an id is never reused after its chip is deleted, and the ids
     * stay unique within the text.
     */
    private var mIndex = 0
    /**
     * May be null; handlePhoneNumberCountryCode passes it on as it stands.
     */
    private var currentCountry: CountryProvider.Country? = null
    internal val selectList = mutableListOf<ShareSMSContact>()
    /**
     * Read only when afterTextChanged builds a DebounceRunnable, so a change takes effect from the
     * next edit.
     */
    internal var debounceCallback: DebounceCallback? = null
    internal var updateContactCallback: OnUpdateContactCallback? = null
    internal var mMode = Mode.DEFAULT
    /**
     * Holds the chips, plus any text present at the last resync after a deletion. Text typed later
     * is not in it, which is what lets afterTextChanged diff it against the live text.
     */
    internal var currentSpannableString = SpannableStringBuilder()
    /**
     * Keyed by contactEId concatenated with displayPhoneNumber, with the chip id as the value. A
     * chip's span source is that id as a string, which is how a span is traced back to its
     * contact.
     */
    internal val mSelectedContactIdMap: MutableMap<String, Int> = linkedMapOf()
    /**
     * Delay in milliseconds between the last edit and the debounce callback.
     */
    internal var delayMillis = 300

    /**
     * Captures the text and the callback when it is created, so a later change of callback does
     * not reach runnables that are already posted.
     */
    internal class DebounceRunnable(
        private val result: String,
        private val debounceCallback: DebounceCallback?
    ) : Runnable {
        override fun run() {
            debounceCallback?.onFinished(result)
        }
    }

    internal val debounceHandler = Handler(Looper.getMainLooper())
    /**
     * Built while debounceCallback is still null, so this first worker does nothing if it runs; it
     * exists so there is always something to cancel.
     */
    internal var debounceWorker: Runnable = DebounceRunnable("", debounceCallback)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        android.R.attr.editTextStyle
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        delayMillis = 300
        addTextChangedListener(textWatcher)
    }

    fun setMode(mode: Mode) {
        mMode = mode
    }

    fun setCountry(country: CountryProvider.Country?) {
        getLogger().i("LC#${getSimpleClassName()}", "setCountry code = ${country?.countryCode}")
        currentCountry = country
    }

    /**
     * Keeps the current delayMillis; the overload below also replaces it.
     */
    fun debounce(debounceCallback: DebounceCallback?) {
        this.debounceCallback = debounceCallback
    }

    fun debounce(debounceCallback: DebounceCallback?, delayMillis: Int) {
        this.debounceCallback = debounceCallback
        this.delayMillis = delayMillis
    }

    /**
     * Removes the watcher and cancels the pending callback. After this the view neither turns
     * numbers into chips nor cleans up contacts when chips are deleted, because both of those run
     * in the watcher.
     */
    fun unDebounce() {
        removeTextChangedListener(textWatcher)
        debounceWorker?.let {
            debounceHandler?.removeCallbacks(it)
        }
    }

    fun setOnUpdateContactCallback(onUpdateContactCallback: OnUpdateContactCallback) {
        updateContactCallback = onUpdateContactCallback
    }

    /**
     * Handles both adding chips and deleting them. Callbacks arrive in the order
     * beforeTextChanged, onTextChanged, afterTextChanged, so a deletion has already been resynced
     * before the diff in afterTextChanged runs.
     */
    private val textWatcher = object : TextWatcher {
        // -1 means no chip deletion is pending. Otherwise this is how many characters
        // onTextChanged still has to remove, starting at deleteStartIndex.
        var spanLength = -1
        var deleteStartIndex = -1
        override fun afterTextChanged(s: Editable?) {
            // Cancelling first means only the last edit within delayMillis reaches the callback.
            debounceWorker?.let {
                debounceHandler?.removeCallbacks(it)
            }
            var enter = s.toString()
            // Once chips exist, only the part of the text that differs from the mirror is treated
            // as the new input, so chip ids are not parsed as part of a number.
            if (currentSpannableString.isNotEmpty()) {
                enter = StringUtils.difference(currentSpannableString.toString(), s.toString())
            }
            // The formatted form is used only for the validity check; the chip keeps the raw
            // trimmed input.
            val formatPhoneNumber = handlePhoneNumberCountryCode(enter)
            getLogger().i(
                "LC#${getSimpleClassName()}",
                " check isValidNumber $formatPhoneNumber"
            )

            if (PhoneUtils.isValidNumber(formatPhoneNumber) && mMode == Mode.DEFAULT) {
                getLogger().i(
                    "LC#${getSimpleClassName()}", "isValidNumber $enter"
                )
                val contact = ShareSMSContact(
                    contact = null,
                    phoneNumber = enter.trim(),
                    contactName = null
                )
                // An entry with the same contactEId and displayPhoneNumber means the number is
                // already a chip, so nothing is added.
                selectList.find {
                    it.contactEId == contact.contactEId &&
                        it.displayPhoneNumber == contact.displayPhoneNumber
                } ?: run {
                    // updateSpan calls setText, which re-enters this watcher before this call
                    // returns.
                    updateSpan(contact)
                    updateContactCallback?.onAddPhoneContact(contact)
                }
            }
            // Posted even when a chip was just added, so the callback gets the raw typed text.
            debounceWorker = DebounceRunnable(enter, debounceCallback)
            debounceWorker?.let {
                debounceHandler?.postDelayed(it, delayMillis.toLong())
            }
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
            // Runs only when the edit shrinks the text, as in a backspace, a cut or a shorter
            // replacement.
            if (count > after) {
                val spans = editableText.getSpans(
                    start,
                    start + count,
                    VerticalImageSpan::class.java
                )
                if (spans != null && spans.isNotEmpty()) {
                    for (i in spans.indices) {
                        val spanStart = editableText.getSpanStart(spans[i])
                        val spanEnd = editableText.getSpanEnd(spans[i])
                        // A chip whose span ends exactly where the removed range ends is taken, so
                        // deleting just after a chip removes that whole contact. A chip wholly
                        // inside a deleted range goes too; setText in updateSpan replaces the
                        // whole text (after > 0) and keeps the chips it rewrites.
                        val fullyDeleted = after == 0 && spanStart >= start && spanEnd <= start + count
                        if (spanEnd == start + count || fullyDeleted) {
                            // The id string given as the source when updateSpan built the chip; ""
                            // if missing, which matches no id.
                            val contactEId = spans[i].source ?: ""
                            // Deletion restarts at the chip's span start.
                            if (!fullyDeleted) {
                                deleteStartIndex = spanStart
                            } else if (spanLength < 0) {
                                deleteStartIndex = start
                            }
                            getLogger().i(
                                "LC#${getSimpleClassName()}",
                                "beforeTextChanged contactEId = $contactEId length = ${contactEId.length}, deleteStartIndex = $deleteStartIndex"
                            )
                            // The edit itself already removes the chip's characters from start
                            // onward, so only the rest stays for onTextChanged to remove; for a
                            // backspace that is length minus one.
                            if (!fullyDeleted) {
                                spanLength = start - spanStart
                            } else if (spanLength < 0) {
                                spanLength = 0
                            }
                            // Detaching the span here stops a later callback from finding this
                            // chip a second time.
                            editableText.removeSpan(spans[i])
                            // For example, a source of "3" matches the contact whose map entry is
                            // 3, and that contact is then dropped from the map and the list and
                            // reported as deleted.
                            selectList.find {
                                contactEId.trim() ==
                                    mSelectedContactIdMap[it.contactEId + it.displayPhoneNumber].toString()
                            }?.let {
                                mSelectedContactIdMap.remove(it.contactEId + it.displayPhoneNumber)
                                selectList.remove(it)
                                updateContactCallback?.onDeleteContact(it)
                            }
                        }
                    }
                }
            }
        }

        // Example: the chip "12" sits at 4..6 and its space is gone. A backspace gives start 5 and
        // count 1, so deleteStartIndex is 4 and spanLength is 1. The edit removes '2' and this
        // step removes the '1' at 4..5.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            getLogger().i(
                "LC#${getSimpleClassName()}",
                "onTextChanged editableText.length  = ${editableText.length},  spanLength = $spanLength"
            )
            if (spanLength > -1) {
                if (editableText.length >= deleteStartIndex + spanLength) {
                    val deleteLength = spanLength
                    // Cleared before replace because replace re-enters the watcher, and a pending
                    // value would make that nested pass delete again.
                    spanLength = -1
                    editableText.replace(deleteStartIndex, deleteStartIndex + deleteLength, "")
                    currentSpannableString.clear()
                    currentSpannableString.append(editableText)
                }
            }
            // If the start lies at or beyond the text end, there is nothing left to delete, so the
            // pending state is dropped and the mirror is resynced.
            if (spanLength > -1 && deleteStartIndex >= editableText.length) {
                spanLength = -1
                currentSpannableString.clear()
                currentSpannableString.append(editableText)
            }
        }
    }

    /**
     * Adds a chip and a selected contact unless the same contactEId and phone pair is already in
     * selectList.
     */
    fun updateSpan(shareSMSContact: ShareSMSContact) {
        getLogger().i(
            "LC#${getSimpleClassName()}",
            "updateSpan  shareSMSContact  = ${shareSMSContact.displayPhoneNumber}"
        )
        val indexOfFirstOrNull =
            selectList.indexOfFirst {
                it.contactEId == shareSMSContact.contactEId &&
                    it.displayPhoneNumber == shareSMSContact.displayPhoneNumber
            }
        if (indexOfFirstOrNull < 0) {
            // A non-empty display name, with the agent status added, gets the name shape in the
            // secondary colour. Otherwise the phone number is shown on the phone shape in the icon
            // colour.
            val roundingParam = shareSMSContact.displayName?.takeIf { it.isNotEmpty() }?.let {
                Pair(
                    shareSMSContact.displayName + shareSMSContact.getAgentStatusDisplayName(context),
                    getColorShape(
                        R.drawable.sms_contact_name_oval,
                        getColorSecondary()
                    )
                )
            } ?: Pair(
                shareSMSContact.displayPhoneNumber,
                getColorShape(
                    R.drawable.sms_phonumber_oval,
                    getColorIcon()
                )
            )
            // The first chip gets id 0, the next 1 and so on; the id string is both the chip's
            // text and its span source.
            mSelectedContactIdMap[shareSMSContact.contactEId + shareSMSContact.displayPhoneNumber] =
                mIndex++
            val id =
                mSelectedContactIdMap[shareSMSContact.contactEId + shareSMSContact.displayPhoneNumber].toString()
            val replaceText = "$id "
            val size = SpannableStringBuilder()
            val shape = convertViewToDrawable(
                createContactTextView(
                    roundingParam.first,
                    roundingParam.second
                )
            )
            shape.setBounds(0, 0, shape.intrinsicWidth, shape.intrinsicHeight)
            size.append(replaceText)
            // For id "12" the builder holds "12 ", so start is 0 and end is 2: the image covers
            // the digits but not the space.
            val start = size.length - replaceText.length  // 开始位置
            val end = size.length - 1// 结束位置
            getLogger().i("LC#${getSimpleClassName()}", " updateSpan start = $start, end = $end ")
            val span =
                VerticalImageSpan(
                    shape,
                    id,
                    ImageSpan.ALIGN_BASELINE
                )
            size.setSpan(
                span,
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            currentSpannableString.append(size)
            // Replaces the whole text with the mirror, so a number typed since the last resync
            // disappears and the chip takes its place. It also re-enters the watcher.
            setText(currentSpannableString)
            text?.let { setSelection(it.lastIndex + 1) }
            // Added only after setText, so the nested watcher pass does not yet see this contact
            // in the list.
            selectList.add(shareSMSContact)
        }
    }

    /**
     * Removes chips from code without calling onDeleteContact. It assumes the spans found in the
     * text line up one to one, in order, with selectList.
     */
    fun removeFromSpan(shareSMSContact: ShareSMSContact) {
        val spans = editableText
            .getSpans(0, editableText.length, VerticalImageSpan::class.java)
        val deleteList = mutableListOf<ShareSMSContact>()
        // Two null contactEIds match only if the phone numbers are equal as well; a non-null
        // contactEId matches on the id alone.
        selectList.forEachIndexed { index, contact ->
            if (shareSMSContact.contactEId == contact.contactEId &&
                (contact.contactEId != null || shareSMSContact.displayPhoneNumber == contact.displayPhoneNumber)
            ) {
                deleteList.add(contact)
                mSelectedContactIdMap.remove(contact.contactEId + contact.displayPhoneNumber)
                val contactEId = spans[index].source ?: ""
                val spanStart = editableText.getSpanStart(spans[index])
                // The range runs to the next chip's start, or to the end of the text for the last
                // contact, so the trailing space and any typed text after the chip go too.
                val spanEnd = if (selectList.lastIndex == index) editableText.lastIndex + 1 else editableText.getSpanStart(spans[index + 1])
                getLogger().i(
                    "LC#${getSimpleClassName()}",
                    "removeFromSpan contactEId = $contactEId length = ${contactEId.length}, deleteStartIndex = $spanStart , deleteEndIndex = $spanEnd"
                )
                // The span is detached before the text is replaced, so the watcher pass triggered
                // by replace no longer finds this chip and does not report it again.
                editableText.removeSpan(spans[index])
                editableText.replace(spanStart, spanEnd, "")
                currentSpannableString.clear()
                currentSpannableString.append(editableText)
            }
        }
        // Removal waits until after the loop so that selectList is not changed while it is being
        // iterated.
        selectList.removeAll(deleteList)
    }

    private fun createContactTextView(
        text: String,
        backgroundDrawable: Drawable
    ): TextView {
        val textView = TextView(context)
        textView.text = text
        // The pixel size is set after the style, so it overrides any size the style gives.
        textView.setTextAppearance(R.style.body2)
        // The pixel size is passed in pixel units, so it is not scaled again.
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimensionPixelOffset(R.dimen.lc_font_size_M).toFloat()
        )
        textView.setTextColor(context.resources.getColor(R.color.white))
        textView.background = backgroundDrawable
        return textView
    }

    /**
     * Renders the label view into a bitmap so it can sit inside an ImageSpan.
     */
    private fun convertViewToDrawable(view: View): BitmapDrawable {
        // Unspecified measuring lets the view take the natural size of its text and background.
        // Layout has to follow before the view can draw.
        val spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val b = Bitmap.createBitmap(
            view.measuredWidth,
            view.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val c = Canvas(b)
        c.translate(-view.scrollX.toFloat(), -view.scrollY.toFloat())
        view.draw(c)
        view.isDrawingCacheEnabled = true
        val cacheBmp = view.drawingCache
        // A mutable copy is kept, so the drawable does not depend on the drawing cache that is
        // destroyed next.
        val viewBmp = cacheBmp.copy(Bitmap.Config.ARGB_8888, true)
        view.destroyDrawingCache()
        return BitmapDrawable(viewBmp)
    }

    /**
     * Called on the main looper with the last text entered, once no edit has come for delayMillis.
     */
    interface DebounceCallback {
        fun onFinished(result: String)
    }

    /**
     * onAddPhoneContact fires only for a number recognised while typing. onDeleteContact fires
     * only when a chip is deleted through editing, not from removeFromSpan.
     */
    interface OnUpdateContactCallback {
        fun onAddPhoneContact(shareSMSContact: ShareSMSContact)
        fun onDeleteContact(shareSMSContact: ShareSMSContact)
    }

    /**
     * Returns the live list, so it changes as chips are later added or deleted.
     */
    fun getSelectedList(): List<ShareSMSContact> {
        return selectList
    }

    /**
     * Trims the input, applies the current country's code and formats the result as E.164 for the
     * validity check.
     */
    internal fun handlePhoneNumberCountryCode(phoneNumber: String): String =
        PhoneUtils.formatNumberE164(
            PhoneUtils.getPhoneNumberWithCountryCode(
                phoneNumber.trim(),
                currentCountry
            )
        )
}
