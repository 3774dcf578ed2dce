/*
 * Lets a survey field show an empty-input or invalid-input error, or clear it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.survey

interface ErrorableField {
    fun showEmptyInputError()
    fun showInvalidInputError()
    fun hideError()
}
