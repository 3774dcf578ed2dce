/*
 * Pushes the select page onto the navigator with the given arguments, using addPage rather than
 * presentPage.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.LiveConnectSelectPageArgs

internal fun openSelectPage(args: LiveConnectSelectPageArgs) {
    LiveConnectUIManager.navigator.addPage(Page.SELECT, args)
}
