package com.m800.sdk.core.visitor

/**
 * Location fields of the current visitor; every field is nullable, so any part of the location may
 * be missing, and callers must cope with partial data.
 */
interface LiveConnectVisitorLocationDetail {

    /**
     * Get visitor's sub-division.
     * This value is used to descript region of location.
     *
     * @return A sub-division string in current visitor's location.
     */
    val subDivision: String?

    /**
     * Get visitor's region country code.
     *
     * @return A country code in current visitor's location.
     */
    val regionCode: String?

    /**
     * Get visitor's province.
     * This value is used to descript division of location.
     *
     * @return A province string in current visitor's location.
     */
    val province: String?

    /**
     * Get visitor's city.
     * This value is used to descript division of location.
     *
     * @return A city string in current visitor's location.
     */
    val city: String?
}
