/*
 * HTTP verbs uploadFile accepts; other method strings make valueOf throw.
 */
package com.m800.sdk.core.internal.file

enum class M800FileUploadMethod {
    PUT, POST
}
