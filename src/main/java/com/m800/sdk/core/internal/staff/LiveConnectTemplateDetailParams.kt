package com.m800.sdk.core.internal.staff

/**
 * Parameter entries for each template section (header, body, footer and button), any of which may
 * be absent.
 */
interface LiveConnectTemplateDetailParams {
    val header: LiveConnectTemplateDetailParam?
    val body: LiveConnectTemplateDetailParam?
    val footer: LiveConnectTemplateDetailParam?
    val button: LiveConnectTemplateDetailParam?
}
