/*
 * Starts a theme-bundle lookup whose result, the matching file data or null, arrives by completing
 * the receiving deferred, which callers can await.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.internal.file.M800FileManager
import com.m800.sdk.core.file.filedata.M800FileData
import kotlinx.coroutines.CompletableDeferred

internal typealias ThemeBundleRequest = CompletableDeferred<M800FileData?>

internal fun ThemeBundleRequest.requestThemeBundle(fileManager: M800FileManager) {
    fileManager.getThemeAssetsDownloadURl(ThemeBundleCallback(this))
}
