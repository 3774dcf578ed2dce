/*
 * Read-only wrapper that exposes CsdAppVerData's Android download link, minimum and hard minimum
 * versions and help-center link under platform-neutral names.
 */
package com.m800.sdk.core.internal.network.csd

class M800AppVersionData(val data: CsdData.CsdAppVerData) {

    val appDownloadLink: String?
        get() = data.androidDownloadLink

    val appMinimumVersion: String?
        get() = data.androidMinVersion

    val helpCenterLink: String?
        get() = data.helpCenterLink

    val appForceMinimumVersion: String?
        get() = data.androidHardMinVersion
}
