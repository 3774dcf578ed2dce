/*
 * Groups the field-description enums under one class that has no members of its own. SfFieldsType
 * maps a raw type string to the SfInputType used to edit that field. SalesForceFields and
 * CinnoxFields only hold field key strings. Lookup runs one way: a type string goes into
 * SfFieldsType.fromValue, and the matched constant's inputType gives the input kind.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce

class SalesForceUtils {

    /**
     * Several types share one input kind. For example, SfInt, SfDouble and Percent all map to
     * DIGIT, and the last six constants all map to READ_ONLY.
     */
    enum class SfFieldsType(val keyValue: String, val inputType: SfInputType) {
        SfString(keyValue = "string", inputType = SfInputType.STRING),
        SfBoolean(keyValue = "boolean", inputType = SfInputType.TOGGLE),
        SfInt(keyValue = "int", inputType = SfInputType.DIGIT),
        SfDouble(keyValue = "double", inputType = SfInputType.DIGIT),
        SfDate(keyValue = "date", inputType = SfInputType.DATE_PICKER),
        Datetime(keyValue = "datetime", inputType = SfInputType.DATE_TIME_PICKER),
        TextArea(keyValue = "textarea", inputType = SfInputType.MULTI_LINE_STRING),
        Percent(keyValue = "percent", inputType = SfInputType.DIGIT),
        Phone(keyValue = "phone", inputType = SfInputType.PHONE_NUM),
        Url(keyValue = "url", inputType = SfInputType.STRING),
        Email(keyValue = "email", inputType = SfInputType.STRING),
        ComboBox(keyValue = "combobox", inputType = SfInputType.SINGLE_SELECT),
        PickList(keyValue = "picklist", inputType = SfInputType.SINGLE_SELECT),
        MultiPickList(keyValue = "multipicklist", inputType = SfInputType.MULTI_SELECT),
        Base64(keyValue = "base64", inputType = SfInputType.READ_ONLY),
        /**
         * This is the only key in upper case. fromValue compares exactly, so "id" returns null.
         */
        Id(keyValue = "ID", inputType = SfInputType.READ_ONLY),
        Reference(keyValue = "reference", inputType = SfInputType.READ_ONLY),
        Currency(keyValue = "currency", inputType = SfInputType.READ_ONLY),
        AnyType(keyValue = "anyType", inputType = SfInputType.READ_ONLY),
        Location(keyValue = "location", inputType = SfInputType.READ_ONLY);

        companion object {

            /**
             * Scans the constants in declaration order and returns the one whose keyValue equals
             * the input exactly, or null when none does. For example, "picklist" gives PickList,
             * but "PickList" gives null.
             */
            fun fromValue(value: String): SfFieldsType? {
                var validType: SfFieldsType? = null
                val types = values()
                for (type in types) {
                    if (type.keyValue == value) {
                        validType = type
                        break
                    }
                }
                return validType
            }
        }
    }

    enum class SalesForceFields(val keyValue: String) {
        AccountId("AccountId"),
        AccountName("AccountName"),
        OwnerId("OwnerId"),
        ReportsToId("ReportsToId"),
        ReportsToName("ReportsToName"),
        Salutation("Salutation"),
        Fax("Fax"),
        AssistantName("AssistantName"),
        AssistantPhone("AssistantPhone"),
        OtherStreet("OtherStreet"),
        OtherCity("OtherCity"),
        OtherState("OtherState"),
        OtherPostalCode("OtherPostalCode"),
        OtherCountry("OtherCountry"),
        LeadSource("LeadSource"),
        PhotoUrl("PhotoUrl")
    }

    /**
     * Keys need not match constant names. For example, CompanyName holds the plural
     * "companyNames".
     */
    enum class CinnoxFields(val keyValue: String) {
        Birthday(keyValue = "birthday"),
        CompanyName(keyValue = "companyNames"),
        Department(keyValue = "department"),
        FirstName(keyValue = "firstName"),
        LastName(keyValue = "lastName"),
        Group(keyValue = "group"),
        JobTitle(keyValue = "jobTitle")
    }

    enum class SfInputType() {
        DIGIT, STRING, MULTI_LINE_STRING, SINGLE_SELECT, MULTI_SELECT, TOGGLE, PHONE_NUM, DATE_PICKER, DATE_TIME_PICKER, READ_ONLY
    }


}
