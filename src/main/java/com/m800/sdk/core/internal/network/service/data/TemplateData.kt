/*
 * Models a template as nested immutable data classes: TemplateResult lists Components, and each
 * Component may list Buttons.
 */
package com.m800.sdk.core.internal.network.service.data

class TemplateData {

    /**
     * All fields default to null, and the created_at and modified_at timestamps stay as raw
     * strings.
     */
    data class TemplateResult(
        val category: String? = null,
        val components: List<Component>? = null,
        val created_at: String? = null,
        val id: String? = null,
        val language: String? = null,
        val modified_at: String? = null,
        val name: String? = null,
        val namespace: String? = null,
        val status: String? = null
    )

    data class Component(
        val buttons: List<Button>? = null,
        val format: String? = null,
        val text: String? = null,
        val type: String? = null)

    data class Button(
        val phone_number:String? = null,
        val text: String? = null,
        val type: String? = null,
        val url: String? = null)
}
