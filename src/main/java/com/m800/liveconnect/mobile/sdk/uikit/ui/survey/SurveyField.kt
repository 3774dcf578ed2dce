/*
 * Lets a survey field be marked mandatory and return its entered value as text.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.survey

interface SurveyField {
    fun setMandatory(mandatory: Boolean)
    fun getValue(): String
}
