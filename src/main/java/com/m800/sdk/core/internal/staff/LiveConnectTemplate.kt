/*
 * Read-only view of a template: its metadata, typed status and list of components, each of which
 * may be null.
 */
package com.m800.sdk.core.internal.staff

interface LiveConnectTemplate {
    val namespace: String?
    val name: String?
    val category: String?
    val language: String?
    val createdAt: String?
    val modifiedAt: String?
    val id: String?
    val status: LiveConnectTemplateStatus?
    val components: List<LiveConnectTemplateComponent>?
}
