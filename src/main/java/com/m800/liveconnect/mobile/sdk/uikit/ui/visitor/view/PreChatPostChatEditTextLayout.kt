/*
 * A labelled text-entry field inflated from a data-bound layout holding a title, an edit box, an
 * error message, an error icon, a character counter and a progress bar. It is configured first
 * from XML styled attributes in init, and can be reconfigured later through setAttribute and
 * setupEditTextStyle. A TextWatcher keeps the binding's count equal to the typed length. showError
 * and resetError swap the outline drawable and the visibility of the icon, counter and message,
 * and both end by hiding the progress bar. liveData exposes the binding's textValue, which init
 * creates.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcEditTextPreChatPostChatLayoutBindingImpl
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager

class PreChatPostChatEditTextLayout @JvmOverloads constructor(context: Context,
                                    attrs: AttributeSet? = null,
                                    defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init; every other member reaches the child views through this binding.
     */
    private var mBinding: LcEditTextPreChatPostChatLayoutBindingImpl

    /**
     * Readable from outside, but set only from the field_required attribute in init or by
     * setAttribute.
     */
    var isRequired = false
        private set
    /**
     * Gates whether showError reveals the error text. It becomes true through the XML flag, a
     * non-null errorMessage passed to setAttribute, or setErrorMessage.
     */
    private var enableErrorMessage = false
    /**
     * Stays non-null after construction, because init assigns a fresh MutableLiveData to
     * textValue.
     */
    val liveData: MutableLiveData<String>?
        get() = mBinding.textValue

    init {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.lc_edit_text_pre_chat_post_chat_layout, this, true)
        // A TypedArray must be recycled, which is why the reads below sit in try/finally.
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.LiveConnectEditTextView, 0, 0)
        try {
            val textField: EditText = findViewById(R.id.edit_text)
            textField.hint = ta.getString(R.styleable.LiveConnectEditTextView_text_hint) ?: ""
            textField.setText(ta.getString(R.styleable.LiveConnectEditTextView_text_value) ?: "")
            textField.isSingleLine = ta.getBoolean(R.styleable.LiveConnectEditTextView_single_line, false)
            mBinding.title.text = ta.getString(R.styleable.LiveConnectEditTextView_text_title) ?: ""
            mBinding.errorMessage.text = ta.getString(R.styleable.LiveConnectEditTextView_text_error_message) ?: ""
            // The default of -1 means no limit: any value of 0 or less leaves the filters and
            // maxLength untouched. A value of 20 caps input at 20 characters and shows 20 as the
            // maximum.
            val length = ta.getInteger(R.styleable.LiveConnectEditTextView_max_text_length, -1)
            if (length > 0) {
                textField.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(length))
                mBinding.maxLength = ta.getInteger(R.styleable.LiveConnectEditTextView_max_text_length, 0)
            }

            // This is only a starting value; the watcher below replaces it on the first edit.
            mBinding.count = ta.getInteger(R.styleable.LiveConnectEditTextView_current_text_count, 0)
            mBinding.enableCount = ta.getBoolean(R.styleable.LiveConnectEditTextView_enable_count, false)
            enableErrorMessage = ta.getBoolean(R.styleable.LiveConnectEditTextView_enable_title_and_error_message, false)
            isRequired = ta.getBoolean(R.styleable.LiveConnectEditTextView_field_required, false)
            mBinding.textValue = MutableLiveData()
        } finally {
            ta.recycle()
        }
        mBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // The counter tracks the typed length, so "abc" gives 3 and a null editable gives
                // 0.
                mBinding.count = (editable?.toString() ?: "").length
            }
        })
    }

    /**
     * Draws a 1dp alert-coloured outline over a transparent fill and hides the counter. The
     * message appears only when enableErrorMessage is set.
     */
    fun showError() {
        mBinding.editLayout.background = CustomManager.getColorShape(
            R.drawable.edit_text_error_outline,
            ContextCompat.getColor(context, R.color.transparent),
            ViewHelper.convertDpToPx(1f),
            CustomManager.getColorAlert()
        )
        mBinding.ivErrorIcon.setVisibility(View.VISIBLE)
        mBinding.tvCount.setVisibility(View.GONE)
        if (enableErrorMessage) {
            mBinding.errorMessage.setVisibility(View.VISIBLE)
        }
        stopProgressBar()
    }

    /**
     * Restores the normal 1dp outline. Because enableCount is nullable and compared with == true,
     * a null value keeps the counter hidden.
     */
    fun resetError() {
        mBinding.editLayout.background = CustomManager.getColorShape(
            R.drawable.edit_text_normal_outline,
            ContextCompat.getColor(context, R.color.transparent),
            ViewHelper.convertDpToPx(1f),
            CustomManager.getColorBackgroundLight()
        )
        mBinding.ivErrorIcon.setVisibility(View.GONE)
        mBinding.tvCount.setVisibility(if (mBinding.enableCount == true) View.VISIBLE else View.GONE)
        mBinding.errorMessage.setVisibility(View.GONE)
        stopProgressBar()
    }

    /**
     * Hides the error icon while showing the bar. stopProgressBar hides only the bar and does not
     * bring the icon back.
     */
    fun showProgressBar() {
        mBinding.ivErrorIcon.setVisibility(View.GONE)
        mBinding.progressbar.setVisibility(View.VISIBLE)
    }

    fun stopProgressBar() {
        mBinding.progressbar.setVisibility(View.GONE)
    }

    /**
     * Masking is installed only when inputType equals TYPE_TEXT_VARIATION_PASSWORD exactly. A
     * value combined with other flags leaves the transformation method unchanged.
     */
    fun setupEditTextStyle(hint: String, inputType: Int) {
        mBinding.editText.hint = hint
        mBinding.editText.inputType = inputType
        if (inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            mBinding.editText.transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }

    /**
     * The hint is always overwritten, even with null. Title and error message are applied only
     * when they are non-null.
     */
    fun setAttribute(
        isRequired: Boolean,
        enableSingleLine: Boolean,
        maxLength: Int,
        hint: String? = null,
        title: String? = null,
        errorMessage: String? = null,
        textValue: String? = null
    ) {
        mBinding.editText.hint = hint
        mBinding.editText.isSingleLine = enableSingleLine

        // A positive maxLength also turns the counter on. Zero or a negative value leaves the
        // existing limit and counter as they are.
        if (maxLength > 0) {
            mBinding.enableCount = true
            editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
            mBinding.maxLength = maxLength
        }

        title?.let {
            mBinding.title.text = it
            mBinding.title.visibility = View.VISIBLE
        }
        if (isRequired) {
            // Each call appends to the current title text, so every call with isRequired true adds
            // another star.
            mBinding.title.addRedStar()
        }
        this.isRequired = isRequired
        errorMessage?.let {
            enableErrorMessage = true
            mBinding.errorMessage.text = it
        }

        // A null textValue sets the LiveData value to null rather than leaving the previous value.
        mBinding.textValue?.value = textValue
    }

    val editText: EditText
        get() = mBinding.editText

    val textViewBtn: TextView
        get() {
            return mBinding.tvTextBtn
        }

    /**
     * Enables the message but does not show it; showError or showErrorMessage makes it visible.
     */
    fun setErrorMessage(message: String) {
        mBinding.errorMessage.text = message
        enableErrorMessage = true
    }

    /**
     * Shows the message regardless of enableErrorMessage.
     */
    fun showErrorMessage() {
        mBinding.errorMessage.visibility = View.VISIBLE
    }
}

/**
 * The existing text is flattened to a String, so earlier spans are dropped; "Email" becomes "Email
 * " followed by an alert-coloured star.
 */
fun TextView.addRedStar() {
    val star = SpannableString("*")
    star.setSpan(ForegroundColorSpan(CustomManager.getColorAlert()), 0, 1, 0)
    text = TextUtils.concat(text.toString(), " ", star)
}
