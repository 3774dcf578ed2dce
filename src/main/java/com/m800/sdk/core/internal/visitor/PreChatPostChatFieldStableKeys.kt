package com.m800.sdk.core.internal.visitor

/**
 * The stable keys of the built-in pre-chat and post-chat form fields; each constant's value is the
 * field key of the survey data and the key of its answer.
 */
enum class PreChatPostChatFieldStableKeys(val value: String) {
    Greetings("greetings"),
    FirstName("firstName"),
    LastName("lastName"),
    Email("email"),
    PhoneNumber("phoneNumber"),
    VerifyPhoneNumber("verifyPhoneNumber"),
    CompanyName("companyName"),
    Department("department"),
    JobTitle("jobTitle"),
    Message("message"),
    Terms("terms")
}
