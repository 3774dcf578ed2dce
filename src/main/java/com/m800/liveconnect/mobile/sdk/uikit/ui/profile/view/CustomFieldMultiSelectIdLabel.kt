/*
 * Maps a selectable item to its id, the label used when selections are joined.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectableData

internal object CustomFieldMultiSelectIdLabel : (SelectableData) -> CharSequence {
    override fun invoke(p1: SelectableData): CharSequence { return p1.id }
}
