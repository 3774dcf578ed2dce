/*
 * Resolves the UI kit's colors, strings and images, and lets a downloaded theme bundle override
 * the built-in resources when a saved preference turns customization on. init must run first: it
 * stores the Context that every getter reads and, only when customization is enabled, loads the
 * color, string and image sets once by blocking on the fetch functions. Each color getter goes
 * through getColorById, which starts from the resource color, swaps in a custom value that parses
 * and then applies an optional alpha; string getters work the same way through getStringById,
 * using the app language. Drawable and selector builders compose those colors into new drawables
 * on every call, and the isDarkMode flag chooses the palette for the chat screens. parseCustomData
 * unpacks the downloaded zip, hands its config to applyCustomColors and applyCustomStrings, and
 * copies images into a private folder.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.VectorDrawable
import android.net.Uri
import android.os.Parcelable
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.toBitmap
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.internal.LiveConnectInternalCore
import com.m800.sdk.core.internal.LiveConnectLanguage
import com.m800.sdk.core.internal.file.M800FileCategory
import com.m800.sdk.core.internal.file.M800FileManager
import java.io.File
import java.io.FileNotFoundException
import java.util.zip.ZipFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.parcelize.Parcelize
import org.json.JSONException
import org.json.JSONObject

/**
 * As an object, every field below exists once per process and is shared by all screens, so writes
 * made by init, setDarkMode or to serviceName affect every later call from anywhere.
 */
object CustomManager {
    private const val CUSTOM_DATA_ZIP_FILE_NAME = "theme.bundle.zip"
    /**
     * parseCustomData treats only the entry with exactly this name as configuration; every other
     * zip entry is handled as an image replacement, so a config placed in a subfolder is not read
     * as configuration.
     */
    private const val CUSTOM_DATA_JSON_FILE_NAME = "config.json"
    /**
     * Both keys must be present in the config, because parseCustomData reads them with getString,
     * which throws JSONException when either is missing.
     */
    private const val CUSTOM_DATA_JSON_KEY_COLOR = "color"
    private const val CUSTOM_DATA_JSON_KEY_STRING = "string"

    /**
     * These are the member names a theme's color set uses; getColorById looks each one up
     * verbatim, so matching is case-sensitive, and a theme that spells a key differently leaves
     * the bundled resource color in place.
     */
    private const val COLOR_KEY_BRANDING = "Branding"
    private const val COLOR_KEY_SECONDARY = "Secondary"
    private const val COLOR_KEY_BACKGROUND_LIGHT = "Background-light"
    private const val COLOR_KEY_TITLE_BLACK = "Title-black"
    private const val COLOR_KEY_BLACK = "Black"
    private const val COLOR_KEY_WHITE = "White"
    private const val COLOR_KEY_EXTERNAL = "External"
    private const val COLOR_KEY_SUCCESSFUL = "Successful"
    private const val COLOR_KEY_LABEL_DARK_GREEN = "Label-dark-green"
    private const val COLOR_KEY_ALERT = "Alert"
    private const val COLOR_KEY_LABEL_DARK_RED = "Label-dark-red"
    private const val COLOR_KEY_WARNING = "Warning"
    private const val COLOR_KEY_CALL = "Call"
    private const val COLOR_KEY_CALL_VIEW_BLACK_PERCENT_60 = "CallView-Black60%"
    private const val COLOR_KEY_CALL_VIEW_BLACK_PERCENT_85 = "CallView-Black85%"
    private const val COLOR_KEY_MESSAGE = "Message"
    private const val COLOR_KEY_ICON = "Icon"
    private const val COLOR_KEY_BODY = "Body"
    private const val COLOR_KEY_LIGHT_GREY = "Light-grey"
    private const val COLOR_KEY_BODY_BLACK = "Body-black"
    private const val COLOR_KEY_BUSY = "Busy"
    private const val COLOR_KEY_ONLINE = "Online"
    private const val COLOR_KEY_IDLE = "Idle"
    private const val COLOR_KEY_OFFLINE = "Offline"
    private const val COLOR_KEY_SUB_BLACK = "Sub-black"
    private const val COLOR_KEY_DIVIDER = "Divider"
    private const val COLOR_KEY_CONTAINER = "Container"
    private const val COLOR_KEY_LABEL_BLUE_LIGHT = "Label-blue-light"
    private const val COLOR_KEY_LABEL_PURPLE_LIGHT = "Label-purple-light"
    private const val COLOR_KEY_LABEL_GREEN = "Label-green"
    private const val COLOR_KEY_LABEL_ORANGE = "Label-orange"
    private const val COLOR_KEY_LABEL_YELLOW = "Label-yellow"
    private const val COLOR_KEY_LABEL_GRASS_LIGHT = "Label-grass-light"
    private const val COLOR_KEY_LABEL_PURPLE_DARK = "Label-purple-dark"
    private const val COLOR_KEY_DARK_PURPLE = "Dark-purple"
    private const val COLOR_KEY_LABEL_BROWN = "Label-brown"
    private const val COLOR_KEY_LABEL_PINK = "Label-pink"
    private const val COLOR_KEY_LABEL_GREY = "Label-grey"
    private const val COLOR_KEY_LABEL_RED = "Label-red"

    const val ALPHA_10 = 0.1
    const val ALPHA_20 = 0.2
    const val ALPHA_40 = 0.4f
    const val ALPHA_5 = 0.05
    const val ALPHA_50 = 0.5
    const val ALPHA_80 = 0.8
    const val ALPHA_90 = 0.9
    const val ALPHA_100 = 1.0f

    private const val KEY_CACHE_COLOR = "white_label_color"
    private const val KEY_CACHE_STRING = "white_label_string"
    private const val KEY_CACHE_IMAGE = "white_label_image"

    /**
     * Each of these is compared with the "key" field of the entries in the language array that
     * getStringById selects; the comparison is exact and case-sensitive.
     */
    private const val STRING_KEY_APP_NAME = "appName"
    private const val STRING_KEY_APP_SYSTEM_BOT = "appSystemRoom"
    private const val STRING_KEY_COMPANY_NAME = "companyName"
    private const val STRING_KEY_EMAIL_SALES = "emailSales"
    private const val STRING_KEY_EMAIL_SUPPORT = "emailSupport"
    private const val STRING_KEY_URL_PRIVACY_POLICY = "urlPrivacyPolicy"
    private const val STRING_KEY_URL_TERMS_AND_CONDITIONS = "urlTermsAndConditions"
    private const val STRING_KEY_URL_HELP_CENTER = "urlHelpCentre"
    private const val STRING_KEY_URL_REGISTER = "urlRegister"
    private const val STRING_KEY_URL_2FA = "url2fa"

    /**
     * These tags name the arrays inside the custom string set; getLanguage picks one of the three
     * and falls back to the English tag.
     */
    private const val LANGUAGE_TAG_EN = "en-GB"
    private const val LANGUAGE_TAG_CN = "zh-Hans"
    private const val LANGUAGE_TAG_TW = "zh-Hant"

    /**
     * Set only by init and read by every resource lookup below, so calling any getter before init
     * throws UninitializedPropertyAccessException from this lateinit property.
     */
    private lateinit var context: Context

    /**
     * Read from a stored preference in init and not changed anywhere else here; while it is false,
     * getColorById and getStringById skip the custom sets and return resource values.
     */
    var isCustomized = false
        private set

    /**
     * Parsed theme colors keyed by the COLOR_KEY names; stays null unless init ran with
     * customization on.
     */
    private var customColorSet: JSONObject? = null

    /**
     * Theme strings as a JSON object whose members are the language tags above, each holding an
     * array of objects with "key" and "value" fields, which is the shape getStringById reads.
     */
    private var customStringSet: JSONObject? = null

    /**
     * Replacement images loaded by init; getCustomImage searches this list by drawable resource id
     * and returns the first match, so a duplicate id later in the list is never returned.
     */
    private var customImageSet: MutableList<ImageInfo>? = null

    /**
     * Filled from the context in init; it is public and writable, so any caller can overwrite it
     * afterwards.
     */
    var serviceName: String? = null

