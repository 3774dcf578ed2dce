/*
 * Turns selected labels into chip images inside an editable text field, and after a pause in
 * typing reports the text typed beside them. updateSpan appends each new label's id plus a space
 * to a snapshot, covers the id with an ImageSpan that draws a ChipDrawable, writes the snapshot
 * back into the field and records the label. A TextWatcher catches deletions that reach a chip's
 * end, cuts the rest of that chip's characters and drops the label. Both paths share the snapshot
 * and the selection list, and each edit reschedules a delayed main-thread callback carrying the
 * text that differs from the snapshot.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.view.editlabel

import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.chip.ChipDrawable
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.StringUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.label.M800Label

private const val LOG_TAG = "LC#LabelEditText"

class LabelEditText: AppCompatEditText {

    /**
     * Copy of the field's content as of the last chip insertion or chip removal; afterTextChanged
     * compares the live text against it.
     */
    private val currentSpannableString = SpannableStringBuilder()

    /**
     * Labels now shown as chips, matched by id; updateSpan checks it so one label is never added
     * twice.
     */
    private val selectList = mutableListOf<M800Label>()

    private var debounceCallback: DebounceCallback? = null

    private var updateLabelCallback: OnUpdateLabelCallback? = null

    private val debounceHandler = Handler(Looper.getMainLooper())

    /**
     * Last posted callback, kept so the next edit or unDebounce can cancel it.
     */
    private var debounceWorker = DebounceRunnable("", null)

    /**
     * Wait in milliseconds after the last edit before the debounce callback fires.
     */
    private var delayMillis = 300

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
        // A secondary constructor body runs after all property initializers, so textWatcher is
        // already set here although declared below.
        addTextChangedListener(textWatcher)
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        // Characters of a deleted chip still left to cut, or -1 when no cut is pending;
        // beforeTextChanged sets it and onTextChanged uses it up.
        private var spanLength = -1
        private var deleteStartIndex = -1

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Only an edit that removes more characters than it inserts can take away a chip.
            if (count > after) {
                // delete label
                val index = start + count

                val spans =
                    editableText.getSpans<ImageSpan>(start, index, ImageSpan::class.java)

                if (spans != null && spans.isNotEmpty()) {
                    for (i in spans.indices) {
                        val spanStart = editableText.getSpanStart(spans[i])
                        val spanEnd = editableText.getSpanEnd(spans[i])
                        // A chip wholly inside a deleted range goes too; setText in updateSpan
                        // replaces the whole text (after > 0) and keeps the chips it rewrites.
                        val fullyDeleted = after == 0 && spanStart >= start && spanEnd <= index
                        // A deletion that ends inside a chip but not at its end leaves the chip in
                        // place.
                        if (spanEnd == index || fullyDeleted) {
                            // The span's source is the label id passed in updateSpan, which finds
                            // the label again.
                            val labelId = spans[i].source ?: ""
                            // The chip's start is taken from its span position.
                            if (!fullyDeleted) {
                                deleteStartIndex = spanStart
                            } else if (spanLength < 0) {
                                deleteStartIndex = start
                            }

                            getLogger().i(LOG_TAG, "beforeTextChanged labelId = $labelId, length = ${labelId.length}, deleteStartIndex = $deleteStartIndex")
                            // The edit itself already removes the chip's characters from start
                            // onward, so only the rest is cut later. For id "abcde" and a
                            // backspace, 5 - 1 = 4 characters remain to remove.
                            if (!fullyDeleted) {
                                spanLength = start - spanStart
                            } else if (spanLength < 0) {
                                spanLength = 0
                            }
                            editableText.removeSpan(spans[i])
                            // The label leaves selectList, and onDeleteLabel fires, only if a
                            // label with that id was recorded.
                            val label = selectList.find { it.id == labelId }
                            if (label != null) {
                                selectList.remove(label)
                                updateLabelCallback?.onDeleteLabel(label)
                            }
                        }
                    }
                }
            }
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            getLogger().i(LOG_TAG, "onTextChanged editableText.length = ${editableText.length}, spanLength = $spanLength")
            // remove label
            if (spanLength > -1 && editableText.length >= (deleteStartIndex + spanLength)) {
                // The cut runs only while the text still reaches deleteStartIndex + spanLength.
                // For id "abcde" in "abcde ", a backspace after the "e" leaves "abcd ", and
                // cutting 0 to 4 leaves " ".
                val deleteStart = deleteStartIndex
                val deleteEnd = deleteStart + spanLength
                // Reset before replace, which re-enters this watcher; the nested pass then finds
                // no cut pending and does not cut again.
                spanLength = -1
                editableText.replace(deleteStart, deleteEnd, "")

                // The snapshot now matches the field, so later differences count only text typed
                // after this point.
                currentSpannableString.clear()
                currentSpannableString.append(editableText)

                return
            }

            // backspace
            if (spanLength > -1 && deleteStartIndex >= editableText.length) {
                // Nothing remains at or past deleteStartIndex, so the pending cut is dropped and
                // the snapshot refreshed.
                spanLength = -1

                currentSpannableString.clear()
                currentSpannableString.append(editableText)
            }
        }

        override fun afterTextChanged(s: Editable?) {
            // Cancels the previous edit's callback, so only the last edit within delayMillis
            // reaches the listener; the outer call also cancels the one posted by the nested pass
            // that replace triggers.
            debounceHandler.removeCallbacks(debounceWorker)

            var result = s.toString()

            // While the snapshot is empty, the whole text is the result.
            if (currentSpannableString.isNotEmpty()) {
                result = StringUtils.difference(
                    currentSpannableString.toString(),
                    s.toString()
                )
            }

            // The runnable captures the result and the callback now, so a later debounce call
            // affects only later edits.
            debounceWorker = DebounceRunnable(result, debounceCallback)
            debounceHandler.postDelayed(debounceWorker, delayMillis.toLong())
        }
    }

    fun debounce(debounceCallback: DebounceCallback) {
        this.debounceCallback = debounceCallback
    }

    /**
     * Sets the listener and the wait; neither overload adds the watcher back after unDebounce.
     */
    fun debounce(debounceCallback: DebounceCallback, delayMillis: Int) {
        this.debounceCallback = debounceCallback
        this.delayMillis = delayMillis
    }

    fun unDebounce() {
        // Detaching the watcher also stops chip deletions from being tracked and reported.
        removeTextChangedListener(textWatcher)
        debounceHandler.removeCallbacks(debounceWorker)
    }

    fun setOnUpdateLabelCallback(onUpdateLabelCallback: OnUpdateLabelCallback?) {
        this.updateLabelCallback = onUpdateLabelCallback
    }

    fun updateSpan(label: M800Label) {
        getLogger().i(LOG_TAG,"updateSpan label = $label")

        // A label whose id is already in selectList is ignored.
        if (selectList.find { it.id == label.id } == null) {
            val labelString = "${label.id} "
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(labelString)
            // The builder holds only this label, so start is always 0.
            val start = spannableStringBuilder.length - labelString.length

            // end leaves out the trailing space, so the chip covers just the id and the space
            // stays as plain text between chips.
            val end = spannableStringBuilder.length - 1
            getLogger().i(LOG_TAG,"updateSpan start = $start, end = $end")

            val chipDrawable: ChipDrawable = ChipDrawable.createFromResource(context, R.xml.label)
            chipDrawable.text = label.name
            label.colorCode?.let {
                val color = CustomManager.getColorByCode(it)
                chipDrawable.setChipIcon(
                    CustomManager.getColorShape(
                        R.drawable.lc_circle_background,
                        color
                    )
                )
            }
            chipDrawable.setChipBackgroundColor(ColorStateList.valueOf(CustomManager.getColorBlack(0.05)))
            chipDrawable.setBounds(0, 0, chipDrawable.intrinsicWidth, chipDrawable.intrinsicHeight)

            val chipSpan = ImageSpan(
                chipDrawable,
                label.id,
                DynamicDrawableSpan.ALIGN_BASELINE
            )
            // Exclusive on both ends, so text typed at either edge of the chip stays outside the
            // span.
            spannableStringBuilder.setSpan(chipSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            currentSpannableString.append(spannableStringBuilder)

            // The field's content becomes the snapshot plus the new chip, and the watcher runs
            // over that replacement.
            setText(currentSpannableString)
            // Puts the cursor after the trailing space.
            text?.let { text -> setSelection(text.lastIndex + 1) }

            selectList.add(label)
            // The listener hears of the label only after it is drawn and recorded.
            updateLabelCallback?.onAddLabel(label)
        }
    }

    fun reset() {
        currentSpannableString.clear()
        // selectList is emptied before setText, so the deletion pass that setText triggers finds
        // no recorded labels and calls no onDeleteLabel.
        selectList.clear()
        setText("")
    }

    /**
     * Runs on the main looper and delivers the result captured when it was created.
     */
    private class DebounceRunnable(
        private val result: String,
        private val debounceCallback: DebounceCallback?
    ) : Runnable {
        override fun run() {
            debounceCallback?.onFinished(result)
        }
    }

    interface DebounceCallback {
        fun onFinished(result: String)
    }

    interface OnUpdateLabelCallback {
        fun onAddLabel(label: M800Label)
        fun onDeleteLabel(label: M800Label)
    }

}
