/*
 * Carries query options for listing contacts; only providers is required and every other option
 * defaults to null.
 */
package com.m800.sdk.core.contact

/**
 * All properties are mutable except botType, which is fixed at construction.
 */
class M800ContactFilter(var providers: String,
                        var offset: Int? = null,
                        var limit: Int? = null,
                        var search: String? = null,
                        var sort: String? = null,
                        var eIds: String? = null,
                        var hasPhones: Boolean? = null,
                        var dids: String? = null,
                        var accountStatus: String? = null,
                        var directRoute: Boolean? = null,
                        val botType:String? = null)
