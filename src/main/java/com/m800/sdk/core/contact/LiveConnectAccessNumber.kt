/*
 * Read-only contract describing one access number and its enabled state.
 */
package com.m800.sdk.core.contact

interface LiveConnectAccessNumber {
    val city:String
    val country:String
    val displayName:String
    val id:String
    val number:String
    val type:LiveConnectAccessNumberType
    val isEnable:Boolean
}
