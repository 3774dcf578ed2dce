/*
 * Wraps an inflated input layout holding an outlined text field, an optional character counter, an
 * error icon and a progress bar, all driven through its data binding. The constructor applies the
 * styled attributes, then adds a text watcher that keeps the bound count equal to the text length
 * and a focus listener that redraws the outline. Callers switch states with showError, resetError
 * and the progress methods.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcEditTextCheckLayoutBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager

class LiveConnectEditTextLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val mBinding: LcEditTextCheckLayoutBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.lc_edit_text_check_layout,
        this,
        true
    )
    /**
     * When true, checkRequired treats empty text as failing; no attribute sets it, so callers
     * must.
     */
    var isRequired = false

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.LiveConnectEditTextView, 0, 0
        )
        try {
            val et = findViewById<EditText>(R.id.edit_text)
            et.hint = typedArray.getString(R.styleable.LiveConnectEditTextView_text_hint) ?: ""
            et.setText(typedArray.getString(R.styleable.LiveConnectEditTextView_text_value) ?: "")
            et.isSingleLine = typedArray.getBoolean(R.styleable.LiveConnectEditTextView_single_line, false)
            val length = typedArray.getInteger(R.styleable.LiveConnectEditTextView_max_text_length, -1)
            // Only a positive max_text_length installs the length filter and the bound maximum;
            // the default of -1, or 0, leaves input unlimited. Assigning filters replaces any the
            // field already had.
            if (length > 0) {
                et.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(length))
                mBinding.maxLength = typedArray.getInteger(R.styleable.LiveConnectEditTextView_max_text_length, 0)
            }
            mBinding.count = typedArray.getInteger(R.styleable.LiveConnectEditTextView_current_text_count, 0)
            mBinding.enableCount =
                typedArray.getBoolean(R.styleable.LiveConnectEditTextView_enable_count, false)
        } finally {
            typedArray.recycle()
        }
        mBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The watcher is added after the initial setText, so at start the counter shows the
            // current_text_count attribute, not the length of text_value; after the first edit it
            // is the text length, e.g. typing "c" after "ab" sets 3.
            override fun afterTextChanged(s: Editable?) {
                mBinding.count = s?.toString()?.length ?: 0
            }
        })
        // Gaining focus draws a 2dp outline in the secondary color, losing it a 1dp outline in the
        // container color; either one replaces an outline set by showError.
        mBinding.editText.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                mBinding.editLayout.background = CustomManager.getColorShape(
                    R.drawable.edit_text_normal_outline,
                    ContextCompat.getColor(context, R.color.transparent),
                    ViewHelper.convertDpToPx(2f),
                    CustomManager.getColorSecondary()
                ) as Drawable
            }else {
                mBinding.editLayout.background = CustomManager.getColorShape(
                    R.drawable.edit_text_normal_outline,
                    ContextCompat.getColor(context, R.color.transparent),
                    ViewHelper.convertDpToPx(1f),
                    CustomManager.getColorContainer()
                ) as Drawable
            }
        }
    }

    /**
     * Draws a 2dp alert-colored outline, shows the error icon and hides the counter and the
     * progress bar.
     */
    fun showError() {
        mBinding.editLayout.background = CustomManager.getColorShape(
            R.drawable.edit_text_error_outline,
            ContextCompat.getColor(
                context,
                R.color.transparent
            ),
            ViewHelper.convertDpToPx(2f), CustomManager.getColorAlert()
        ) as Drawable
        mBinding.ivErrorIcon.visibility = VISIBLE
        mBinding.tvCount.visibility = GONE
        stopProgressBar()
    }

    /**
     * Restores a 1dp outline in the light background color, which is not the unfocused outline
     * color, and shows the counter only when enableCount is true; null counts as false.
     */
    fun resetError() {
        mBinding.editLayout.background = CustomManager.getColorShape(
            R.drawable.edit_text_normal_outline,
            ContextCompat.getColor(
                context,
                R.color.transparent
            ),
            ViewHelper.convertDpToPx(1f),
            CustomManager.getColorBackgroundLight()
        ) as Drawable
        mBinding.ivErrorIcon.visibility = GONE
        mBinding.tvCount.visibility = if (mBinding.enableCount == true) VISIBLE else GONE
        stopProgressBar()
    }

    fun showProgressBar() {
        mBinding.ivErrorIcon.visibility = GONE
        mBinding.progressbar.visibility = VISIBLE
    }


    fun stopProgressBar() {
        mBinding.progressbar.visibility = GONE
    }

    /**
     * The password transformation is set only when inputType equals the password variation value
     * by itself; any other value, a combined one included, leaves the current transformation
     * method unchanged.
     */
    fun setupEditTextStyle(hint: String, inputType: Int) {
        mBinding.editText.hint = hint
        mBinding.editText.inputType = inputType
        if (inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD) mBinding.editText.transformationMethod =
            PasswordTransformationMethod.getInstance()
    }

    fun setPostfix(name: String) {
        mBinding.postfix = name
    }

    val editText: EditText
        get() = mBinding.editText

    val textViewBtn: TextView
        get() = mBinding.tvTextBtn

    /**
     * Returns true when the field is required and empty, so true means the check failed; a field
     * that is not required always passes.
     */
    fun checkRequired(): Boolean =
        if (isRequired) editText.text.isNullOrEmpty()
        else false
}
