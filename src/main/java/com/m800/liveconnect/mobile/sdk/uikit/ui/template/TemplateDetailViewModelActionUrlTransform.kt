/*
 * Regex replacement that yields the first parameter's value whatever matched; an empty parameter
 * list makes first() throw.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.template

import kotlin.text.MatchResult

internal class TemplateDetailViewModelActionUrlTransform(
    private val componentParams: List<TemplateDetailParamsEntity>
) : (MatchResult) -> CharSequence {
    override fun invoke(match: MatchResult): CharSequence {
        return "${componentParams.first().value}"
    }
}
