package com.m800.sdk.core.contact

/**
 * A Filter for getting contact associated data
 */
class MaaiiConnectContactAssociateFilter (
        /**
         * R2 contact id
         */
        var contactId : String,

        /**
         *Association details type
         */
        var associateType : MaaiiConnectContactAssociateType? = null)
