/*
 * Holds one template detail parameter's index, value, file info and error type, each nullable and
 * mutable.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.template

import com.m800.sdk.core.internal.file.M800FileInfo

data class TemplateDetailParamsEntity constructor(
    var index: Int?,
    var value: String?,
    var fileInfo: M800FileInfo?,
    var error: TemplateDetailParamErrorType?

)
