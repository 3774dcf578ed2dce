/*
 * Takes the title of the first selected item as the edited translation language; an empty
 * selection posts null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.account

import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectableData

internal class TranslationLanguageListener(private val fragment: DetailProfileFragment) : SelectListener {
    override fun onSelectCompleted(selectedDataList: List<SelectableData>) {
        val language = selectedDataList.firstOrNull()?.title
        fragment.mViewModel.editedTranslationLanguage.postValue(language)
    }
}
