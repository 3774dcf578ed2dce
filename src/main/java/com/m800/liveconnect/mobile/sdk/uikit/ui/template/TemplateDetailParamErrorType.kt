/*
 * Kinds of validation error for a template parameter: a badly formatted value, or no input.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.template

enum class TemplateDetailParamErrorType {
    FORMAT_ERROR,
    NO_INPUT
}
