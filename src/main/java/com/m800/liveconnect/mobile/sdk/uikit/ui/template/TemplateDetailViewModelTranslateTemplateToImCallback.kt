/*
 * Callback adapter that settles a CompletableDeferred from a result-or-error pair: an error fails
 * it, otherwise the result completes it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.template

import com.m800.sdk.message.internal.service.data.TranslateTemplateToImData
import kotlinx.coroutines.CompletableDeferred

internal class TemplateDetailViewModelTranslateTemplateToImCallback(
    private val deferred: CompletableDeferred<TranslateTemplateToImData.TranslateTemplateToImResult>
) : (TranslateTemplateToImData.TranslateTemplateToImResult?, Throwable?) -> Unit {
    // The result is passed through unchecked; it may be null alongside an error.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        result: TranslateTemplateToImData.TranslateTemplateToImResult?,
        error: Throwable?
    ) {
        // The error is checked first, so a result that arrives with an error is dropped; the cast
        // lets a null result complete the non-null deferred.
        when {
            error != null -> deferred.completeExceptionally(error)
            else -> (deferred as CompletableDeferred<TranslateTemplateToImData.TranslateTemplateToImResult?>)
                .complete(result)
        }
    }
}
