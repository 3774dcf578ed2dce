package com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist

/**
 * Receives the items chosen on the select list page.
 */
interface SelectListener {
    fun onSelectCompleted(selectedDataList: List<SelectableData>)
}
