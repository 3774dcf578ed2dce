/*
 * Holds a service's name and id, both mutable, with the id starting out empty.
 */
package com.m800.sdk.core.internal

class M800Provision(var serviceName: String) {
    var serviceId: String = ""
}
