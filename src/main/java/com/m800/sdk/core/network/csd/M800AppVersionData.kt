/*
 * A read-only view of a CsdAppVerData. Each getter re-reads the wrapped object's var fields, so
 * later changes show through.
 */
package com.m800.sdk.core.network.csd

class M800AppVersionData(val data: CsdData.CsdAppVerData) {

    val appMinimumVersion
        get() = data.androidMinVersion

    val appForceMinimumVersion
        get() = data.androidHardMinVersion

    val appDownloadLink
        get() = data.androidDownloadLink

    val helpCenterLink
        get() = data.helpCenterLink

}
