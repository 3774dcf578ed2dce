/*
 * Function adapter that forwards each parameter to the view model's checkFileInfoParam and returns
 * its nullable error type unchanged.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.template

internal class TemplateDetailViewModelCheckFileInfoParam(
    private val viewModel: TemplateDetailViewModel
) : (TemplateDetailParamsEntity) -> TemplateDetailParamErrorType? {
    override fun invoke(param: TemplateDetailParamsEntity): TemplateDetailParamErrorType? {
        return viewModel.checkFileInfoParam(param)
    }
}
