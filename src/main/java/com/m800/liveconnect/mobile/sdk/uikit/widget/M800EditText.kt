/*
 * Provides M800EditText, a FrameLayout that wraps an inflated layout around an inner EditText,
 * along with small helpers and data-binding adapters for it. At construction the XML attributes
 * are read into private fields, and initInput then sets the input mode from editType. Listeners
 * and the refresh methods keep the title, counter, error line and clear icon in step with that
 * state. refreshCounterAndClear is the common end point: it runs after every text change, focus
 * change, enable change and refresh, and reads errorMessage, the counter fields and editType. The
 * binding adapters below the class turn android:text into a two-way binding.
 */
package com.m800.liveconnect.mobile.sdk.uikit.widget

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.format.DateFormat
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcViewM800edittextBinding
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import java.util.Calendar

@Suppress("unused")
internal fun TextView.setCounterFormatText(textLength: Int, maxLength: Int) {
    // Formats with the default locale, so 12 typed characters out of 100 give "12/100".
    val counterText = String.format("%d/%d", textLength, maxLength)
    text = counterText
}

internal fun EditText.setMaxLength(length: Int) {
    // Replaces every filter already on the field with this single length limit.
    filters = arrayOf<InputFilter>(InputFilter.LengthFilter(length))
}

/**
 * Wraps the three lambdas in one TextWatcher, registers it on the inner field through the member
 * addTextChangedListener, and returns it so the caller keeps a handle to it.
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

/**
 * A titled text field (lc_view_m800edittext) with a clear icon, an optional "n/max" counter and an
 * error line. editType picks the look and the input: outline or baseline text, a date or time
 * picked from a dialog, a password with a show toggle, or a phone number.
 */
