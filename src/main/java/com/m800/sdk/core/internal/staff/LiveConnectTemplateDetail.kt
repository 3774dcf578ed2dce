package com.m800.sdk.core.internal.staff

/**
 * Pairs a template's parameter counts with its detailed content; either may be absent.
 */
interface LiveConnectTemplateDetail {
    val paramCount: LiveConnectTemplateDetailParams?
    val template: LiveConnectTemplateDetailComponents?
}
