/*
 * Holds a user's eId and type and converts them to and from a JSONObject, storing the type as its
 * integer code and keeping current values for absent keys.
 */
package com.m800.sdk.core.auth

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.JsonObjectable
import org.json.JSONObject

private const val KEY_EID = "eid"
private const val KEY_TYPE = "type"

class CinnoxUser (
        var eId: String,
        var type: CinnoxUserType) : JsonObjectable {

    /**
     * The no-argument form gives an anonymous user to be filled in later by fromJsonObject.
     */
    constructor() : this("", CinnoxUserType.ANONYMOUS)

    override fun toJsonObject(): JSONObject {
        return JSONObject().apply {
            put(KEY_EID, eId)
            // Writes the enum's integer, so NAME_USER is stored as 2, which fromJsonObject maps
            // back.
            put(KEY_TYPE, type.value)
        }
    }

    override fun fromJsonObject(jsonObject: JSONObject) {
        if (jsonObject.has(KEY_EID)) {
            eId = jsonObject.getString(KEY_EID)
        }
        if (jsonObject.has(KEY_TYPE)) {
            // An integer matching no CinnoxUserType throws M800ApiErrorException with
            // INVALID_DATA, and by then eId may already have been replaced.
            type = CinnoxUserType.fromValue(jsonObject.getInt(KEY_TYPE))
                    ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "Unknown type")
        }
    }
}