class M800EditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Attaches to this view, so the layout's views become its children.
     */
    private val binding = LcViewM800edittextBinding.inflate(LayoutInflater.from(context), this, true)

    val editText: EditText
        get() = binding.edittextInput

    val text: Editable?
        get() = binding.edittextInput.text

    var hint: CharSequence?
        get() = binding.edittextInput.hint
        set(value) {
            binding.edittextInput.hint = value
        }

    var errorMessage: String? = null
        /**
         * Renamed on the JVM because the property setter would otherwise clash with the
         * setErrorMessage function below.
         */
        @JvmName("updateErrorMessage")
        set(value) {
            field = value
            refreshError()
        }

    /**
     * Assigned only from XML, and initInput reads it once, so the input mode is fixed after
     * construction.
     */
    private var editType = TYPE_OUTLINE
    private var title: String? = null
    private var requiredField = false
    private var counterEnabled = false
    /**
     * A value of 0 or less keeps the counter hidden and adds no length filter.
     */
    private var counterMaxLength = 0
    private var limitMaxDateToday = false
    private var dateTimeChangedListener: OnDateTimeChangedListener? = null

    init {
        // Without attributes every field keeps its default, and the hint, text and single-line
        // mode are left untouched.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.M800EditText)
            typedArray.apply {
                editType = getInt(R.styleable.M800EditText_editType, TYPE_OUTLINE)
                title = getString(R.styleable.M800EditText_title)
                requiredField = getBoolean(R.styleable.M800EditText_requiredField, false)
                counterEnabled = getBoolean(R.styleable.M800EditText_counterEnabled, false)
                counterMaxLength = getInt(R.styleable.M800EditText_counterMaxLength, 0)
                limitMaxDateToday = getBoolean(R.styleable.M800EditText_limitMaxDateToday, false)
                // Goes through the setter, so refreshError already runs here, after editType has
                // been read.
                errorMessage = getString(R.styleable.M800EditText_errorMessage)
                binding.edittextInput.hint = getString(R.styleable.M800EditText_android_hint)
                binding.edittextInput.setText(getString(R.styleable.M800EditText_android_text))
                // The field is single-line unless the attribute turns this off.
                binding.edittextInput.isSingleLine = getBoolean(R.styleable.M800EditText_android_singleLine, true)
                recycle()
            }
        }
        // Must follow the attribute block, because it branches on editType.
        initInput()
        binding.imageviewClear.setOnClickListener {
            binding.edittextInput.text?.clear()
            // Only date and time fields tell the listener, since only they get their value from a
            // picker.
            if (editType == TYPE_DATE || editType == TYPE_TIME) dateTimeChangedListener?.onDateTimeCleared()
        }
        binding.edittextInput.addTextChangedListener(afterTextChanged = { refreshCounterAndClear() })
        // The clear icon depends on focus, so it is recomputed whenever focus changes.
        binding.edittextInput.setOnFocusChangeListener { _, _ -> refreshCounterAndClear() }
        refreshTitle()
        refreshCounter()
        refreshError()
        refreshCounterAndClear()
    }

    private fun initInput() {
        val input = binding.edittextInput
        // Every type except outline shows the baseline view.
        binding.viewBaseline.isVisible = editType != TYPE_OUTLINE
        binding.checkboxPrivacy.isVisible = editType == TYPE_PASSWORD
        when (editType) {
            TYPE_PASSWORD -> {
                input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                input.transformationMethod = PasswordTransformationMethod.getInstance()
                // Checked shows the password as plain text; the cursor stays at the end.
                binding.checkboxPrivacy.setOnCheckedChangeListener { _, isChecked ->
                    input.transformationMethod =
                        if (isChecked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
                    input.setSelection(input.text?.length ?: 0)
                }
            }
            TYPE_PHONE_NUMBER -> input.inputType = InputType.TYPE_CLASS_PHONE
            TYPE_DATE, TYPE_TIME -> {
                // The value comes only from the picker dialog.
                input.isFocusable = false
                input.isCursorVisible = false
                // A click opens the picker that matches the type.
                input.setOnClickListener { if (editType == TYPE_DATE) showDatePicker() else showTimePicker() }
            }
        }
    }

    private fun showDatePicker() {
        // Each time it opens, the dialog starts at today rather than at the value already shown.
        val calendar = Calendar.getInstance()
        val dialog = DatePickerDialog(context, { _, year, month, dayOfMonth ->
            calendar.set(year, month, dayOfMonth)
            // Only the date part is set, so the Date passed on keeps the current time of day,
            // shown in the device's date format.
            setText(DateFormat.getDateFormat(context).format(calendar.time))
            dateTimeChangedListener?.onDateTimeChanged(calendar.time)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        if (limitMaxDateToday) {
            // Days after the moment the dialog opens cannot be picked.
            dialog.datePicker.maxDate = System.currentTimeMillis()
        }
        dialog.show()
    }

    private fun showTimePicker() {
        val calendar = Calendar.getInstance()
        TimePickerDialog(context, { _, hourOfDay, minute ->
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
            calendar.set(Calendar.MINUTE, minute)
            // The date and seconds stay those of now; only the hour and minute come from the
            // dialog.
            setText(DateFormat.getTimeFormat(context).format(calendar.time))
            dateTimeChangedListener?.onDateTimeChanged(calendar.time)
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(context)).show()
    }

    /**
     * For a date or time field: told the picked value, and told when the value is cleared.
     */
    internal fun setDateTimeChangedListener(listener: OnDateTimeChangedListener?) {
        dateTimeChangedListener = listener
    }

    /**
     * Fires every text watcher, including the data-binding one, which then reads the value back.
     */
    fun setText(text: CharSequence?) {
        binding.edittextInput.setText(text)
    }

    fun setTitle(title: String?) {
        this.title = title
        refreshTitle()
    }

    /**
     * A null or blank message clears the error.
     */
    fun setErrorMessage(message: String?) {
        errorMessage = message
    }

    fun setCounterEnabled(enabled: Boolean) {
        counterEnabled = enabled
        refreshCounter()
    }

    fun setCounterMaxLength(maxLength: Int) {
        counterMaxLength = maxLength
        refreshCounter()
    }

    /**
     * Gives the inner EditText its own id, for example for autofill or UI tests.
     */
    fun setEditTextId(@IdRes id: Int) {
        binding.edittextInput.id = id
    }

    fun addTextChangedListener(watcher: TextWatcher) {
        binding.edittextInput.addTextChangedListener(watcher)
    }

    /**
     * Passes the state on to the inner views and hides the clear icon when disabled.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.edittextInput.isEnabled = enabled
        binding.checkboxPrivacy.isEnabled = enabled
        refreshCounterAndClear()
    }

    /**
     * Also clears focus from the inner field, which in turn hides the clear icon of text fields.
     */
    override fun clearFocus() {
        super.clearFocus()
        binding.edittextInput.clearFocus()
    }

    private fun refreshTitle() {
        // A required field gets a marker, so "Name" becomes "Name *"; a null title stays null.
        binding.textviewTitle.text = if (requiredField && title != null) "$title *" else title
        // Hidden when the title is null or empty, so a required field with an empty title shows
        // nothing.
        binding.textviewTitle.isGone = title.isNullOrEmpty()
    }

    private fun refreshCounter() {
        // A length filter is added only when the counter is on with a positive maximum.
        if (counterEnabled && counterMaxLength > 0) {
            binding.edittextInput.setMaxLength(counterMaxLength)
        }
        refreshCounterAndClear()
    }

    private fun refreshError() {
        // A blank message such as "  " counts as no error.
        val isError = !errorMessage.isNullOrBlank()
        binding.textviewError.text = errorMessage
        binding.textviewError.isVisible = isError
        binding.imageviewError.isVisible = isError
        // The baseline turns the alert colour while there is an error and the sub-black colour
        // otherwise.
        binding.viewBaseline.setBackgroundColor(if (isError) CustomManager.getColorAlert() else CustomManager.getColorSubBlack())
        refreshCounterAndClear()
    }

    private fun refreshCounterAndClear() {
        val input = binding.edittextInput
        val length = input.text?.length ?: 0
        val isError = !errorMessage.isNullOrBlank()
        // The error icon takes the counter's place.
        binding.textviewCounter.isVisible = counterEnabled && counterMaxLength > 0 && !isError
        // The text is updated even while the counter is hidden, for example "3/20" for three
        // characters.
        binding.textviewCounter.setCounterFormatText(length, counterMaxLength)
        // Needs enabled and non-empty text. Date and time fields show it regardless of focus,
        // other fields only while focused, and password fields never do. For example, an outline
        // field holding "abc" shows the icon while focused and hides it on blur.
        binding.imageviewClear.isVisible = isEnabled && length > 0 &&
            (editType == TYPE_DATE || editType == TYPE_TIME || (input.hasFocus() && editType != TYPE_PASSWORD))
    }

    /**
     * Integer codes read from the editType attribute; baseline has no branch in initInput beyond
     * showing the baseline view.
     */
    private companion object {
        const val TYPE_OUTLINE = 1
        const val TYPE_BASELINE = 2
        const val TYPE_DATE = 3
        const val TYPE_TIME = 4
        const val TYPE_PASSWORD = 5
        const val TYPE_PHONE_NUMBER = 6
    }
}

// Blank values and values equal to the current text are ignored.
@Suppress("unused")
@BindingAdapter("android:text")
internal fun M800EditText.setText(value: String?) {
    if (value.isNullOrBlank()) return
    // Skips matching text, so a two-way binding round trip does not set the same text again, move
    // the cursor and fire the watchers once more.
    if (value == text.toString()) return
    setText(value)
}

/**
 * Gives the binding the current text as a String.
 */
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
            // Tells the binding after each change, so it pulls the new value through getText.
            listener.onChange()
        }
    })
}
