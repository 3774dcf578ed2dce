/*
 * Lists the methods uploadFile accepts; valueOf on the method string picks one.
 */
package com.m800.sdk.core.file

enum class M800FileUploadMethod {
    PUT,
    POST
}