    private val STRING_LANGUAGE_TAG_MAP = mapOf(
        LiveConnectLanguage.ENGLISH to LANGUAGE_TAG_EN,
        LiveConnectLanguage.SIMPLIFIED_CHINESE to LANGUAGE_TAG_CN,
        LiveConnectLanguage.TRADITIONAL_CHINESE to LANGUAGE_TAG_TW
    )

    /**
     * Written by setDarkMode and read by the getChat* color getters at call time; only calls made
     * after a change see the new palette, so colors and drawables already handed out keep the old
     * values.
     */
    private var isDarkMode = false

    /**
     * Pairs a bundled drawable resource id with the Uri of the extracted file that replaces it;
     * Parcelize generates the Parcelable code, so instances can be written to a Parcel.
     */
    @Parcelize
    internal data class ImageInfo(
        val resId: Int,
        val fileUri: Uri
    ) : Parcelable

    /**
     * Must be called before any other member. It records the context and the service name, then
     * reads the white-label preference. If that is off, the method returns and leaves the three
     * custom sets untouched, so running init again after switching off keeps the earlier sets in
     * memory but no longer uses them. If it is on, each set is fetched in turn with runBlocking,
     * so the calling thread waits for all three loads.
     */
    fun init(context: Context) {
        this.context = context

        serviceName = context.getCurrentServiceName()

        isCustomized = PreferenceUtils.getBoolean(context, "preference_key_white_label_enabled")

        if (!isCustomized) {
            getLogger().d("LC#CustomManager", "init, not customized")
            return
        }

        customColorSet = fetchCustomColorSet()

        customStringSet = fetchCustomStringSet()

        customImageSet = fetchCustomImageSet()

        getLogger().i("LC#CustomManager", "init, customColorSet=$customColorSet, customStringSet=$customStringSet, customImageSet=$customImageSet")
    }

    /*
     * use for dark mode color setting
     */
    @JvmStatic
    fun setDarkMode(darkMode: Boolean) {
        isDarkMode = darkMode
    }

    /**
     * Each getChat* method returns one of two palette colors, chosen by isDarkMode at call time;
     * this one returns title-black in dark mode and background-light otherwise, both at full
     * alpha.
     */
    @JvmStatic
    fun getChatActionBarBackgroundColor(): Int = if (isDarkMode) {
        getColorTitleBlack()
    } else {
        getColorBackgroundLight()
    }

    @JvmStatic
    fun getChatActionBarTitleColor(): Int = if (isDarkMode) {
        getColorWhite()
    } else {
        getColorBlack()
    }

    @JvmStatic
    fun getChatActionBarIconTintColor(): Int = if (isDarkMode) {
        getColorWhite()
    } else {
        getColorIcon()
    }

    @JvmStatic
    fun getChatViewBackgroundColor(): Int = if (isDarkMode) {
        getColorTitleBlack()
    } else {
        getColorWhite()
    }

    /**
     * Fill and border resolve to the same pair of colors: black at 0.9 alpha (229 of 255) in dark
     * mode, and black at 0.05 alpha (12 of 255) otherwise.
     */
    @JvmStatic
    fun getChatListSystemBubbleColor(): Int = if (isDarkMode) {
        getColorAccentuateDark()
    } else {
        getColorSystemBackground()
    }

    @JvmStatic
    fun getChatListSystemBubbleBorderColor(): Int = if (isDarkMode) {
        getColorAccentuateDark()
    } else {
        getColorSystemBackground()
    }

    @JvmStatic
    fun getChatInputBarIconTintColor(): Int = if (isDarkMode) {
        getColorWhite()
    } else {
        getColorIcon()
    }

    @JvmStatic
    fun getChatAttachmentPanelTextColor(): Int = if (isDarkMode) {
        getColorWhite()
    } else {
        getColorBlack()
    }

    /**
     * The alpha passes straight through to white or black. With the default 1.0 the color comes
     * back unchanged, and 0.5 gives an alpha of (0.5 * 255).toInt() = 127.
     */
    @JvmStatic
    @JvmOverloads
    fun getChatListItemDecorationDateTextColor(alpha: Double = 1.0): Int = if (isDarkMode) {
        getColorWhite(alpha)
    } else {
        getColorBlack(alpha)
    }

    /*
     * BRANDING
     */
    @JvmStatic
    @JvmOverloads
    fun getColorBranding(alpha: Double = 1.0): Int {
        // Branding is also the fallback color for getColorByKey when the key is unknown and for
        // getColorByCode when the text cannot be parsed.
        return getColorById(R.color.branding, COLOR_KEY_BRANDING, alpha)
    }

    /*
     * SECONDARY
     */
    @JvmStatic
    @JvmOverloads
    fun getColorSecondary(alpha: Double = 1.0): Int {
        return getColorById(R.color.secondary, COLOR_KEY_SECONDARY, alpha)
    }

    /*
     * BACKGROUND_LIGHT
     */
    @JvmStatic
    @JvmOverloads
    fun getColorBackgroundLight(alpha: Double = 1.0): Int {
        return getColorById(R.color.background_light, COLOR_KEY_BACKGROUND_LIGHT, alpha)
    }

    /*
     * TITLE_BLACK
     */
    @JvmStatic
    @JvmOverloads
    fun getColorTitleBlack(alpha: Double = 1.0): Int {
        return getColorById(R.color.title_black, COLOR_KEY_TITLE_BLACK, alpha)
    }

    /*
     * BLACK
     */
    @JvmStatic
    @JvmOverloads
    fun getColorBlack(alpha: Double = 1.0): Int {
        return getColorById(R.color.black, COLOR_KEY_BLACK, alpha)
    }

    /*
     * WHITE
     */
    @JvmStatic
    @JvmOverloads
    fun getColorWhite(alpha: Double = 1.0): Int {
        return getColorById(R.color.white, COLOR_KEY_WHITE, alpha)
    }

    /*
     * EXTERNAL
     */
    @JvmStatic
    @JvmOverloads
    fun getColorExternal(alpha: Double = 1.0): Int {
        return getColorById(R.color.external, COLOR_KEY_EXTERNAL, alpha)
    }

    /*
     * SUCCESSFUL
     */
    @JvmStatic
    @JvmOverloads
    fun getColorSuccessful(alpha: Double = 1.0): Int {
        return getColorById(R.color.successful, COLOR_KEY_SUCCESSFUL, alpha)
    }

    /*
     * LABEL_DARK_GREEN
     */
    @JvmStatic
    @JvmOverloads
    fun getColorLabelDarkGreen(alpha: Double = 1.0): Int {
        return getColorById(R.color.label_dark_green, COLOR_KEY_LABEL_DARK_GREEN, alpha)
    }

    /*
     * ALERT
     */
    @JvmStatic
    @JvmOverloads
    fun getColorAlert(alpha: Double = 1.0): Int {
        return getColorById(R.color.alert, COLOR_KEY_ALERT, alpha)
    }

    /*
     * LABEL_DARK_RED
     */
    @JvmStatic
    @JvmOverloads
    fun getColorLabelDarkRed(alpha: Double = 1.0): Int {
        return getColorById(R.color.label_dark_red, COLOR_KEY_LABEL_DARK_RED, alpha)
    }

    /*
     * WARNING
     */
    @JvmStatic
    @JvmOverloads
    fun getColorWarning(alpha: Double = 1.0): Int {
        return getColorById(R.color.warning, COLOR_KEY_WARNING, alpha)
    }

    /*
     * CALL
     */
    @JvmStatic
    @JvmOverloads
    fun getColorCall(alpha: Double = 1.0): Int {
        return getColorById(R.color.call, COLOR_KEY_CALL, alpha)
    }

    @JvmStatic
    @JvmOverloads
    fun getColorCallViewBlackPercent60(alpha: Double = 1.0): Int {
        return getColorById(R.color.call_view_black_percent_60, COLOR_KEY_CALL_VIEW_BLACK_PERCENT_60, alpha)
    }

