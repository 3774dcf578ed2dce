/*
 * Describes one list row typed by ModeType, where header defaults to empty and selectData to null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist

data class ListItemData @JvmOverloads constructor(
    val modelType: ModeType,
    val header: String = "",
    val selectData: SelectableData? = null
) {
    enum class ModeType {
        Header,
        Item
    }
}
