package com.m800.sdk.core.internal.visitor

import com.m800.sdk.core.internal.LiveConnectLanguage
import com.m800.sdk.core.visitor.LiveConnectVisitorAppearance

/**
 * The settings of one visitor widget of the service.
 */
interface VisitorWidgetInfo {
    val widgetId: String?

    fun getAppearance(language: LiveConnectLanguage): LiveConnectVisitorAppearance?
}
