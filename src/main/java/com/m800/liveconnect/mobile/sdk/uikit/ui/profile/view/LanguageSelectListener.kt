/*
 * Stores the language picked in a completed selection: the first id is converted with
 * LiveConnectLanguage.fromValue, and that language's value is set on the item.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactVerifiableBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectableData
import com.m800.sdk.core.internal.LiveConnectLanguage

class LanguageSelectListener(private val item: ContactVerifiableBindingData) : SelectListener {
    override fun onSelectCompleted(selectedDataList: List<SelectableData>) {
        selectedDataList.firstOrNull()?.let {
            // If fromValue yields null, the item keeps its previous value.
            LiveConnectLanguage.fromValue(it.id)?.let {  l->
                item.value.value = l.value
            }
        }
    }
}
