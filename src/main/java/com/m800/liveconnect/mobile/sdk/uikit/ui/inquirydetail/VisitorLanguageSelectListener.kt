/*
 * Applies the visitor language chosen in a selection list. The selected id goes to the fragment's
 * view model and is logged as an analytics event. It is also shown as a language name in the
 * description text and confirmed with a snackbar.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectableData
import com.m800.liveconnect.mobile.sdk.uikit.utils.ChatTranslateHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.Language

class VisitorLanguageSelectListener internal constructor(
    private val fragment: ChatroomInfoFragment,
    private val binding: LcProfileSettingBinding
) : SelectListener {
    override fun onSelectCompleted(selectedDataList: List<SelectableData>) {
        // first() throws NoSuchElementException on an empty list, so the list must deliver at
        // least one item.
        val visitorLang = selectedDataList.first().id
        fragment.mViewModel.changeVisitorLanguage(visitorLang)

        binding.tvSpaceDescription.context.let { context ->
            ChatTranslateHelper.sendVisitorLanguageEventLog(context, visitorLang)
            binding.tvSpaceDescription.text =
                Language.languageCode2LanguageName(context, visitorLang)
            ChatTranslateHelper.showSnackBar(
                context,
                R.string.toast_message_visitor_lang_changed
            )
        }
    }
}
