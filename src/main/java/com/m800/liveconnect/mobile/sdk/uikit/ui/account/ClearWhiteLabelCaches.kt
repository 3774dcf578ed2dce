/*
 * Empties the persisted DAO data, then the cache manager's data, in that order, suspending until
 * both calls finish.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.account

import com.m800.liveconnect.mobile.sdk.uikit.data.cache.LiveConnectCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.data.persistence.LiveconnectDaoManager

internal suspend fun clearWhiteLabelCaches() {
    LiveconnectDaoManager.clear()
    LiveConnectCacheManager.clear()
}
