/*
 * Adds the tags chosen in the SMS tag picker to one template parameter, then shows the updated
 * value in that parameter's input field.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.template

import com.m800.liveconnect.mobile.sdk.uikit.databinding.ItemTemplateComponentVariableBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.InsertSmsTagFragment

class VariableTagSelectListener(
    private val entity: TemplateDetailComponentEntity,
    private val index: Int,
    private val view: ItemTemplateComponentVariableBinding
) : InsertSmsTagFragment.TagSelectListener {
    override fun onTagListSelect(selectList: List<Any>) {
        // Selections are joined with commas, so a weblink and a number give "link,number".
        // Unsupported types add empty entries.
        val content = selectList?.joinToString(separator = ",", transform = SelectContentFunction)
        // The tags are appended to the existing value rather than replacing it.
        entity.params[index].value = entity.params[index].value + content
        view.etInput.setText(entity.params[index].value)
    }
}
