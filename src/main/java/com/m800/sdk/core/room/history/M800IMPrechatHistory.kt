/*
 * Read-only view of a prechat record: an omni profile, a profile, a source and metadata field
 * details, each of which may be null.
 */
package com.m800.sdk.core.room.history

import com.m800.sdk.core.internal.room.history.M800IMPrechatMetaDataFieldHistory

interface M800IMPrechatHistory {
    val omniProfile: M800IMPrechatOmniProfileHistory?

    val profile: M800IMPrechatProfileHistory?

    val source: M800IMPrechatSourceHistory?

    val metaDataFieldDetail: List<M800IMPrechatMetaDataFieldHistory>?
}
