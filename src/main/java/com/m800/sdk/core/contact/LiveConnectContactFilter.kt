/*
 * Holds mutable query settings for fetching contacts. Only providers is required, and every other
 * setting defaults to null so callers set just what they need. All properties are var, so an
 * instance can be changed after construction.
 */
package com.m800.sdk.core.contact

class LiveConnectContactFilter (var providers:String,
                                var offset:Int? = null,
                                var limit:Int? = null,
                                var search:String? = null,
                                var sort:String? = null,
                                var eids:String? = null,
                                var hasPhones:Boolean? = null,
                                var dids:String? = null,
                                var accountStatus:String? = null,
                                var directRoute:Boolean? = null,
                                var botType:String? = null)
