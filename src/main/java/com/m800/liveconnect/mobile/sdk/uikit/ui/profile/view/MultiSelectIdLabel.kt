/*
 * Maps a selectable item to its id, the text used when selections are joined.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectableData

internal object MultiSelectIdLabel : (SelectableData) -> CharSequence {
    override fun invoke(p1: SelectableData): CharSequence { return p1.id }
}
