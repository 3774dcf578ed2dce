/*
 * Contract for a postal address split into street, city, country, zipcode and state.
 */
package com.m800.sdk.core.contact

interface LiveConnectContactAddress{

    val street:String
    val city:String
    val country:String
    val zipcode:String
    val state:String

}