    @JvmStatic
    @JvmOverloads
    fun getColorCallViewBlackPercent85(alpha: Double = 1.0): Int {
        return getColorById(R.color.call_view_black_percent_85, COLOR_KEY_CALL_VIEW_BLACK_PERCENT_85, alpha)
    }

    /*
     * MESSAGE
     */
    @JvmStatic
    @JvmOverloads
    fun getColorMessage(alpha: Double = 1.0): Int {
        return getColorById(R.color.message, COLOR_KEY_MESSAGE, alpha)
    }

    /*
     * Color Background - send
     */
    @JvmStatic
    fun getColorSendBackground(): Int {
        // Secondary at 0.1 alpha; (0.1 * 255).toInt() truncates 25.5 to 25, so the result is the
        // secondary color with alpha 0x19.
        return getColorSecondary(0.1)
    }

    /*
     * Color Background - receive
     */
    @JvmStatic
    fun getColorReceiveBackground(): Int {
        // Icon color at the same 0.1 alpha (25 of 255) as the send bubble, so the two bubbles
        // differ only in their base color.
        return getColorIcon(0.1)
    }

    /*
     * Color Background - system message
     */
    @JvmStatic
    fun getColorSystemBackground(): Int {
        // Black at 0.05 alpha, (0.05 * 255).toInt() = 12, which stays translucent over whatever
        // lies behind it; getSolidColorSystemBackground below gives the opaque equivalent over
        // white.
        return getColorBlack(0.05)
    }

    /*
     * Color Background - solid color for system message
     */
    @JvmStatic
    fun getSolidColorSystemBackground(): Int {
        // compositeColors lays the 5% black over opaque white and returns an opaque color. With a
        // black resource of #000000 the overlay alpha is 12 of 255, about 0.047, so each channel
        // becomes about 255 * (1 - 0.047) = 243, close to #F3F3F3. Unlike
        // getColorSystemBackground, nothing behind the result shows through.
        return ColorUtils.compositeColors(getColorBlack(0.05), Color.WHITE)
    }

    /*
     * Color Background - error message
     */
    @JvmStatic
    fun getColorErrorBackground(): Int {
        // Alert at 0.05 alpha, which truncates to 12 of 255.
        return getColorAlert(0.05)
    }

    /*
     * Color Background - Inquiry, Current pin
     */
    @JvmStatic
    fun getColorInquiryCurrentPinBackground(): Int {
        // The three pin backgrounds use low alphas: current uses secondary at 0.1 (25 of 255),
        // ongoing uses successful at 0.1, and archived uses black at 0.05 (12 of 255).
        return getColorSecondary(0.1)
    }

    /*
     * Color Background - Inquiry, Ongoing pin
     */
    @JvmStatic
    fun getColorInquiryOngoingPinBackground(): Int {
        return getColorSuccessful(0.1)
    }

    /*
     * Color Background - Inquiry, Archived pin
     */
    @JvmStatic
    fun getColorInquiryArchivedPinBackground(): Int {
        return getColorBlack(0.05)
    }

    /*
     * ICON
     */
    @JvmStatic
    @JvmOverloads
    fun getColorIcon(alpha: Double = 1.0): Int {
        return getColorById(R.color.icon, COLOR_KEY_ICON, alpha)
    }

    /*
     * BODY
     */
    @JvmStatic
    @JvmOverloads
    fun getColorBody(alpha: Double = 1.0): Int {
        return getColorById(R.color.body, COLOR_KEY_BODY, alpha)
    }

    /*
     * Color Background - darkmode system message
     */
    @JvmStatic
    fun getColorAccentuateDark(): Int {
        // 0.9 alpha is (0.9 * 255).toInt() = 229, so dark-mode system bubbles are nearly opaque
        // black.
        return getColorBlack(0.9)
    }

    /*
     * LIGHT_GREY
     */
    @JvmStatic
    @JvmOverloads
    fun getColorLightGrey(alpha: Double = 1.0): Int {
        return getColorById(R.color.light_grey, COLOR_KEY_LIGHT_GREY, alpha)
    }

    /*
     * BODY_BLACK
     */
    @JvmStatic
    @JvmOverloads
    fun getColorBodyBlack(alpha: Double = 1.0): Int {
        return getColorById(R.color.body_black, COLOR_KEY_BODY_BLACK, alpha)
    }

    /*
     * Color Background - chatroom Archive
     */
    @JvmStatic
    fun getColorArchive(): Int {
        // Black at 0.1 alpha, 25 of 255, roughly twice the 12 of the system message background.
        return getColorBlack(0.1)
    }

    /*
     * BUSY
     */
    @JvmStatic
    @JvmOverloads
    fun getColorBusy(alpha: Double = 1.0): Int {
        return getColorById(R.color.busy, COLOR_KEY_BUSY, alpha)
    }

    /*
     * ONLINE
     */
    @JvmStatic
    @JvmOverloads
    fun getColorOnline(alpha: Double = 1.0): Int {
        return getColorById(R.color.online, COLOR_KEY_ONLINE, alpha)
    }

    /*
     * IDLE
     */
    @JvmStatic
    @JvmOverloads
    fun getColorIdle(alpha: Double = 1.0): Int {
        return getColorById(R.color.idle, COLOR_KEY_IDLE, alpha)
    }

    /*
     * OFFLINE
     */
    @JvmStatic
    @JvmOverloads
    fun getColorOffline(alpha: Double = 1.0): Int {
        return getColorById(R.color.offline, COLOR_KEY_OFFLINE, alpha)
    }

    /*
     * SUB_BLACK
     */
    @JvmStatic
    @JvmOverloads
    fun getColorSubBlack(alpha: Double = 1.0): Int {
        return getColorById(R.color.sub_black, COLOR_KEY_SUB_BLACK, alpha)
    }

    /*
     * DIVIDER
     */
    @JvmStatic
    @JvmOverloads
    fun getColorDivider(alpha: Double = 1.0): Int {
        return getColorById(R.color.divider, COLOR_KEY_DIVIDER, alpha)
    }

    @JvmStatic
    @JvmOverloads
    fun getColorContainer(alpha: Double = 1.0): Int {
        return getColorById(R.color.container, COLOR_KEY_CONTAINER, alpha)
    }

    @JvmStatic
    @JvmOverloads
    fun getColorLabelBlueLight(alpha: Double = 1.0): Int {
        return getColorById(R.color.label_blue_light, COLOR_KEY_LABEL_BLUE_LIGHT, alpha)
    }

    @JvmStatic
    @JvmOverloads
    fun getColorLabelPurpleLight(alpha: Double = 1.0): Int {
        return getColorById(R.color.label_purple_light, COLOR_KEY_LABEL_PURPLE_LIGHT, alpha)
    }

    @JvmStatic
    @JvmOverloads
    fun getColorLabelGreen(alpha: Double = 1.0): Int {
        return getColorById(R.color.label_green, COLOR_KEY_LABEL_GREEN, alpha)
    }

    @JvmStatic
    @JvmOverloads
    fun getColorLabelOrange(alpha: Double = 1.0): Int {
        return getColorById(R.color.label_orange, COLOR_KEY_LABEL_ORANGE, alpha)
    }

    @JvmStatic
    @JvmOverloads
    fun getColorLabelYellow(alpha: Double = 1.0): Int {
        return getColorById(R.color.label_yellow, COLOR_KEY_LABEL_YELLOW, alpha)
    }

    @JvmStatic
    @JvmOverloads
    fun getColorLabelGrassLight(alpha: Double = 1.0): Int {
        return getColorById(R.color.label_grass_light, COLOR_KEY_LABEL_GRASS_LIGHT, alpha)
    }

    @JvmStatic
    @JvmOverloads
    fun getColorLabelPurpleDark(alpha: Double = 1.0): Int {
        return getColorById(R.color.label_purple_dark, COLOR_KEY_LABEL_PURPLE_DARK, alpha)
    }

    @JvmStatic
    @JvmOverloads
    fun getColorPurpleDark(alpha: Double = 1.0): Int {
        return getColorById(R.color.dark_purple, COLOR_KEY_DARK_PURPLE, alpha)
    }

