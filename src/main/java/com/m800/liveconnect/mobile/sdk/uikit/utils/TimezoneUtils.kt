/*
 * Maps timezone IDs such as "Asia/Tokyo" to two-letter country codes, finds the timezone of the
 * signed-in staff member, and turns a timezone ID into a label for display. getCountryCode reads a
 * fixed in-memory table and needs nothing else. The other two methods read
 * LiveConnectCore.defaultInstance, so they only give real results after that instance is set up.
 * getMyStaffTimezone waits for a profile callback by blocking its caller for up to two seconds,
 * and returns an empty string when nothing arrives. getDisplayName looks up a string resource
 * named after the last part of the ID, and falls back to the ID itself when there is no such
 * resource.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.internal.staff.LiveConnectStaff
import com.m800.sdk.core.internal.staff.LiveConnectStaffProfile
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * A singleton with no mutable state of its own. The only stored data is the read-only table, so
 * its methods can be called in any order. getMyStaffTimezone blocks the calling thread while it
 * waits, unlike the other two methods.
 */
object TimezoneUtils {

    /**
     * Keys are timezone IDs and values are two-letter country codes. Only the first code in each
     * list is ever read, so the order inside a list decides the result: "Europe/Zurich" gives "CH"
     * and "Asia/Bangkok" gives "TH", never "DE" or "VN". The same code may appear under several
     * keys, as "AQ" does under every Antarctica entry and under "Pacific/Auckland". This never
     * conflicts, because lookup only goes from ID to code. Keys are compared as whole strings with
     * case included, so "asia/tokyo" does not match. If a key is repeated in mapOf, the later pair
     * silently replaces the earlier one. Every list here has at least one element, which the
     * get(0) in getCountryCode relies on.
     */
    private val timezones: Map<String, List<String>> = mapOf(
        "Europe/Andorra"                    to listOf("AD"),
        "Asia/Dubai"                        to listOf("AE", "OM"),
        "Asia/Kabul"                        to listOf("AF"),
        "Europe/Tirane"                     to listOf("AL"),
        "Asia/Yerevan"                      to listOf("AM"),
        "Antarctica/Rothera"                to listOf("AQ"),
        "Antarctica/Palmer"                 to listOf("AQ"),
        "Antarctica/Mawson"                 to listOf("AQ"),
        "Antarctica/Davis"                  to listOf("AQ"),
        "Antarctica/Casey"                  to listOf("AQ"),
        "Antarctica/Vostok"                 to listOf("AQ"),
        "Antarctica/DumontDUrville"         to listOf("AQ"),
        "Antarctica/Syowa"                  to listOf("AQ"),
        "Antarctica/Troll"                  to listOf("AQ"),
        "America/Argentina/Buenos_Aires"    to listOf("AR"),
        "America/Argentina/Cordoba"         to listOf("AR"),
        "America/Argentina/Salta"           to listOf("AR"),
        "America/Argentina/Jujuy"           to listOf("AR"),
        "America/Argentina/Tucuman"         to listOf("AR"),
        "America/Argentina/Catamarca"       to listOf("AR"),
        "America/Argentina/La_Rioja"        to listOf("AR"),
        "America/Argentina/San_Juan"        to listOf("AR"),
        "America/Argentina/Mendoza"         to listOf("AR"),
        "America/Argentina/San_Luis"        to listOf("AR"),
        "America/Argentina/Rio_Gallegos"    to listOf("AR"),
        "America/Argentina/Ushuaia"         to listOf("AR"),
        "Pacific/Pago_Pago"                 to listOf("AS", "UM"),
        "Europe/Vienna"                     to listOf("AT"),
        "Australia/Lord_Howe"               to listOf("AU"),
        "Antarctica/Macquarie"              to listOf("AU"),
        "Australia/Hobart"                  to listOf("AU"),
        "Australia/Currie"                  to listOf("AU"),
        "Australia/Melbourne"               to listOf("AU"),
        "Australia/Sydney"                  to listOf("AU"),
        "Australia/Broken_Hill"             to listOf("AU"),
        "Australia/Brisbane"                to listOf("AU"),
        "Australia/Lindeman"                to listOf("AU"),
        "Australia/Adelaide"                to listOf("AU"),
        "Australia/Darwin"                  to listOf("AU"),
        "Australia/Perth"                   to listOf("AU"),
        "Australia/Eucla"                   to listOf("AU"),
        "Asia/Baku"                         to listOf("AZ"),
        "America/Barbados"                  to listOf("BB"),
        "Asia/Dhaka"                        to listOf("BD"),
        "Europe/Brussels"                   to listOf("BE"),
        "Europe/Sofia"                      to listOf("BG"),
        "Atlantic/Bermuda"                  to listOf("BM"),
        "Asia/Brunei"                       to listOf("BN"),
        "America/La_Paz"                    to listOf("BO"),
        "America/Noronha"                   to listOf("BR"),
        "America/Belem"                     to listOf("BR"),
        "America/Fortaleza"                 to listOf("BR"),
        "America/Recife"                    to listOf("BR"),
        "America/Araguaina"                 to listOf("BR"),
        "America/Maceio"                    to listOf("BR"),
        "America/Bahia"                     to listOf("BR"),
        "America/Sao_Paulo"                 to listOf("BR"),
        "America/Campo_Grande"              to listOf("BR"),
        "America/Cuiaba"                    to listOf("BR"),
        "America/Santarem"                  to listOf("BR"),
        "America/Porto_Velho"               to listOf("BR"),
        "America/Boa_Vista"                 to listOf("BR"),
        "America/Manaus"                    to listOf("BR"),
        "America/Eirunepe"                  to listOf("BR"),
        "America/Rio_Branco"                to listOf("BR"),
        "America/Nassau"                    to listOf("BS"),
        "Asia/Thimphu"                      to listOf("BT"),
        "Europe/Minsk"                      to listOf("BY"),
        "America/Belize"                    to listOf("BZ"),
        "America/St_Johns"                  to listOf("CA"),
        "America/Halifax"                   to listOf("CA"),
        "America/Glace_Bay"                 to listOf("CA"),
        "America/Moncton"                   to listOf("CA"),
        "America/Goose_Bay"                 to listOf("CA"),
        "America/Blanc-Sablon"              to listOf("CA"),
        "America/Toronto"                   to listOf("CA"),
        "America/Nipigon"                   to listOf("CA"),
        "America/Thunder_Bay"               to listOf("CA"),
        "America/Iqaluit"                   to listOf("CA"),
        "America/Pangnirtung"               to listOf("CA"),
        "America/Resolute"                  to listOf("CA"),
        "America/Atikokan"                  to listOf("CA"),
        "America/Rankin_Inlet"              to listOf("CA"),
        "America/Winnipeg"                  to listOf("CA"),
        "America/Rainy_River"               to listOf("CA"),
        "America/Regina"                    to listOf("CA"),
        "America/Swift_Current"             to listOf("CA"),
        "America/Edmonton"                  to listOf("CA"),
        "America/Cambridge_Bay"             to listOf("CA"),
        "America/Yellowknife"               to listOf("CA"),
        "America/Inuvik"                    to listOf("CA"),
        "America/Creston"                   to listOf("CA"),
        "America/Dawson_Creek"              to listOf("CA"),
        "America/Fort_Nelson"               to listOf("CA"),
        "America/Vancouver"                 to listOf("CA"),
        "America/Whitehorse"                to listOf("CA"),
        "America/Dawson"                    to listOf("CA"),
        "Indian/Cocos"                      to listOf("CC"),
        "Europe/Zurich"                     to listOf("CH", "DE", "LI"),
        "Africa/Abidjan"                    to listOf("CI", "BF", "GM", "GN", "ML", "MR", "SH", "SL", "SN", "ST", "TG"),
        "Pacific/Rarotonga"                 to listOf("CK"),
        "America/Santiago"                  to listOf("CL"),
        "Pacific/Easter"                    to listOf("CL"),
        "Asia/Shanghai"                     to listOf("CN"),
        "Asia/Urumqi"                       to listOf("CN"),
        "America/Bogota"                    to listOf("CO"),
        "America/Costa_Rica"                to listOf("CR"),
        "America/Havana"                    to listOf("CU"),
        "Atlantic/Cape_Verde"               to listOf("CV"),
        "America/Curacao"                   to listOf("CW", "AW", "BQ", "SX"),
        "Indian/Christmas"                  to listOf("CX"),
        "Asia/Nicosia"                      to listOf("CY"),
        "Europe/Prague"                     to listOf("CZ", "SK"),
        "Europe/Berlin"                     to listOf("DE"),
        "Europe/Copenhagen"                 to listOf("DK"),
        "America/Santo_Domingo"             to listOf("DO"),
        "Africa/Algiers"                    to listOf("DZ"),
        "America/Guayaquil"                 to listOf("EC"),
        "Pacific/Galapagos"                 to listOf("EC"),
        "Europe/Tallinn"                    to listOf("EE"),
        "Africa/Cairo"                      to listOf("EG"),
        "Africa/El_Aaiun"                   to listOf("EH"),
        "Europe/Madrid"                     to listOf("ES"),
        "Africa/Ceuta"                      to listOf("ES"),
        "Atlantic/Canary"                   to listOf("ES"),
        "Europe/Helsinki"                   to listOf("FI", "AX"),
        "Pacific/Fiji"                      to listOf("FJ"),
        "Atlantic/Stanley"                  to listOf("FK"),
        "Pacific/Chuuk"                     to listOf("FM"),
        "Pacific/Pohnpei"                   to listOf("FM"),
        "Pacific/Kosrae"                    to listOf("FM"),
        "Atlantic/Faroe"                    to listOf("FO"),
        "Europe/Paris"                      to listOf("FR"),
        "Europe/London"                     to listOf("GB", "GG", "IM", "JE"),
        "Asia/Tbilisi"                      to listOf("GE"),
        "America/Cayenne"                   to listOf("GF"),
        "Africa/Accra"                      to listOf("GH"),
        "Europe/Gibraltar"                  to listOf("GI"),
        "America/Godthab"                   to listOf("GL"),
        "America/Danmarkshavn"              to listOf("GL"),
        "America/Scoresbysund"              to listOf("GL"),
        "America/Thule"                     to listOf("GL"),
        "Europe/Athens"                     to listOf("GR"),
        "Atlantic/South_Georgia"            to listOf("GS"),
        "America/Guatemala"                 to listOf("GT"),
        "Pacific/Guam"                      to listOf("GU", "MP"),
        "Africa/Bissau"                     to listOf("GW"),
        "America/Guyana"                    to listOf("GY"),
        "Asia/Hong_Kong"                    to listOf("HK"),
        "America/Tegucigalpa"               to listOf("HN"),
        "America/Port-au-Prince"            to listOf("HT"),
        "Europe/Budapest"                   to listOf("HU"),
        "Asia/Jakarta"                      to listOf("ID"),
        "Asia/Pontianak"                    to listOf("ID"),
        "Asia/Makassar"                     to listOf("ID"),
        "Asia/Jayapura"                     to listOf("ID"),
        "Europe/Dublin"                     to listOf("IE"),
        "Asia/Jerusalem"                    to listOf("IL"),
        "Asia/Kolkata"                      to listOf("IN"),
        "Indian/Chagos"                     to listOf("IO"),
        "Asia/Baghdad"                      to listOf("IQ"),
        "Asia/Tehran"                       to listOf("IR"),
        "Atlantic/Reykjavik"                to listOf("IS"),
        "Europe/Rome"                       to listOf("IT", "SM", "VA"),
        "America/Jamaica"                   to listOf("JM"),
        "Asia/Amman"                        to listOf("JO"),
        "Asia/Tokyo"                        to listOf("JP"),
        "Africa/Nairobi"                    to listOf("KE", "DJ", "ER", "ET", "KM", "MG", "SO", "TZ", "UG", "YT"),
        "Asia/Bishkek"                      to listOf("KG"),
        "Pacific/Tarawa"                    to listOf("KI"),
        "Pacific/Enderbury"                 to listOf("KI"),
        "Pacific/Kiritimati"                to listOf("KI"),
        "Asia/Pyongyang"                    to listOf("KP"),
        "Asia/Seoul"                        to listOf("KR"),
        "America/Cayman"                    to listOf("KY"),
        "Asia/Almaty"                       to listOf("KZ"),
        "Asia/Qyzylorda"                    to listOf("KZ"),
        "Asia/Aqtobe"                       to listOf("KZ"),
        "Asia/Aqtau"                        to listOf("KZ"),
        "Asia/Oral"                         to listOf("KZ"),
        "Asia/Beirut"                       to listOf("LB"),
        "Asia/Colombo"                      to listOf("LK"),
        "Africa/Monrovia"                   to listOf("LR"),
        "Europe/Vilnius"                    to listOf("LT"),
        "Europe/Luxembourg"                 to listOf("LU"),
        "Europe/Riga"                       to listOf("LV"),
        "Africa/Tripoli"                    to listOf("LY"),
        "Africa/Casablanca"                 to listOf("MA"),
        "Europe/Monaco"                     to listOf("MC"),
        "Europe/Chisinau"                   to listOf("MD"),
        "Pacific/Majuro"                    to listOf("MH"),
        "Pacific/Kwajalein"                 to listOf("MH"),
        "Asia/Rangoon"                      to listOf("MM"),
        "Asia/Ulaanbaatar"                  to listOf("MN"),
        "Asia/Hovd"                         to listOf("MN"),
        "Asia/Choibalsan"                   to listOf("MN"),
        "Asia/Macau"                        to listOf("MO"),
        "America/Martinique"                to listOf("MQ"),
        "Europe/Malta"                      to listOf("MT"),
        "Indian/Mauritius"                  to listOf("MU"),
        "Indian/Maldives"                   to listOf("MV"),
        "America/Mexico_City"               to listOf("MX"),
        "America/Cancun"                    to listOf("MX"),
        "America/Merida"                    to listOf("MX"),
        "America/Monterrey"                 to listOf("MX"),
        "America/Matamoros"                 to listOf("MX"),
        "America/Mazatlan"                  to listOf("MX"),
        "America/Chihuahua"                 to listOf("MX"),
        "America/Ojinaga"                   to listOf("MX"),
        "America/Hermosillo"                to listOf("MX"),
        "America/Tijuana"                   to listOf("MX"),
        "America/Santa_Isabel"              to listOf("MX"),
        "America/Bahia_Banderas"            to listOf("MX"),
        "Asia/Kuala_Lumpur"                 to listOf("MY"),
        "Asia/Kuching"                      to listOf("MY"),
        "Africa/Maputo"                     to listOf("MZ", "BI", "BW", "CD", "MW", "RW", "ZM", "ZW"),
        "Africa/Windhoek"                   to listOf("NA"),
        "Pacific/Noumea"                    to listOf("NC"),
        "Pacific/Norfolk"                   to listOf("NF"),
        "Africa/Lagos"                      to listOf("NG", "AO", "BJ", "CD", "CF", "CG", "CM", "GA", "GQ", "NE"),
        "America/Managua"                   to listOf("NI"),
        "Europe/Amsterdam"                  to listOf("NL"),
        "Europe/Oslo"                       to listOf("NO", "SJ"),
        "Asia/Kathmandu"                    to listOf("NP"),
        "Pacific/Nauru"                     to listOf("NR"),
        "Pacific/Niue"                      to listOf("NU"),
        "Pacific/Auckland"                  to listOf("NZ", "AQ"),
        "Pacific/Chatham"                   to listOf("NZ"),
        "America/Panama"                    to listOf("PA"),
        "America/Lima"                      to listOf("PE"),
        "Pacific/Tahiti"                    to listOf("PF"),
        "Pacific/Marquesas"                 to listOf("PF"),
        "Pacific/Gambier"                   to listOf("PF"),
        "Pacific/Port_Moresby"              to listOf("PG"),
        "Pacific/Bougainville"              to listOf("PG"),
        "Asia/Manila"                       to listOf("PH"),
        "Asia/Karachi"                      to listOf("PK"),
        "Europe/Warsaw"                     to listOf("PL"),
        "America/Miquelon"                  to listOf("PM"),
        "Pacific/Pitcairn"                  to listOf("PN"),
        "America/Puerto_Rico"               to listOf("PR"),
        "Asia/Gaza"                         to listOf("PS"),
        "Asia/Hebron"                       to listOf("PS"),
        "Europe/Lisbon"                     to listOf("PT"),
        "Atlantic/Madeira"                  to listOf("PT"),
        "Atlantic/Azores"                   to listOf("PT"),
        "Pacific/Palau"                     to listOf("PW"),
        "America/Asuncion"                  to listOf("PY"),
        "Asia/Qatar"                        to listOf("QA", "BH"),
        "Indian/Reunion"                    to listOf("RE", "TF"),
        "Europe/Bucharest"                  to listOf("RO"),
        "Europe/Belgrade"                   to listOf("RS", "BA", "HR", "ME", "MK", "SI"),
        "Europe/Kaliningrad"                to listOf("RU"),
        "Europe/Moscow"                     to listOf("RU"),
        "Europe/Simferopol"                 to listOf("RU"),
        "Europe/Volgograd"                  to listOf("RU"),
        "Europe/Samara"                     to listOf("RU"),
        "Asia/Yekaterinburg"                to listOf("RU"),
        "Asia/Omsk"                         to listOf("RU"),
        "Asia/Novosibirsk"                  to listOf("RU"),
        "Asia/Novokuznetsk"                 to listOf("RU"),
        "Asia/Krasnoyarsk"                  to listOf("RU"),
        "Asia/Irkutsk"                      to listOf("RU"),
        "Asia/Chita"                        to listOf("RU"),
        "Asia/Yakutsk"                      to listOf("RU"),
        "Asia/Khandyga"                     to listOf("RU"),
        "Asia/Vladivostok"                  to listOf("RU"),
        "Asia/Sakhalin"                     to listOf("RU"),
        "Asia/Ust-Nera"                     to listOf("RU"),
        "Asia/Magadan"                      to listOf("RU"),
        "Asia/Srednekolymsk"                to listOf("RU"),
        "Asia/Kamchatka"                    to listOf("RU"),
        "Asia/Anadyr"                       to listOf("RU"),
        "Asia/Riyadh"                       to listOf("SA", "KW", "YE"),
        "Pacific/Guadalcanal"               to listOf("SB"),
        "Indian/Mahe"                       to listOf("SC"),
        "Africa/Khartoum"                   to listOf("SD", "SS"),
        "Europe/Stockholm"                  to listOf("SE"),
        "Asia/Singapore"                    to listOf("SG"),
        "America/Paramaribo"                to listOf("SR"),
        "America/El_Salvador"               to listOf("SV"),
        "Asia/Damascus"                     to listOf("SY"),
        "America/Grand_Turk"                to listOf("TC"),
        "Africa/Ndjamena"                   to listOf("TD"),
        "Indian/Kerguelen"                  to listOf("TF"),
        "Asia/Bangkok"                      to listOf("TH", "KH", "LA", "VN"),
        "Asia/Dushanbe"                     to listOf("TJ"),
        "Pacific/Fakaofo"                   to listOf("TK"),
        "Asia/Dili"                         to listOf("TL"),
        "Asia/Ashgabat"                     to listOf("TM"),
        "Africa/Tunis"                      to listOf("TN"),
        "Pacific/Tongatapu"                 to listOf("TO"),
        "Europe/Istanbul"                   to listOf("TR"),
        "America/Port_of_Spain"             to listOf("TT", "AG", "AI", "BL", "DM", "GD", "GP", "KN", "LC", "MF", "MS", "VC", "VG", "VI"),
        "Pacific/Funafuti"                  to listOf("TV"),
        "Asia/Taipei"                       to listOf("TW"),
        "Europe/Kiev"                       to listOf("UA"),
        "Europe/Uzhgorod"                   to listOf("UA"),
        "Europe/Zaporozhye"                 to listOf("UA"),
        "Pacific/Wake"                      to listOf("UM"),
        "America/New_York"                  to listOf("US"),
        "America/Detroit"                   to listOf("US"),
        "America/Kentucky/Louisville"       to listOf("US"),
        "America/Kentucky/Monticello"       to listOf("US"),
        "America/Indiana/Indianapolis"      to listOf("US"),
        "America/Indiana/Vincennes"         to listOf("US"),
        "America/Indiana/Winamac"           to listOf("US"),
        "America/Indiana/Marengo"           to listOf("US"),
        "America/Indiana/Petersburg"        to listOf("US"),
        "America/Indiana/Vevay"             to listOf("US"),
        "America/Chicago"                   to listOf("US"),
        "America/Indiana/Tell_City"         to listOf("US"),
        "America/Indiana/Knox"              to listOf("US"),
        "America/Menominee"                 to listOf("US"),
        "America/North_Dakota/Center"       to listOf("US"),
        "America/North_Dakota/New_Salem"    to listOf("US"),
        "America/North_Dakota/Beulah"       to listOf("US"),
        "America/Denver"                    to listOf("US"),
        "America/Boise"                     to listOf("US"),
        "America/Phoenix"                   to listOf("US"),
        "America/Los_Angeles"               to listOf("US"),
        "America/Metlakatla"                to listOf("US"),
        "America/Anchorage"                 to listOf("US"),
        "America/Juneau"                    to listOf("US"),
        "America/Sitka"                     to listOf("US"),
        "America/Yakutat"                   to listOf("US"),
        "America/Nome"                      to listOf("US"),
        "America/Adak"                      to listOf("US"),
        "Pacific/Honolulu"                  to listOf("US", "UM"),
        "America/Montevideo"                to listOf("UY"),
        "Asia/Samarkand"                    to listOf("UZ"),
        "Asia/Tashkent"                     to listOf("UZ"),
        "America/Caracas"                   to listOf("VE"),
        "Asia/Ho_Chi_Minh"                  to listOf("VN"),
        "Pacific/Efate"                     to listOf("VU"),
        "Pacific/Wallis"                    to listOf("WF"),
        "Pacific/Apia"                      to listOf("WS"),
        "Africa/Johannesburg"               to listOf("ZA", "LS", "SZ"),
    )

