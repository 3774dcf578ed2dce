/*
 * A compound view that inflates its word-count layout and keeps the binding's count equal to the
 * current length of the edit field's text. The setters push title, hint, count, total and
 * single-line mode into the binding variables the layout reads.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutWordCountBinding

class WordCountEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr)
{
    /**
     * Inflated with attach-to-parent set to true, so the layout's views become children of this
     * ConstraintLayout.
     */
    private var mBinding: LayoutWordCountBinding =
        LayoutWordCountBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Updates the count after every edit, so the count follows typed text; a null Editable
        // counts as length zero.
        mBinding.etTitle.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                mBinding.count = s?.toString().orEmpty().length
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    fun setTitle(title: String?) {
        mBinding.title = title
    }

    fun setHint(hint: String) {
        mBinding.hint = hint
    }

    /**
     * Sets the count directly; the next text change overwrites it with the text length.
     */
    fun setCount(count: Int?) {
        mBinding.count = count
    }

    fun setTotal(total: Int?) {
        mBinding.total = total
    }

    /**
     * With no argument this turns single-line off; a null value is passed to the binding as it is.
     */
    fun setSingleLine(singleLine: Boolean? = false) {
        mBinding.singleLine = singleLine
    }
}