    @JvmStatic
    @JvmOverloads
    fun getColorLabelBrown(alpha: Double = 1.0): Int {
        return getColorById(R.color.label_brown, COLOR_KEY_LABEL_BROWN, alpha)
    }

    @JvmStatic
    @JvmOverloads
    fun getColorLabelPink(alpha: Double = 1.0): Int {
        return getColorById(R.color.label_pink, COLOR_KEY_LABEL_PINK, alpha)
    }

    @JvmStatic
    @JvmOverloads
    fun getColorLabelGrey(alpha: Double = 1.0): Int {
        return getColorById(R.color.label_grey, COLOR_KEY_LABEL_GREY, alpha)
    }

    @JvmStatic
    @JvmOverloads
    fun getColorLabelRed(alpha: Double = 1.0): Int {
        return getColorById(R.color.label_red, COLOR_KEY_LABEL_RED, alpha)
    }

    @JvmStatic
    fun getColorByKey(colorKey: String): Int = when(colorKey) {
        COLOR_KEY_BRANDING -> getColorBranding()
        COLOR_KEY_SECONDARY -> getColorSecondary()
        COLOR_KEY_BACKGROUND_LIGHT -> getColorBackgroundLight()
        COLOR_KEY_TITLE_BLACK -> getColorTitleBlack()
        COLOR_KEY_BLACK -> getColorBlack()
        COLOR_KEY_WHITE -> getColorWhite()
        COLOR_KEY_EXTERNAL -> getColorExternal()
        COLOR_KEY_SUCCESSFUL -> getColorSuccessful()
        COLOR_KEY_LABEL_DARK_GREEN -> getColorLabelDarkGreen()
        COLOR_KEY_ALERT -> getColorAlert()
        COLOR_KEY_LABEL_DARK_RED -> getColorLabelDarkRed()
        COLOR_KEY_WARNING -> getColorWarning()
        COLOR_KEY_CALL -> getColorCall()
        COLOR_KEY_MESSAGE -> getColorMessage()
        COLOR_KEY_ICON -> getColorIcon()
        COLOR_KEY_BODY -> getColorBody()
        COLOR_KEY_LIGHT_GREY -> getColorLightGrey()
        COLOR_KEY_BODY_BLACK -> getColorBodyBlack()
        COLOR_KEY_BUSY -> getColorBusy()
        COLOR_KEY_ONLINE -> getColorOnline()
        COLOR_KEY_IDLE -> getColorIdle()
        COLOR_KEY_OFFLINE -> getColorOffline()
        COLOR_KEY_SUB_BLACK -> getColorSubBlack()
        COLOR_KEY_DIVIDER -> getColorDivider()
        COLOR_KEY_CONTAINER -> getColorContainer()
        COLOR_KEY_LABEL_BLUE_LIGHT -> getColorLabelBlueLight()
        COLOR_KEY_LABEL_PURPLE_LIGHT -> getColorLabelPurpleLight()
        COLOR_KEY_LABEL_GREEN -> getColorLabelGreen()
        COLOR_KEY_LABEL_ORANGE -> getColorLabelOrange()
        COLOR_KEY_LABEL_YELLOW -> getColorLabelYellow()
        COLOR_KEY_LABEL_GRASS_LIGHT -> getColorLabelGrassLight()
        COLOR_KEY_LABEL_PURPLE_DARK -> getColorLabelPurpleDark()
        COLOR_KEY_DARK_PURPLE -> getColorPurpleDark()
        COLOR_KEY_LABEL_BROWN -> getColorLabelBrown()
        COLOR_KEY_LABEL_PINK -> getColorLabelPink()
        COLOR_KEY_LABEL_GREY -> getColorLabelGrey()
        COLOR_KEY_LABEL_RED -> getColorLabelRed()
        else -> getColorBranding()
    }

    /**
     * Parses a color literal such as "#FF0000" or "#80FF0000" with Color.parseColor. Text that
     * parseColor cannot read makes it throw one of the two caught exceptions, and the branding
     * color is returned instead. No alpha is applied here, so an eight-digit code keeps its own
     * alpha.
     */
    fun getColorByCode(colorCode: String): Int = try {
        Color.parseColor(colorCode)
    } catch (e: StringIndexOutOfBoundsException) {
        CustomManager.getColorBranding()
    } catch (e: IllegalArgumentException) {
        CustomManager.getColorBranding()
    }

    /**
     * Shared core of every color getter. It starts from the bundled resource color, lets a
     * customized theme override it, then replaces the alpha channel when alpha is below 1.0. The
     * alpha is set, not multiplied: a custom "#80FF0000" requested at 0.5 becomes 0x7FFF0000,
     * because (0.5 * 255).toInt() = 127 overwrites the 0x80. An alpha of 1.0 or more returns the
     * color as resolved, keeping any alpha it already had. A negative alpha gives a value below 0,
     * which setAlphaComponent rejects with IllegalArgumentException outside the try.
     */
    private fun getColorById(colorId: Int, colorKey: String, alpha: Double): Int {
        var colorValue = ContextCompat.getColor(context, colorId)

        if (isCustomized) {
            try {
                customColorSet?.getString(colorKey)?.let {
                    // A custom value replaces the bundled color only when the key exists and
                    // parses. A missing key throws JSONException, which falls back to the resource
                    // color. A malformed value makes parseColor throw IllegalArgumentException,
                    // which also falls back to the resource color.
                    colorValue = Color.parseColor(it)
                }
            } catch (e: JSONException) {
            } catch (e: IllegalArgumentException) { }
        }
        return if (alpha < 1.0) {
            ColorUtils.setAlphaComponent(colorValue, (alpha * 0xff).toInt())
        } else {
            colorValue
        }
    }

    /**
     * runBlocking parks the calling thread until the suspend fetch finishes, which is why init
     * returns only after the color set is loaded; a null result leaves every color at its resource
     * value.
     */
    private fun fetchCustomColorSet(): JSONObject? {
        return runBlocking {
            fetchCustomColorSetData()
        }
    }

    /**
     * Wraps an optional content drawable in a ripple of the given color with no mask; when the
     * drawable is null the ripple has neither content nor mask and is drawn unbounded.
     */
    @JvmStatic
    @JvmOverloads
    fun getColorRippleWithDrawable(colorRipple: Int, drawable: Drawable? = null) =
        RippleDrawable(
            ColorStateList.valueOf(colorRipple),
            drawable,
            null
        )

    /**
     * Uses the resource only as a mask that clips the ripple, with no visible content; the mask is
     * loaded fresh from the context on each call.
     */
    @JvmStatic
    fun getColorRippleWithMask(colorRipple: Int, resId: Int) =
        RippleDrawable(
            ColorStateList.valueOf(colorRipple),
            null,
            context.getDrawable(resId)
        )

    /**
     * Combines the two forms: contentDrawable is drawn, and the resource drawable limits where the
     * ripple spreads.
     */
    @JvmStatic
    fun getColorRippleWithDrawableAndMask(
        colorRipple: Int,
        contentDrawable: Drawable?,
        resId: Int
    ) = RippleDrawable(
        ColorStateList.valueOf(colorRipple),
        contentDrawable,
        context.getDrawable(resId)
    )

    /**
     * Builds the pressed highlight for input bar icons. The shape starts with a light grey fill,
     * but its tint list, in the default SRC_IN tint mode, takes over: light grey while pressed and
     * the transparent resource color otherwise, so the background appears only during a press. The
     * ripple on top uses the icon color at 0.7 alpha, (0.7 * 255).toInt() = 178.
     */
    @JvmStatic
    fun getColorRippleInputBarIcon(): RippleDrawable {
        val contentDrawable = getColorShape(R.drawable.lc_inputbar_active_bg, getColorLightGrey())
        val colorState = ColorStateList(
            arrayOf(
                intArrayOf(
                    android.R.attr.state_pressed
                ),
                intArrayOf(
                    -android.R.attr.state_pressed
                )
            ),
            intArrayOf(
                getColorLightGrey(),
                ContextCompat.getColor(context, R.color.transparent)
            )
        )
        contentDrawable.setTintList(colorState)
        return getColorRippleWithDrawable(
            colorRipple = getColorIcon(alpha = 0.7),
            contentDrawable
        )
    }

