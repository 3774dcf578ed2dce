/*
 * Wraps a data-bound layout that holds a text field and a counter. A text watcher writes the
 * current text length into the binding's count, while setters push the title, hint, count, total
 * and single-line flag into binding variables. setType stores the layout type and moves the
 * field's constraints so the counter sits either beside it or beneath it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutWordCountEditTextBinding

class WordCountEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "WordCountEditText"
    }

    private var binding: LayoutWordCountEditTextBinding =
        LayoutWordCountEditTextBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Applies the bound expressions now rather than on the next frame, so the views hold their
        // initial values before the watcher is attached.
        binding.executePendingBindings()

        binding.etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(text: Editable?) {
                // Null text counts as 0; the count is in characters, so "abc" gives 3.
                binding.count = (text?.toString() ?: "").length
            }
        })
    }

    /**
     * Does nothing while type is null or when the field's params are not ConstraintLayout params.
     */
    private fun updateLayout() {
        binding.type?.let { type ->
            when (type) {
                LayoutType.TYPE_SAME_LINE -> {
                    (binding.etTitle.layoutParams as? LayoutParams)
                        ?.also {
                            it.endToStart = binding.tvCount.id
                            // Same-line mode ends the field at the counter's start and aligns its
                            // bottom with the root.
                            it.bottomToBottom = binding.root.id
                        }
                }

                LayoutType.TYPE_DIFFERENT_LINE -> {
                    (binding.etTitle.layoutParams as? LayoutParams)
                        ?.also {
                            it.endToEnd = binding.root.id
                            // Different-line mode stretches the field to the root's end and places
                            // its bottom above the counter.
                            it.bottomToTop = binding.tvCount.id
                        }
                }
            }
        }
    }

    fun setType(type: LayoutType) {
        // Must be stored before updateLayout runs, because updateLayout reads the type back from
        // the binding.
        binding.type = type

        updateLayout()
    }

    fun setTitle(title : String?) {
        binding.title = title
    }

    fun setHint(hint: String) {
        binding.hint = hint
    }

    fun setCount(count: Int?) {
        // The next text change overwrites this value with the field's actual length.
        binding.count = count
    }

    fun setTotal(total: Int?) {
        binding.total = total
    }

    fun setSingleLine(singleLine: Boolean? = false) {
        binding.singleLine = singleLine
    }
}
