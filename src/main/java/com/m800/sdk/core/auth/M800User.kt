/*
 * Converts a user's eId and type to and from a JSONObject, storing type as its integer code.
 */
package com.m800.sdk.core.auth

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.JsonObjectable
import org.json.JSONException
import org.json.JSONObject

private val KEY_EID = "eid"
private val KEY_TYPE = "type"

class M800User(
        var eId: String = "",
        var type: M800UserType = M800UserType.ANONYMOUS
) : JsonObjectable {

    /**
     * Sets only the fields whose keys are present, so absent keys keep the current values; a type
     * code with no matching M800UserType throws M800ApiErrorException with INVALID_DATA.
     */
    @Throws(JSONException::class)
    override fun fromJsonObject(jsonObject: JSONObject) {
        if (jsonObject.has(KEY_EID)) {
            jsonObject.getString(KEY_EID).run{
                eId = this
            }
        }

        if (jsonObject.has(KEY_TYPE)) {
            jsonObject.getInt(KEY_TYPE).let { value ->
                M800UserType.fromValue(value)?.run {
                    type = this
                } ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "Unknown type")
            }
        }
    }

    /**
     * Writes both keys every time, with type as its code, so NAME_USER becomes 2.
     */
    @Throws(JSONException::class)
    override fun toJsonObject(): JSONObject {
        return JSONObject().apply {
            put(KEY_EID, eId)
            put(KEY_TYPE, type.value)
        }
    }
}
