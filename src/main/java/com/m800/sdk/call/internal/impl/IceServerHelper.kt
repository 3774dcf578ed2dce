/*
 * Builds WebRTC PeerConnection.IceServer entries from explicit values, from a loosely typed map,
 * or from a JSON string. turnServerInfoToString writes a CallEntryData.TurnServerInfo as JSON with
 * the keys "turnpword", "username" and "urls", which is the shape stringToIceServer reads back, so
 * the two must change together. The map and string parsers return null rather than throwing when
 * input is missing or malformed.
 */
package com.m800.sdk.call.internal.impl

import com.m800.sdk.core.internal.call.service.CallEntryData
import org.json.JSONArray
import org.json.JSONObject
import org.webrtc.PeerConnection

class IceServerHelper {

    companion object {
        private val LOG_TAG = IceServerHelper::class.java.simpleName

        /**
         * The urls are passed to the builder unfiltered, unlike fromMap, which drops non-String
         * entries and rejects an empty list.
         */
        fun fromData(urls: List<String>, username: String, password: String): PeerConnection.IceServer {
            return PeerConnection.IceServer.builder(urls)
                .setTlsCertPolicy(PeerConnection.TlsCertPolicy.TLS_CERT_POLICY_SECURE)
                .setUsername(username)
                .setPassword(password)
                .createIceServer()
        }

        /**
         * Returns null for a null map, a missing or non-list "urls" entry, or a list with no
         * String elements. Username and password are set only when present as Strings, e.g.
         * {urls=[a, 5], username=u} yields a server for [a] with username u and no password.
         */
        fun fromMap(map: Map<*, *>?): PeerConnection.IceServer? {
            return if (map?.containsKey("urls") == true) {
                val urlsList = map["urls"] as? List<*>
                urlsList?.let { ulist ->
                    val validList = mutableListOf<String>()
                    ulist.forEach {
                        (it as? String)?.let {
                            validList.add(it)
                        }
                    }

                    if (validList.isEmpty()) {
                        // This returns from fromMap itself, not just from the let block.
                        return null
                    }

                    val builder = PeerConnection.IceServer.builder(validList)
                        .setTlsCertPolicy(PeerConnection.TlsCertPolicy.TLS_CERT_POLICY_SECURE)

                    // "turnpword" carries the TURN password
                    if (map.containsKey("turnpword")) {
                        (map["turnpword"] as? String)?.let {
                            builder.setPassword(it)
                        }
                    }
                    if (map.containsKey("username")) {
                        (map["username"] as? String)?.let {
                            builder.setUsername(it)
                        }
                    }

                    return builder.createIceServer()
                }

                // Reached only when "urls" exists but is not a List.
                null

            } else null
        }

        /**
         * All of "turnpword", "username" and "urls" must be present, or the result is null. Any
         * parsing error is swallowed and also yields null.
         */
        fun stringToIceServer(
            data: String?
        ): PeerConnection.IceServer? {
            if (data == null) {
                return null
            }
            var iceServer: PeerConnection.IceServer? = null
            try {
                val json = JSONObject(data)
                val password: String? = if (json.has("turnpword")) json.optString("turnpword") else null
                val username: String? = if (json.has("username")) json.optString("username") else null

                val urlArray = if (json.has("urls")) {
                    json.optJSONArray("urls")
                } else {
                    null
                }

                if (password != null && username != null && urlArray != null) {
                    val count = urlArray.length()
                    val urls = mutableListOf<String>()
                    for (i in 0 until count) {
                        // optString turns non-string entries into their string form rather than
                        // dropping them.
                        val url = urlArray.optString(i)
                        urls.add(url)
                    }

                    if (urls.isEmpty()) {
                        return iceServer
                    }
                    iceServer = PeerConnection.IceServer.builder(urls)
                        .setUsername(username)
                        .setPassword(password)
                        .createIceServer()
                }
            } catch (e: Exception) {
            }

            return iceServer
        }

        /**
         * JSONObject.put with a null value removes the key, so a null password or username drops
         * that key and stringToIceServer rejects the string. Null urls give an empty array, which
         * it rejects too.
         */
        fun turnServerInfoToString(turnServerInfo: CallEntryData.TurnServerInfo?): String? {
            if (turnServerInfo == null) {
                return null
            }

            val json = JSONObject()
            json.put("turnpword", turnServerInfo.password)
            json.put("username", turnServerInfo.username)

            val urls = JSONArray()
            turnServerInfo.urls?.also {
                for (url in it) {
                    urls.put(url)
                }
            }

            json.put("urls", urls)

            return json.toString()
        }
    }
}
