/*
 * Function adapter that forwards each parameter to the view model's checkTextInputParam and
 * returns its nullable error type as is.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.template

internal class TemplateDetailViewModelCheckTextInputParam(
    private val viewModel: TemplateDetailViewModel
) : (TemplateDetailParamsEntity) -> TemplateDetailParamErrorType? {
    override fun invoke(param: TemplateDetailParamsEntity): TemplateDetailParamErrorType? {
        return viewModel.checkTextInputParam(param)
    }
}
