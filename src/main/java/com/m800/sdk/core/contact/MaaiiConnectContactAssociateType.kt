package com.m800.sdk.core.contact

/**
 * Enum of contact association type for a contact
 */
enum class MaaiiConnectContactAssociateType (val value : String) {
    /**
     * CRM case
     */
    CRM_CASE("salesforceCase"),

    /**
     * CRM task
     */
    CRM_TASK("salesforceTask"),

    /**
     * Contact of suggestion list
     */
    SUGGESTION_LIST("suggestionList"),

    /**
     * All the association type
     */
    ALL("all");

    companion object {
        /**
         * Exact, case-sensitive match, so "salesforceCase" maps to CRM_CASE while "SalesforceCase"
         * or null returns null. ALL is matched like any other value.
         */
        fun fromValue(value : String?) : MaaiiConnectContactAssociateType? {
            MaaiiConnectContactAssociateType.values().forEach {
                if (it.value == value) return it
            }
            return null
        }
    }
}