    /**
     * Map.get returns null for an ID that is not a key, so the safe call skips get(0) and the
     * elvis supplies the fallback. For example, "Africa/Nairobi" finds a list of ten codes and
     * returns "KE", while "Etc/UTC" is not a key and returns the fallback. An entry with an empty
     * list would make get(0) throw, so any new entry needs at least one code. The result depends
     * only on the argument and the fixed table, and no device setting is read.
     */
    fun getCountryCode(timezone: String): String {
        // Return the first country code listed for the timezone, or "HK" if it is unknown.
        return timezones[timezone]?.get(0) ?: "HK"
    }

    /**
     * Returns the staff member's timezone string exactly as the profile holds it, without checking
     * it against the table above. A value that is not a key there still gives the fallback if it
     * is passed on to getCountryCode. An empty string means "unknown", and callers need to handle
     * it, because that is what comes back for a non-staff user and on timeout.
     */
    fun getMyStaffTimezone(): String {
        // Every missing link gives null here: no default instance, no authentication manager, no
        // current user, or a user that is not a LiveConnectStaff (the as? cast yields null instead
        // of throwing). The elvis then returns early, so no profile request is made and the caller
        // is not blocked at all.
        val staff = LiveConnectCore.defaultInstance?.authenticationManager?.currentUser as? LiveConnectStaff ?: return ""

        // Get the staff profile asynchronously, but we can't return a result for the real staff timezone
        // until the async task finishes. Use a CountDownLatch to let this function wait until the async
        // task finishes.
        val latch = CountDownLatch(1)
        // A local var captured by the callback lambda, written inside the callback and read after
        // the wait. Because the write happens before countDown, the value is visible to this
        // thread once await returns through the count reaching zero. A callback that arrives after
        // the timeout still writes this variable, but the function has already returned and
        // nothing reads it again.
        var result: LiveConnectStaffProfile? = null
        // The second callback argument is ignored, so a callback that delivers a null profile ends
        // up the same as no profile: an empty string. If getProfile runs the callback before
        // returning, the latch is already at zero and the await below returns at once. If the
        // callback is delivered on the same thread that is waiting here, it cannot run until the
        // wait ends. The caller therefore needs to be on a different thread from the one that
        // delivers the callback to get a result within the limit.
        staff.getProfile(false) { profile, _ ->
            result = profile
            // countDown runs whether or not a profile arrived, so a failed request ends the wait
            // early instead of holding the caller for the full two seconds. The latch starts at
            // one, so the first call releases the waiting thread, and any further call finds the
            // count already at zero and has no effect.
            latch.countDown()
        }
        // The boolean returned by await, false on timeout, is ignored, and either way the code
        // moves on to read result. Example: a profile that arrives after 300 ms is returned after
        // about 300 ms, and one that never arrives gives an empty string after two seconds. An
        // interrupt while waiting raises InterruptedException, which Kotlin does not force to be
        // caught, so it passes straight to the caller.
        latch.await(2, TimeUnit.SECONDS)
        // The elvis gives an empty string when no profile was stored, and also when the profile's
        // timeZone is null if that property is nullable.
        return result?.timeZone ?: ""
    }

