/*
 * Builds a single-line survey text input with an error label under it. Its value is the edit
 * text's current content. Error messages are formatted from the field's hint. Mandatory state is
 * shown as an end drawable. An observer re-tints the edit text whenever the shared appearance
 * changes.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.survey.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.SurveyTypeTextBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.appearance.Appearance
import com.m800.liveconnect.mobile.sdk.uikit.ui.appearance.AppearanceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.survey.ErrorableField
import com.m800.liveconnect.mobile.sdk.uikit.ui.survey.SurveyField
import com.m800.sdk.core.visitor.LiveConnectVisitorAppearance

class TextSurveyField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SurveyField, ErrorableField, Appearance {

    private val mBinding: SurveyTypeTextBinding

    private lateinit var fieldEditText: EditText
    private lateinit var errorTextView: TextView

    /**
     * Views are looked up only after inflation attaches the layout to this frame.
     */
    init {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.survey_type_text, this, true)
        fieldEditText = findViewById(R.id.et_field)
        errorTextView = findViewById(R.id.tv_error)

        // A fresh id keeps several text fields built from the same layout from clashing when view
        // state is saved and restored.
        fieldEditText.id = View.generateViewId()

        // The field must be created with an `AppCompatActivity` context, or this cast throws. The
        // observer stops when that activity's lifecycle ends.
        AppearanceManager.appearance.observe(context as AppCompatActivity, object : Observer<LiveConnectVisitorAppearance?> {
            override fun onChanged(appearance: LiveConnectVisitorAppearance?) {
                applyAppearance()
            }
        })
    }

    override fun applyAppearance() {
        AppearanceManager.tint(fieldEditText)
    }

    /**
     * The mandatory mark replaces all compound drawables on the edit text, and false removes them
     * all.
     */
    override fun setMandatory(mandatory: Boolean) {
        if (mandatory) {
            val drawableEnd = ContextCompat.getDrawable(context, R.drawable.ic_mandatory)
            fieldEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableEnd, null)
        } else {
            fieldEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }

    /**
     * Unlike the phone field, this returns the raw text, including whitespace-only input.
     */
    override fun getValue(): String {
        return fieldEditText.text.toString()
    }

    /**
     * The hint fills the message's placeholder, so set it with `setHint` before showing errors.
     */
    override fun showEmptyInputError() {
        errorTextView.text = context.getString(R.string.lc_survey_text_emptyError, fieldEditText.hint)
    }

    override fun showInvalidInputError() {
        errorTextView.text = context.getString(R.string.lc_survey_text_invalidError, fieldEditText.hint)
    }

    override fun hideError() {
        errorTextView.text = null
    }

    /**
     * A null value leaves the edit text empty.
     */
    fun setValue(value: String?) {
        fieldEditText.setText(value)
    }

    fun setHint(hint: String) {
        fieldEditText.hint = hint
    }
}