    /**
     * Builds four separately mutated copies of the accept icon, so changing the alpha of one does
     * not alter the others; each copy goes through setLayerList(). StateListDrawable takes the
     * first entry whose states match, so the order sets priority: pressed uses alpha 0xB2 (178 of
     * 255), focused uses full alpha, disabled uses 0x66 (102 of 255), and every other state uses
     * the full-alpha default. The whole selector then sits inside a body-black ripple.
     */
    @JvmStatic
    fun getColorRippleAcceptButtonSelector(): RippleDrawable {
        val buttonBackground = StateListDrawable()
        buttonBackground.addState(
            intArrayOf(android.R.attr.state_pressed),
            (ContextCompat.getDrawable(context, R.drawable.call_button_accept_icon)?.mutate() as? LayerDrawable)?.apply {
                setLayerList()
                alpha = 0xB2
            }
        )
        buttonBackground.addState(
            intArrayOf(android.R.attr.state_focused),
            (ContextCompat.getDrawable(context, R.drawable.call_button_accept_icon)?.mutate() as? LayerDrawable)?.apply {
                setLayerList()
            }
        )
        buttonBackground.addState(
            intArrayOf(-android.R.attr.state_enabled),
            (ContextCompat.getDrawable(context, R.drawable.call_button_accept_icon)?.mutate() as? LayerDrawable)?.apply {
                setLayerList()
                alpha = 0x66
            }
        )
        buttonBackground.addState(
            intArrayOf(),
            (ContextCompat.getDrawable(context, R.drawable.call_button_accept_icon)?.mutate() as? LayerDrawable)?.apply {
                setLayerList()
            }
        )
        return getColorRippleWithDrawable(
            getColorBodyBlack(),
            buttonBackground
        )
    }

    /**
     * Returns a selector of two ripples over the dialog button shape. Enabled views get the
     * secondary fill and disabled views the secondary fill at 0.4 alpha (102 of 255); both ripple
     * in body black. Because every state set either contains state_enabled or lacks it, the two
     * entries cover all states.
     */
    @JvmStatic
    fun getDrawableSelectorDialogPositiveButton(): StateListDrawable {
        //Ripple
        val rippleColorDrawable = getColorRippleWithDrawable(
            getColorBodyBlack(), getColorShape(R.drawable.btn_alert_dialog_blue, getColorSecondary()).mutate()
        )

        //Ripple - disable
        val rippleDisableColorDrawable =
            getColorRippleWithDrawable(
                getColorBodyBlack(), getColorShape(R.drawable.btn_alert_dialog_blue, getColorSecondary(0.4)).mutate()
            )

        //Add the ripple and ripple-disable drawable into drawable state
        val stateListDrawable = StateListDrawable()
        stateListDrawable.addState(intArrayOf(android.R.attr.state_enabled), rippleColorDrawable)
        stateListDrawable.addState(intArrayOf(-android.R.attr.state_enabled), rippleDisableColorDrawable)
        return stateListDrawable
    }

