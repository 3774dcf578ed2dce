/*
 * Holds a template detail result as nested data classes: parameter counts per section (header,
 * body, footer, button) and the template, whose components hold text, format and buttons. Every
 * property is nullable with a default, so any field can be left out.
 */
package com.m800.sdk.core.internal.network.service.data

class TemplateDetailData {
    /**
     * Both parts default to empty instances, not null.
     */
    data class TemplateDetailResult(
        val paramCount: ParamCount? = ParamCount(),
        val template: Template? = Template()
    )

    data class ParamCount(
        val header: Param? = Param(),
        val body: Param? = Param(),
        val footer: Param? = Param(),
        val button: Param? = Param()
    )

    /**
     * Defaults are a zero count and index and an empty type, not null.
     */
    data class Param(
        val count: Int? = 0,
        val index: Int? = 0,
        val type: String? = ""
    )

    /**
     * Only the last four text fields default to an empty string; the others default to null.
     */
    data class Template(
        val category: String? = null,
        val components: List<Component>? = null,
        val created_at: String? = null,
        val id: String? = null,
        val language: String? = null,
        val modified_at: String? = "",
        val name: String? = "",
        val namespace: String? = "",
        val status: String? = ""
    )

    data class Component(
        val buttons: List<Button>? = emptyList(),
        val format: String? = null,
        val text: String? = null,
        val type: String? = null
    )

    data class Button(
        val phone_number: String? = null,
        val text: String? = null,
        val type: String? = null,
        val url: String? = null
    )
}
