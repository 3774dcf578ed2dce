/*
 * Callback adapter that settles a CompletableDeferred of upload info: an error fails it, otherwise
 * the info completes it, and the unchecked cast lets a null info through.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.template

import com.m800.sdk.core.internal.file.M800FileUploadInfo
import kotlinx.coroutines.CompletableDeferred

internal class TemplateDetailViewModelUploadFileInfoCallback(
    private val deferred: CompletableDeferred<M800FileUploadInfo>
) : (M800FileUploadInfo?, Throwable?) -> Unit {
    // The result is passed through unchecked; it may be null alongside an error.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        info: M800FileUploadInfo?,
        error: Throwable?
    ) {
        when {
            // The error takes precedence over any info delivered with it.
            error != null -> deferred.completeExceptionally(error)
            else -> (deferred as CompletableDeferred<M800FileUploadInfo?>).complete(info)
        }
    }

}
