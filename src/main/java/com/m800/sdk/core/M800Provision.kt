/*
 * Holds mutable service IDs, and bossServiceId starts as an empty string.
 */
package com.m800.sdk.core

class M800Provision(var serviceId: String) {
    var bossServiceId: String = ""
}
