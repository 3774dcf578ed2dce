/*
 * Navigation arguments for the external-contact label editor, read once by its handlePageArgs.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.label.externalContact

import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.label.M800Label

/**
 * labels, settingState and eventAction have no defaults and must be given. Omitted callbacks are
 * passed to the save as null.
 */
internal data class ExternalContactLabelEditPageArgs(
    val eid: String = "",
    val labels: List<M800Label>,
    val settingState: LabelSettingState,
    val updateSelectLabelsCallback: ((List<M800Label>) -> Unit)? = null,
    val editLabelsCallback: ((M800Contact) -> Unit)? = null,
    val eventAction: M800AnalyticsParam.Action
) : PageArgs()
