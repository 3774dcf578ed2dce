package com.m800.sdk.core.internal.staff

/**
 * Read-only view of a detailed template's metadata and sections; status is kept as a raw string,
 * not an enum.
 */
interface LiveConnectTemplateDetailComponents {
    val namespace: String?
    val name: String?
    val category: String?
    val language: String?
    val createdAt: String?
    val modifiedAt: String?
    val id: String?
    val status: String?
    val components: List<LiveConnectTemplateDetailComponent>?
}
