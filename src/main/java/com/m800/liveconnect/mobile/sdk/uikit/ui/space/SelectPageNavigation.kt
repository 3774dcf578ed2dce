/*
 * Pushes the select-list page onto the shared navigator, passing the given arguments unchanged.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.LiveConnectSelectPageArgs

internal fun openSelectPage(selectPageArg: LiveConnectSelectPageArgs) {
    LiveConnectUIManager.navigator.addPage(Page.SELECT, selectPageArg)
}
