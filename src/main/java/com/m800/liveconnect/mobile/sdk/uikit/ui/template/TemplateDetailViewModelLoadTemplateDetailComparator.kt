/*
 * Ranks each template component by its type through getValue, so sorting yields a fixed section
 * order; a null or unmapped type makes the sort fail with IllegalArgumentException.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.template

import com.m800.sdk.core.internal.staff.LiveConnectTemplateComponentType
import com.m800.sdk.core.internal.staff.LiveConnectTemplateDetailComponent

// Orders components as header, body, footer, buttons.
internal class TemplateDetailViewModelLoadTemplateDetailComparator : Comparator<LiveConnectTemplateDetailComponent> {
    override fun compare(a: LiveConnectTemplateDetailComponent, b: LiveConnectTemplateDetailComponent): Int {
        // Two components of the same type compare as 0, so a stable sort such as sortedWith keeps
        // their relative order.
        return getValue(a).compareTo(getValue(b))
    }

    private fun getValue(component: LiveConnectTemplateDetailComponent): Int {
        val value = when (component.type ?: -1) {
            LiveConnectTemplateComponentType.HEADER -> 1
            LiveConnectTemplateComponentType.BODY -> 2
            LiveConnectTemplateComponentType.FOOTER -> 3
            LiveConnectTemplateComponentType.BUTTONS -> 4
            else -> -1
        }
        // An unmapped type gets -1 and is rejected here; for example, a null type becomes -1 and
        // throws.
        require(value in 1..4) {
            "Invalid type: ${component.type}"
        }
        return value
    }
}
