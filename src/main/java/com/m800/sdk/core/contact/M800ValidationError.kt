package com.m800.sdk.core.contact

/**
 * A validation error
 */
interface M800ValidationError {
    /**
     * Error code
     */
    fun getCode(): Int?

    /**
     * Error message
     */
    fun getMessage(): String

    /**
     * Error related fields
     */
    fun getFields(): List<String>?

    /**
     * Salesforce id
     */
    fun getSalesForceId(): String
}
