/*
 * Pairs one template detail component with the list of parameter entities that belong to it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.template

import com.m800.sdk.core.internal.staff.LiveConnectTemplateDetailComponent

data class TemplateDetailComponentEntity(
    val component: LiveConnectTemplateDetailComponent,
    val params: List<TemplateDetailParamsEntity>
)