    /**
     * ColorStateList takes the first matching row. Disabled views get black at 0.3 alpha, (0.3 *
     * 255).toInt() = 76, enabled but unselected views get the same 0.3, and only views that are
     * both enabled and selected reach the full-alpha fallback row.
     */
    @JvmStatic
    fun getColorSelectorBlack() =
        ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_selected),
                intArrayOf()
            ),
            intArrayOf(
                getColorBlack(0.3),
                getColorBlack(0.3),
                getColorBlack()
            )
        )

    /**
     * Checked maps to the icon color and unchecked to the alert color; the two rows together cover
     * every state.
     */
    @JvmStatic
    fun getColorSelectorLcShareCheckbox() =
        ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            ),
            intArrayOf(
                getColorIcon(),
                getColorAlert()
            )
        )

    /**
     * Enabled buttons use secondary at full alpha, and disabled ones use secondary at 0.3 alpha
     * (76 of 255).
     */
    @JvmStatic
    fun getColorSelectorLcToolbarActionButton() =
        ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled)
            ),
            intArrayOf(
                getColorSecondary(),
                getColorSecondary(0.3)
            )
        )

    /**
     * Selected tabs get the busy color, and unselected tabs get busy at 0.4 alpha (102 of 255).
     */
    @JvmStatic
    fun getColorSelectorLcInquiryTabRed() =
        ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(-android.R.attr.state_selected)
            ),
            intArrayOf(
                getColorBusy(),
                getColorBusy(0.4)
            )
        )

    /**
     * Each drawable is mutated before tinting, so the tint stays on this copy and does not reach
     * other users of the same resource. StateListDrawable shows the first entry whose state set
     * matches the view: checked and enabled takes radioOnDrawable, unchecked and disabled takes
     * radioOffDrawable, checked and disabled takes radioOnDisableDrawable, and every other
     * combination, unchecked and enabled included, falls to the empty-set entry tinted with black
     * at 0.2 alpha (51 of 255). Moving the empty-set entry earlier would hide every entry after
     * it.
     */
    @JvmStatic
    fun getColorSelectorLcRadioSelector(): StateListDrawable {
        val radioStateListDrawable = StateListDrawable()

        // checked
        val radioOnDrawable = context.getDrawable(R.drawable.ic_btn_radio_on)?.mutate()
        radioOnDrawable?.setTint(
            getColorSecondary()
        )
        // no check
        val radioOffDrawable = context.getDrawable(R.drawable.lc_circle_uncheck)?.mutate()
        radioOffDrawable?.setTint(
            getColorBlack(0.08)
        )
        // disable and checked
        val radioOnDisableDrawable = context.getDrawable(R.drawable.ic_btn_radio_on)?.mutate()
        radioOnDisableDrawable?.setTint(
                getColorSecondary(0.4)
        )
        // disable and no check
        val radioOffDisableDrawable = context.getDrawable(R.drawable.lc_circle_uncheck)?.mutate()
        radioOffDisableDrawable?.setTint(
                getColorBlack(0.2)
        )

        radioStateListDrawable.addState(
                intArrayOf(android.R.attr.state_checked, android.R.attr.state_enabled),  // state_checked and state_enabled
                radioOnDrawable
        )
        radioStateListDrawable.addState(
                intArrayOf(-android.R.attr.state_checked, -android.R.attr.state_enabled),  // no check and disable
                radioOffDrawable
        )

        radioStateListDrawable.addState(
                intArrayOf(android.R.attr.state_checked, -android.R.attr.state_enabled),    // state_checked and disable
                radioOnDisableDrawable
        )

        radioStateListDrawable.addState(
                intArrayOf(),    // default (any other state)
                radioOffDisableDrawable
        )

        return radioStateListDrawable
    }

    /**
     * Uses the same state layout as getColorSelectorLcRadioSelector, but the checked images come
     * from a layered icon run through setLayerList(), and the disabled checked copy is faded with
     * alpha (0xff * 0.4).toInt() = 102 instead of being tinted.
     */
    @JvmStatic
    fun getColorSelectorLcBgSelect(): StateListDrawable {
        val bgSelectStateListDrawable = StateListDrawable()
        // checked
        val bgOnDrawable = (ContextCompat.getDrawable(context, R.drawable.lc_icon_selected)?.mutate() as? LayerDrawable)?.also {
            it.setLayerList()
        }
        // no check
        val bgOffDrawable = ContextCompat.getDrawable(context, R.drawable.lc_circle_uncheck)?.mutate()
        bgOffDrawable?.setTint(getColorBlack(0.08))
        // disable and checked
        val bgOnDisableDrawable = (ContextCompat.getDrawable(context, R.drawable.lc_icon_selected)?.mutate() as? LayerDrawable)?.also {
            it.setLayerList()
            it.alpha = (0xff*0.4).toInt() //40%
        }
        // disable and no check
        val bgOffDisableDrawable = ContextCompat.getDrawable(context, R.drawable.lc_circle_uncheck)?.mutate()
        bgOffDisableDrawable?.setTint(getColorBlack(0.2))

        bgSelectStateListDrawable.addState(
            intArrayOf(android.R.attr.state_checked, android.R.attr.state_enabled),  // state_checked and state_enabled
            bgOnDrawable
        )
        bgSelectStateListDrawable.addState(
            intArrayOf(-android.R.attr.state_checked, -android.R.attr.state_enabled),  // no check and disable
            bgOffDrawable
        )

        bgSelectStateListDrawable.addState(
            intArrayOf(android.R.attr.state_checked, -android.R.attr.state_enabled),    // state_checked and disable
            bgOnDisableDrawable
        )

        bgSelectStateListDrawable.addState(
            intArrayOf(),    // default (any other state)
            bgOffDisableDrawable
        )

        return bgSelectStateListDrawable
    }

    /**
     * Only checked states have entries, so an unchecked view matches nothing and the selector
     * draws nothing. Checked views show the layered icon at full alpha when enabled and at 102 of
     * 255 when disabled.
     */
    @JvmStatic
    fun getSingleColorSelectorLcBgSelect(): StateListDrawable {
        val bgSelectStateListDrawable = StateListDrawable()
        // checked
        val bgOnDrawable = (ContextCompat.getDrawable(context, R.drawable.lc_icon_selected)?.mutate() as? LayerDrawable)?.also {
            it.setLayerList()
        }
        // disable and checked
        val bgOnDisableDrawable = (ContextCompat.getDrawable(context, R.drawable.lc_icon_selected)?.mutate() as? LayerDrawable)?.also {
            it.setLayerList()
            it.alpha = (0xff*0.4).toInt() //40%
        }

        bgSelectStateListDrawable.addState(
            intArrayOf(android.R.attr.state_checked, android.R.attr.state_enabled),  // state_checked and state_enabled
            bgOnDrawable
        )

        bgSelectStateListDrawable.addState(
            intArrayOf(android.R.attr.state_checked, -android.R.attr.state_enabled),    // state_checked and disable
            bgOnDisableDrawable
        )

        return bgSelectStateListDrawable
    }


    /**
     * Loads the web link layer list, casts it (ClassCastException if the resource is another type)
     * and runs setLayerList() on it before returning it.
     */
    @JvmStatic
    fun getPersonalDirectLinkIcon(): LayerDrawable {
        val schemeStateDrawable = context.resources.getDrawable(R.drawable.lc_inquiry_category_inner_web_link) as LayerDrawable
        schemeStateDrawable.setLayerList()
        return schemeStateDrawable
    }

    /**
     * This getter and the selector getters after it follow one pattern: load the resource, cast it
     * to StateListDrawable (ClassCastException for any other drawable type), and run the
     * no-argument setState() extension on it before returning.
     */
    @JvmStatic
    fun getColorSelectorLcBgKeypad(): StateListDrawable {
        val bgKeypadStateListDrawable = context.resources.getDrawable(R.drawable.lc_bg_keypad) as StateListDrawable
        bgKeypadStateListDrawable.setState()
        return bgKeypadStateListDrawable
    }

    @JvmStatic
    fun getColorSelectorLcBgHold(): StateListDrawable {
        val bgHoldStateListDrawable = context.resources.getDrawable(R.drawable.lc_bg_hold) as StateListDrawable
        bgHoldStateListDrawable.setState()
        return bgHoldStateListDrawable
    }

    @JvmStatic
    fun getColorSelectorLcBgCamera(): StateListDrawable {
        val bgCameraStateListDrawable = context.resources.getDrawable(R.drawable.lc_ic_camera_control) as StateListDrawable
        bgCameraStateListDrawable.setState()
        return bgCameraStateListDrawable
    }

    @JvmStatic
    fun getColorSelectorLcBgMute(): StateListDrawable {
        val bgMuteStateListDrawable = context.resources.getDrawable(R.drawable.lc_bg_mute) as StateListDrawable
        bgMuteStateListDrawable.setState()
        return bgMuteStateListDrawable
    }

    @JvmStatic
    fun getColorSelectorDeclineButton(): StateListDrawable {
        val declineButtonStateListDrawable = context.resources.getDrawable(R.drawable.lc_call_decline_button_selector) as StateListDrawable
        declineButtonStateListDrawable.setState()
        return declineButtonStateListDrawable
    }

    @JvmStatic
    fun getColorSelectorMakeCall(): StateListDrawable {
        val makeCallStateListDrawable = context.resources.getDrawable(R.drawable.lc_chat_button_make_call_selector) as StateListDrawable
        makeCallStateListDrawable.setState()
        return makeCallStateListDrawable
    }

    @JvmStatic
    fun getColorSelectorCloseInquiry(): StateListDrawable {
        val closeInquiryStateListDrawable = context.resources.getDrawable(R.drawable.lc_chat_button_close_inquiry_selector) as StateListDrawable
        closeInquiryStateListDrawable.setState()
        return closeInquiryStateListDrawable
    }

    @JvmStatic
    fun getColorSelectorMakeVideoCall(): StateListDrawable {
        val makeVideoCallStateListDrawable = context.resources.getDrawable(R.drawable.lc_chat_button_make_video_call_selector) as StateListDrawable
        makeVideoCallStateListDrawable.setState()
        return makeVideoCallStateListDrawable
    }

    fun getColorSelectorMentionActionRadioButton() = ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked),
        ),
        intArrayOf(
            getColorSecondary(),
            getColorBackgroundLight()
        )
    )

    /**
     * Enabled menu items use the icon color; disabled ones use the icon color at 0.2 alpha, (0.2 *
     * 255).toInt() = 51.
     */
    @JvmStatic
    fun getColorSelectorChatToolbarMenu() =
        ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled)
            ),
            intArrayOf(
                getColorIcon(),
                getColorIcon(0.2)
            )
        )

    /**
     * Produces a bitmap the size of the drawable: a shape filled with roundedColor, with the inner
     * drawable's opaque pixels cut out of it. toBitmap sizes the bitmap from the drawable's
     * intrinsic size, so a drawable without one cannot be converted.
     */
    @JvmStatic
    fun getRoundedBitmap(innerDrawable: Drawable, roundedColor: Int): Bitmap {
        val innerBitmap = innerDrawable.toBitmap()

        val targetBitmap =
            Bitmap.createBitmap(innerBitmap.width, innerBitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(targetBitmap)
        val paint = Paint()
        val rect = Rect(0, 0, innerBitmap.width, innerBitmap.height)
        val rectF = RectF(rect)
        paint.isAntiAlias = true
        paint.color = roundedColor
        // The corner radius equals the bitmap width, which is at least half of each side of a
        // square, so the corners round fully; a 48 by 48 drawable yields a filled circle of
        // roundedColor.
        canvas.drawRoundRect(rectF, innerBitmap.width.toFloat(), innerBitmap.width.toFloat(), paint)

        //Remove the part of the oval which is not currently being drawn
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        // DST_OUT multiplies each target pixel's alpha by (1 - source alpha). Opaque icon pixels
        // therefore become holes, half-transparent ones leave the circle half visible, and
        // transparent ones leave it intact.
        canvas.drawBitmap(innerBitmap, rect, rect, paint)
        return targetBitmap
    }

    /**
     * Loads a shape resource and sets its fill; it sets a stroke only when strokeWidth is above
     * zero, so with the default of 0 the stroke color is ignored. The cast throws
     * ClassCastException for a resource that is not a GradientDrawable.
     */
    @JvmStatic
    @JvmOverloads
    fun getColorShape(resId: Int, solidColor: Int, strokeWidth: Int = 0, strokeColor: Int = Color.TRANSPARENT): GradientDrawable {
        return (context.getDrawable(resId) as GradientDrawable).apply {
            setColor(solidColor)
            if (strokeWidth > 0) {
                setStroke(strokeWidth, strokeColor)
            }
        }
    }

    /**
     * Builds a new two-stop gradient from initColor to endColor along the given orientation,
     * without using any resource.
     */
    @JvmStatic
    fun getColorGradientShape(orientation: GradientDrawable.Orientation, initColor: Int, endColor: Int): GradientDrawable {
        return GradientDrawable(orientation, intArrayOf(initColor, endColor))
    }

    /**
     * General form of the layer-list getters: it loads any layer-list resource, casts it
     * (ClassCastException otherwise) and runs setLayerList() on it.
     */
    @JvmStatic
    fun getLayerDrawable(resId: Int): LayerDrawable {
        val drawable = context.resources.getDrawable(resId) as LayerDrawable
        drawable.setLayerList()
        return drawable
    }

    /**
     * Each string getter passes a bundled resource id and a STRING_KEY name to getStringById, so a
     * themed value for the current app language takes precedence over the resource text.
     */
    @JvmStatic
    fun getStringAppName(): String {
        return getStringById(R.string.lc_application_app_name, STRING_KEY_APP_NAME)
    }

    @JvmStatic
    fun getStringCompanyName(): String {
        return getStringById(R.string.company_name, STRING_KEY_COMPANY_NAME)
    }

    @JvmStatic
    fun getStringAppSystemBot(): String {
        return getStringById(R.string.app_system_room, STRING_KEY_APP_SYSTEM_BOT)
    }

    @JvmStatic
    fun getStringEmailSales(): String {
        return getStringById(R.string.email_sales, STRING_KEY_EMAIL_SALES)
    }

    @JvmStatic
    fun getStringUrlPrivacyPolicy(): String {
        return getStringById(R.string.m800_privacy_link, STRING_KEY_URL_PRIVACY_POLICY)
    }

    @JvmStatic
    fun getStringUrlTermsAndCondition(): String {
        return getStringById(R.string.m800_terms_service_link, STRING_KEY_URL_TERMS_AND_CONDITIONS)
    }

    @JvmStatic
    fun getStringUrlHelpCenter(): String {
        return getStringById(R.string.m800_help_center_link, STRING_KEY_URL_HELP_CENTER)
    }

    @JvmStatic
    fun getRegisterUrl(): String {
        return getStringById(R.string.m800_register_link, STRING_KEY_URL_REGISTER)
    }

    @JvmStatic
    fun getStringEmailSupport(): String {
        return getStringById(R.string.lc_login_text_contact_email, STRING_KEY_EMAIL_SUPPORT)
    }

    @JvmStatic
    fun getStringUrl2FA(): String {
        return getStringById(R.string.mc_2fa_page, STRING_KEY_URL_2FA)
    }

    // Get string custom with appName
    @JvmStatic
    fun getIntroWelcomeAppName(): String {
        // String.format fills the resource pattern with the resolved app name, so a custom app
        // name reaches every *AppName getter; a pattern that asks for more arguments than are
        // supplied makes format throw.
        return context.getString(R.string.lc_intro_title_welcome).format(getStringAppName())
    }

    @JvmStatic
    fun getPowerByTitleAppName(): String {
        return context.getString(R.string.lc_power_by_title).format(getStringAppName())
    }

    @JvmStatic
    fun getPlanCallTimeCallErrorAppName(): String {
        return context.getString(R.string.lc_plan_callTime_callError).format(getStringAppName())
    }

    @JvmStatic
    fun getBiometricPassCodeLockDescAppName(): String {
        return context.getString(R.string.lc_biometric_passcode_lock_description).format(getStringAppName())
    }

    @JvmStatic
    fun getBiometricEnterPassCodeDescAppName(): String {
        return context.getString(R.string.lc_biometric_enter_passcode_description).format(getStringAppName())
    }

    @JvmStatic
    fun getOauthBindnotBindContentAppName(): String {
        return context.getString(R.string.lc_oauth_bind_notBind_content).format(getStringAppName())
    }

    @JvmStatic
    fun getOauthBindBindedContentAppName(): String {
        return context.getString(R.string.lc_oauth_bind_binded_content).format(getStringAppName())
    }

    @JvmStatic
    fun getOauthWindowsAdSettingSubTitleAppName(): String {
        return context.getString(R.string.lc_oauth_windows_ad_setting_sub_title).format(getStringAppName())
    }

    @JvmStatic
    fun getNativeContactAccessTitleAppName(): String {
        return context.getString(R.string.lc_native_contact_access_title).format(getStringAppName())
    }

    @JvmStatic
    fun getNativeContactAccessDescAppName(): String {
        return context.getString(R.string.lc_native_contact_access_desc).format(getStringAppName())
    }

    /**
     * The pattern receives three arguments in order: the phone number after
     * formatNumberWithPlusPrefix(), then the app name twice, so the pattern can refer to the name
     * in two places.
     */
    @JvmStatic
    fun getNativeContactChatroomSaveContactAppName(phoneNumber: String): String {
        return context.getString(R.string.lc_native_contact_chatroom_save_contact_desc)
            .format(phoneNumber.formatNumberWithPlusPrefix(), getStringAppName(), getStringAppName())
    }

    /**
     * Returns the resource string unless a customized theme supplies one. It takes the array for
     * getLanguage()'s tag and scans it in order, returning the "value" of the first object whose
     * "key" equals stringKey. Any JSONException ends the lookup with the resource text: a missing
     * language array, a non-object element, or an element without "key" or "value" stops the scan
     * even if a later element would have matched. For example, with the app in Traditional Chinese
     * and [{"key":"appName","value":"X"}] under "zh-Hant", getStringAppName() returns "X".
     */
    private fun getStringById(stringId: Int, stringKey: String): String {
        val stringValue = context.getString(stringId)

        if (isCustomized) {
            try {
                customStringSet?.getJSONArray(getLanguage())?.let { stringValues ->
                    for (i in 0 until stringValues.length()) {
                        val json = stringValues.getJSONObject(i)
                        if (json.getString("key") == stringKey) {
                            return json.getString("value")
                        }
                    }
                }
            } catch (e: JSONException) { }
        }
        return stringValue
    }

    /**
     * Translates the app's chosen language through STRING_LANGUAGE_TAG_MAP; any language outside
     * the three mapped ones reads the strings under the English tag.
     */
    private fun getLanguage(): String {
        return STRING_LANGUAGE_TAG_MAP[AppLanguageUtils.getAppLanguage(context)] ?: LANGUAGE_TAG_EN
    }

    /**
     * Waits in runBlocking until the string set is loaded; a null result makes getStringById skip
     * the custom lookup and return resource text every time.
     */
    private fun fetchCustomStringSet(): JSONObject? {
        return runBlocking {
            fetchCustomStringSetData()
        }
    }

    /**
     * Loads an inset drawable and, for four known divider and dialog resources, recolors it with
     * an SRC_ATOP color filter, which paints the color over the drawable's opaque pixels and keeps
     * its shape. Any other resource id comes back with no filter, and a resource that is not an
     * InsetDrawable fails the cast with ClassCastException.
     */
    @JvmStatic
    fun getInsetDrawable(resId: Int): InsetDrawable {
        val drawable = context.resources.getDrawable(resId) as InsetDrawable
        when {
            resId == R.drawable.note_list_divider -> {
                drawable.setColorFilter(getColorBackgroundLight(), PorterDuff.Mode.SRC_ATOP)
            }
            resId == R.drawable.share_target_divider -> {
                // This divider is the only one here that uses a translucent color: black at 0.25
                // alpha, (0.25 * 255).toInt() = 63.
                drawable.setColorFilter(getColorBlack(0.25), PorterDuff.Mode.SRC_ATOP)
            }
            resId == R.drawable.tag_list_divider -> {
                drawable.setColorFilter(getColorBackgroundLight(), PorterDuff.Mode.SRC_ATOP)
            }
            resId == R.drawable.dialog_background_inset -> {
                drawable.setColorFilter(getColorWhite(), PorterDuff.Mode.SRC_ATOP)
            }
        }
        return drawable
    }

    /**
     * Eight frames at 120 ms each give a 960 ms cycle, and getCustomAnimation can replace each
     * frame with a themed image.
     */
    @JvmStatic
    @JvmOverloads
    fun getLoadingAnimation(tintColor: Int? = null): AnimationDrawable {
        val images = mutableListOf<Int>().apply {
            add(R.drawable.loading_1)
            add(R.drawable.loading_2)
            add(R.drawable.loading_3)
            add(R.drawable.loading_4)
            add(R.drawable.loading_5)
            add(R.drawable.loading_6)
            add(R.drawable.loading_7)
            add(R.drawable.loading_8)
        }
        return getCustomAnimation(images, 120, tintColor)
    }

    /**
     * Builds one frame per resource id, in list order, each shown for duration milliseconds. For
     * every id a themed image from getCustomImage is preferred and decoded through
     * Uri.getDrawable; when there is no themed image, or it cannot be decoded, the bundled
     * resource is used.
     */
    @JvmStatic
    @JvmOverloads
    fun getCustomAnimation(images: List<Int>, duration: Int, tintColor: Int? = null): AnimationDrawable {
        val animation = AnimationDrawable()
        images.forEach { id ->
            var drawable = getCustomImage(id)?.let {
                it.getDrawable()
            } ?: context.resources.getDrawable(id)

            // The filter applies only when tintColor equals the resource id R.color.black; the
            // frame is then painted in getColorBlack() with SRC_ATOP, so a themed black reaches
            // the animation.
            if (drawable != null && tintColor != null && tintColor == R.color.black) {
                drawable.setColorFilter(
                    getColorBlack(),
                    PorterDuff.Mode.SRC_ATOP
                )
            }
            drawable?.let {
                animation.addFrame(it, duration)
            }

            if (drawable is VectorDrawable) {
                tintColor?.let {
                    drawable.setColorFilter(it, PorterDuff.Mode.SRC_ATOP)
                }
                animation.addFrame(drawable, duration)
            }
        }
        return animation
    }

    /**
     * Opens the Uri through the content resolver and decodes it, using the Uri text as the source
     * name; a missing file returns null instead of throwing, and createFromStream returns null for
     * data it cannot decode.
     */
    fun Uri.getDrawable(): Drawable? {
        return try {
            Drawable.createFromStream(context.contentResolver.openInputStream(this), this.toString())
        } catch (e: FileNotFoundException) {
            null
        }
    }

    /**
     * Returns the extracted file for a drawable id, or null when no image set was loaded or no
     * entry has that id. It does not check isCustomized, so it reads whatever set init left in
     * memory.
     */
    fun getCustomImage(resId: Int): Uri? {
        return customImageSet?.find {
            it.resId == resId
        }?.fileUri
    }

    /**
     * Follows the same blocking pattern as the other fetch helpers; a null list makes
     * getCustomImage return null for every id.
     */
    private fun fetchCustomImageSet(): MutableList<ImageInfo>? {
        return runBlocking {
            fetchCustomImageSetData()
        }
    }

    /**
     * Starts the bundle download only when the default core is a LiveConnectInternalCore with a
     * file manager; otherwise it logs and calls callback(false) immediately on the calling thread.
     * When the download does start, the work runs on Dispatchers.IO in a CoroutineScope created
     * for that call, and the callback goes to downloadCustomDataTask, which reports the outcome.
     */
    fun downloadCustomData(callback: (Boolean) -> Unit) {
        val core = LiveConnectCore.getDefaultInstance() as? LiveConnectInternalCore
        val fileManager = core?.fileManager
        if (fileManager != null) {
            CoroutineScope(Dispatchers.IO).launch {
                downloadCustomDataTask(fileManager, callback)
            }
        } else {
            getLogger().e("LC#CustomManager", "downloadCustomData, can't get file manager")
            callback.invoke(false)
        }
    }

    /**
     * Unpacks the downloaded theme zip, taken from the file manager's local copy for fileId and
     * fileDownloadUrl. The config entry passes the color and string sets to applyCustomColors and
     * applyCustomStrings, each awaited with runBlocking. Every other entry is treated as a
     * replacement for the drawable whose name equals the entry name without its extension.
     * Exceptions from opening the zip, parsing the config or copying a file are not caught here;
     * they end the parse and leave the remaining entries unprocessed.
     */
    internal fun parseCustomData(fileManager: M800FileManager, fileId: String, fileDownloadUrl: String) {
        val customDataZipFile = fileManager.getLocalFile(fileId, fileDownloadUrl, M800FileCategory.OTHER)

        // getDir returns, creating it if needed, a private folder for this name under the app's
        // data directory, so the extracted images stay in internal storage.
        val customImageFolder = context.getDir("custom_image", Context.MODE_PRIVATE)
        if (!customImageFolder.exists()) {
            customImageFolder.mkdirs()
        }

        // This local list shadows the customImageSet field, so this method never changes the
        // in-memory field that getCustomImage reads; that field is assigned only in init.
        val customImageSet = mutableListOf<ImageInfo>()
        ZipFile(customDataZipFile).use { zip ->
            zip.entries().asSequence().forEach { zipEntry ->
                getLogger().i("LC#CustomManager", "parseCustomData, zipEntry.name=${zipEntry.name}")
                when (zipEntry.name) {
                    CUSTOM_DATA_JSON_FILE_NAME -> {
                        val content = zip.getInputStream(zipEntry).bufferedReader().use {
                            it.readText()
                        }
                        JSONObject(content).let {
                            // getString returns each member as text, so a nested color or string
                            // object arrives as its JSON text. If either key is missing,
                            // JSONException escapes and stops the parse before any image entries
                            // that follow.
                            val colorSet = it.getString(CUSTOM_DATA_JSON_KEY_COLOR)
                            runBlocking {
                                applyCustomColors(colorSet)
                            }

                            val stringSet = it.getString(CUSTOM_DATA_JSON_KEY_STRING)
                            runBlocking {
                                applyCustomStrings(stringSet)
                            }
                        }
                    }
                    else -> {
                        // For an entry named "loading_1.png", substringBeforeLast gives
                        // "loading_1", and getIdentifier looks that name up as a drawable in this
                        // package; a name with no matching drawable returns 0, and the entry is
                        // skipped.
                        val fileName = zipEntry.name.substringBeforeLast(".")
                        val id = context.resources.getIdentifier(fileName, "drawable", context.packageName)
                        if (id == 0) {
                            getLogger().e("LC#CustomManager", "No related image resource for ${zipEntry.name}")
                            return@forEach
                        } else {
                            // The file keeps the entry's full name, extension included, so parsing
                            // the bundle again overwrites the earlier copy of the same image.
                            val customImageFile = File(customImageFolder, zipEntry.name)
                            // The check runs before anything is written, so an entry whose name
                            // resolves outside customImageFolder, for example through "../", is
                            // never extracted.
                            if (!isInsideFolder(customImageFolder, customImageFile)) {
                                getLogger().e("LC#CustomManager", "Skip image outside of image folder: ${zipEntry.name}")
                                return@forEach
                            }
                            zip.getInputStream(zipEntry).use { input ->
                                customImageFile.outputStream().use { output ->
                                    input.copyTo(output)
                                }
                            }

                            // Two entries that name the same drawable with different extensions
                            // each produce an ImageInfo with that id, and this list keeps both in
                            // zip order.
                            val imageInfo = ImageInfo(
                                id,
                                Uri.fromFile(customImageFile)
                            )
                            customImageSet.add(imageInfo)
                        }
                    }
                }
                // Store the images collected so far after each handled entry
                if (customImageSet.isNotEmpty()) {
                    runBlocking {
                        applyCustomImages(customImageSet)
                    }
                }
            }
        }
    }

    /**
     * Compares canonical paths, which resolve ".." segments and symbolic links. Appending the
     * separator stops a sibling folder with a longer name from passing: for the folder
     * /data/app_custom_image the prefix is "/data/app_custom_image/", so both
     * /data/app_custom_image2/a.png and /data/app_custom_image/../a.png (canonically /data/a.png)
     * return false.
     */
    private fun isInsideFolder(folder: File, file: File): Boolean {
        val folderPath = folder.canonicalPath + File.separator
        return file.canonicalPath.startsWith(folderPath)
    }

}
