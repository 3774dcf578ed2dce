/*
 * Passes the map currently held in the Ref.ObjectRef to the fragment's list adapter, and does
 * nothing when the adapter is null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.CrmInfo
import kotlin.jvm.internal.Ref

fun updateAdapterCrmMap(fragment: ConnectionFragment, crmMap: Ref.ObjectRef<MutableMap<String, CrmInfo>>) {
    fragment.liveConnectionAdapter?.setCrmMap(crmMap.element)
}
