/*
 * Receives row check changes and comment text from the rating item list.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.rating

interface OnItemSelectListener {
    fun onItemSelect(position: Int, isChecked: Boolean)
    fun onCommentInput(comment: String)
}
