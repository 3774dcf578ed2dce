package com.m800.liveconnect.mobile.sdk.uikit.widget

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

@Suppress("unused")
internal fun TextView.setCounterFormatText(textLength: Int, maxLength: Int) {
    // Uses the default locale, so digits may not be ASCII in some locales; for example, 12 and 140
    // give "12/140".
    val counterText = String.format("%d/%d", textLength, maxLength)
    text = counterText
}

internal fun EditText.setMaxLength(length: Int) {
    // Replaces every existing input filter, not only an earlier length filter, so any other
    // filters are dropped.
    filters = arrayOf<InputFilter>(InputFilter.LengthFilter(length))
}

/**
 * The returned watcher is the handle needed to remove these callbacks later with
 * removeTextChangedListener.
 */
internal fun M800EditText.addTextChangedListener(
    beforeTextChanged: (CharSequence?, start: Int, before: Int, count: Int) -> Unit = { _, _, _, _ -> },
    onTextChanged: (CharSequence?, start: Int, before: Int, count: Int) -> Unit = { _, _, _, _ -> },
    afterTextChanged: (Editable?) -> Unit = {}
): TextWatcher {
    val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            afterTextChanged(s)
        }

        override fun beforeTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            beforeTextChanged(text, start, before, count)
        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            onTextChanged(text, start, before, count)
        }
    }

    this.addTextChangedListener(textWatcher)
    return textWatcher
}

private const val TYPE_OUTLINE = 1

private const val TYPE_BASELINE = 2

private const val TYPE_DATE = 3

private const val TYPE_TIME = 4

private const val TYPE_PASSWORD = 5

private const val TYPE_PHONE_NUMBER = 6

// Blank values and values equal to the current text are ignored.
@Suppress("unused")
@BindingAdapter("android:text")
internal fun M800EditText.setText(value: String?) {
    // Null or blank input never clears the field, so binding an empty value leaves the old text in
    // place.
    if (value.isNullOrBlank()) return
    // Skipping equal text avoids resetting the cursor and stops a loop with the inverse binding's
    // change listener.
    if (value == text.toString()) return
    setText(value)
}

@InverseBindingAdapter(attribute = "android:text")
internal fun M800EditText.getText(): String = text.toString()

@BindingAdapter("android:textAttrChanged")
internal fun M800EditText.setListener(listener: InverseBindingListener) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        }
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        }
        override fun afterTextChanged(s: Editable?) {
            // Fires after every edit, including programmatic setText calls.
            listener.onChange()
        }
    })
}