    /**
     * Only the part after the last "/" names the resource. For example,
     * "America/Argentina/Buenos_Aires" looks up "Buenos_Aires", and "America/Port-au-Prince"
     * becomes "Port_au_Prince". An ID without "/" is used whole, because split then returns a
     * single element. Two IDs that end in the same segment share one label. If no string resource
     * has that name, the full ID comes back unchanged, so the result is never null.
     */
    fun getDisplayName(timezone: String): String {
        // This is null when LiveConnectCore has no default instance. In that case the safe calls
        // on the next line turn the resource ID into 0, and the method returns the timezone
        // argument unchanged without touching resources.
        val context: Context? = LiveConnectCore.defaultInstance?.context

        // The display name is localized and stored in the string resources.
        // Replace "-" with "_" because the resource name may not contain dash character.
        val displayNameRes: Int = context?.resources?.getIdentifier(timezone.split("/").last().replace("-", "_"), "string", context.packageName) ?: 0
        // getIdentifier returns 0 when no resource has that name in the context's package, and
        // getString(0) would throw, so the check keeps that call from being made. The outer elvis
        // falls back to the raw ID both for a missing resource and for a null context. Resource
        // names are matched with case included, so "Tokyo" and "tokyo" are different resources.
        return (if (displayNameRes != 0) context?.resources?.getString(displayNameRes) else null) ?: timezone
    }

}
