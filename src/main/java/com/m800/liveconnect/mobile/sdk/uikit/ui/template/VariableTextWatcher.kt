/*
 * Keeps one template parameter in step with its input field. On each text change it stores the new
 * value and rebuilds the content preview by substituting parameter values into the template's
 * placeholders. It then validates the parameter through the fragment's view model and shows the
 * resulting error message on the input. The entity's params list is shared by all the variable
 * inputs, so each preview reflects every parameter's current value.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.template

import android.text.Editable
import android.text.TextWatcher
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ItemTemplateComponentContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ItemTemplateComponentVariableBinding

class VariableTextWatcher(
    private val entity: TemplateDetailComponentEntity,
    private val index: Int,
    private val contentView: ItemTemplateComponentContentBinding?,
    private val fragment: TemplateDetailFragment,
    private val view: ItemTemplateComponentVariableBinding
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        entity.params[index].value = text?.toString().orEmpty()
        // The raw template is read from the view's tag, which is never modified here. Each
        // keystroke therefore re-renders from the original placeholders instead of from text that
        // was already substituted.
        var contentTagText = contentView?.tvText?.tag?.toString()

        val regex = "\\{\\{\\d+\\}\\}".toRegex()

        // Each {{n}} placeholder is replaced by the n-th param value; empty values keep the placeholder
        contentTagText?.takeIf { it.isNotEmpty() }
            ?.let { regex.findAll(it) }
            ?.forEach { matchRet ->
                val indexText = Regex("\\{\\{(\\d+)\\}\\}")
                    .find(matchRet.value)?.groups?.get(1)?.value
                // Placeholder numbers are 1-based, so {{2}} reads params[1].
                val replaceIndex =
                    entity.params[(indexText?.toInt() ?: -1) - 1]
                val replaceContent =
                    replaceIndex.value?.takeIf { it.isNotEmpty() } ?: matchRet.value
                // replace swaps every occurrence of the placeholder at once, so a repeated {{1}}
                // is filled on the first match and later matches change nothing. For example, "Hi
                // {{1}}, {{1}}" with value "Ann" becomes "Hi Ann, Ann".
                contentTagText = contentTagText?.replace(matchRet.value, replaceContent)
            }
        contentView?.tvText?.text = contentTagText
        // Validation runs only after the new value has been stored, so the check and the error
        // message both use the text just typed.
        entity.params[index].error =
            fragment.viewModel.checkTextInputParam(entity.params[index])
        view.etInput.setErrorMessage(
            getVariableViewsGetErrorMessage(entity, index, fragment = fragment)
        )
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
