/*
 * A RelativeLayout that shows an avatar (a remote image, initials or a default drawable) together
 * with a small badge at its corner. The constructor inflates a binding, reads the badge size, the
 * force_circle flag and the raw layout size from the XML attributes, and then turns on uniform
 * auto-sizing for the initials text. Callers use setData to pick the image and the badge from a
 * UserData, or call showAvatar or setSupportIcon to set them directly. forceCircle and the layout
 * size set the image crop and the request size. Every badge setter also resets statusIconSize to
 * statusSize.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.VectorDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.TextViewCompat

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcAvatar2Binding
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.getDrawableRes
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.ui.image.ImageRequest
import com.m800.liveconnect.mobile.sdk.uikit.ui.image.LiveConnectImageLoader
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getChar
import com.m800.liveconnect.mobile.sdk.uikit.utils.isGroupRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.setImage
import com.m800.liveconnect.mobile.sdk.uikit.utils.setLayerList
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.internal.room.history.M800DetailChannel
import com.m800.sdk.core.visitor.LiveConnectOmniType

class LiveConnectAvatar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot set to false, then attached in init with addView, so the binding
     * root becomes this layout's only child.
     */
    private val binding =
        LcAvatar2Binding.inflate(LayoutInflater.from(context), this, false)

    /**
     * Badge size in pixels from status_width. When the attribute is absent it defaults to
     * DEFAULT_STATUS_SIZE dp; for example, at density 3 this is 20 * 3 = 60 px.
     */
    private var statusSize = 0
    /**
     * Public. initView, showAvatar and each badge setter reset it to statusSize before the badge
     * is shown.
     */
    var statusIconSize = 0
    /**
     * Chooses the circular default drawables and circle crop for group images instead of the
     * rectangular or rounded-corner ones.
     */
    private var forceCircle = false
    /**
     * Raw layout_width and layout_height values, later passed to imageSize. They may be a pixel
     * size, wrap_content (-2) or match_parent (-1), and a missing attribute also reads as -1.
     */
    private var layoutWidth = 0
    private var layoutHeight = 0

    /**
     * The getter returns TextView's size in pixels, while TextView treats the float passed to the
     * setter as sp.
     */
    var textSize: Float
        get() = binding.lcTvAvatar.textSize
        set(value) {
            binding.lcTvAvatar.textSize = value
        }

    /**
     * addView must run before any use of the binding's views as part of this layout's hierarchy.
     */
    init {
        addView(binding.root)
        initView(attrs, defStyleAttr)
        // Default auto-sizing is applied only when the text view is not already uniform. An
        // auto-size range set in the layout XML is therefore kept rather than replaced by the
        // defaults.
        val type = TextViewCompat.getAutoSizeTextType(binding.lcTvAvatar)
        if (type != TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM) {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(
                binding.lcTvAvatar,
                TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
            )
        }
    }

    @SuppressLint("CustomViewStyleable")
    private fun initView(attrs: AttributeSet?, defStyleAttr: Int) {
        // Reads the view's own styleable, honouring defStyleAttr, so a theme style can supply
        // status_width and force_circle.
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.LiveConnectAvatar, defStyleAttr, 0
        )
        statusSize = typedArray.getDimensionPixelSize(
            R.styleable.LiveConnectAvatar_status_width,
            (DEFAULT_STATUS_SIZE * resources.displayMetrics.density).toInt()
        )

        forceCircle = typedArray.getBoolean(R.styleable.LiveConnectAvatar_force_circle, false)

        val attrsArray = intArrayOf(
            android.R.attr.layout_width, // 0
            android.R.attr.layout_height // 1
        )
        // The layout attributes are not part of the LiveConnectAvatar styleable, so they are read
        // through a second TypedArray. The indices 0 and 1 follow attrsArray's order.
        val ta = context.obtainStyledAttributes(attrs, attrsArray)
        layoutWidth = ta.getLayoutDimension(0, -1)
        layoutHeight = ta.getLayoutDimension(1, -1)
        ta.recycle()

        typedArray.recycle()

        // The icon size starts equal to the configured badge size.
        statusIconSize = statusSize
        setStatusWhiteBorder()
    }

    /**
     * Gives the badge a circular background tinted opaque white with SRC_ATOP. This keeps the
     * circle's shape and makes every badge icon sit on a white disc.
     */
    private fun setStatusWhiteBorder() {
        binding.lcIvStatus.setBackgroundResource(R.drawable.lc_circle_background)
        binding.lcIvStatus.background.setColorFilter(
            0xFFFFFFFF.toInt(),
            PorterDuff.Mode.SRC_ATOP
        )
    }

    /**
     * Shows a fixed icon drawable, clears the initials and hides the badge.
     */
    fun setSupportIcon() {
        binding.lcIvAvatar.visibility = View.VISIBLE
        binding.lcIvAvatar.loadImageUri = null
        binding.lcIvAvatar.setImageDrawable(
            binding.lcIvAvatar.context.resources.getDrawable(R.drawable.lc_cinnox_icon)
        )
        binding.lcTvAvatar.text = ""

        binding.lcIvStatus.visibility = View.GONE
    }

    /**
     * Both arguments are optional. A null avatarDrawable hides the image view, and a null
     * bottomEndDrawable hides the badge, so showAvatar() with no arguments hides both.
     */
    fun showAvatar(avatarDrawable: Drawable? = null, bottomEndDrawable: Drawable? = null) {
        // set avatar
        binding.lcIvAvatar.visibility = View.VISIBLE
        binding.lcIvAvatar.loadImageUri = null
        if (avatarDrawable != null) {
            binding.lcIvAvatar.setImageDrawable(avatarDrawable)
        } else {
            binding.lcIvAvatar.visibility = View.GONE
        }
        binding.lcTvAvatar.text = ""
        // set bottomEnd
        statusIconSize = statusSize
        binding.lcIvStatus.visibility = View.VISIBLE
        if (bottomEndDrawable != null) {
            binding.lcIvStatus.setImageDrawable(bottomEndDrawable)
        } else {
            binding.lcIvStatus.visibility = View.GONE
        }
    }

    /**
     * Generates Java overloads for the trailing default parameters.
     */
    @JvmOverloads
    fun setData(
        user: UserData?, room: LiveConnectRoom? = null, editable: Boolean = false,
        isPstn: Boolean = false, isContact: Boolean = true, detailChannel: M800DetailChannel? = null,
        callback: ((Boolean) -> Unit)? = null
    ) {
        binding.lcIvAvatar.visibility = View.VISIBLE
        // With no user, a generic profile layer is shown and the method returns early. The status
        // logic is skipped, so the badge keeps whatever visibility it already had.
        if (user == null) {
            binding.lcIvAvatar.loadImageUri = null
            (binding.lcIvAvatar.context.resources.getDrawable(R.drawable.lc_circular_profile) as LayerDrawable)
                .let {
                    it.setLayerList()
                    binding.lcIvAvatar.setImageDrawable(it)
                }
            binding.lcTvAvatar.text = ""
            return
        } else {
            // A whitespace-only avatar such as " " counts as missing and takes the default-avatar
            // path. Any other defaultAvatar value leaves the image and text unchanged.
            if (user.avatar.isNullOrEmpty() || user.avatar.isBlank()) {
                when (user.defaultAvatar) {
                    // Shows a frame tinted with the branding colour, with initials from
                    // setUserName drawn over it.
                    AvatarDefaultType.USER_NAME -> {
                        binding.lcIvAvatar.loadImageUri = null
                        binding.lcIvAvatar.setImageDrawable(
                            CustomManager.getColorShape(
                                R.drawable.lc_avatar_frame,
                                CustomManager.getColorBranding()
                            )
                        )
                        binding.lcTvAvatar.text = setUserName(user)
                    }

                    AvatarDefaultType.ROOM -> {
                        binding.lcIvAvatar.loadImageUri = null
                        // Rooms accepted by isGroupRoom always get the rectangular default,
                        // whatever forceCircle says; other room types follow forceCircle.
                        val forceCircleRoom = if (user.roomType != null &&
                            isGroupRoom(user.roomType)) false else forceCircle

                        binding.lcIvAvatar.setImageDrawable(
                            getDefaultIconDrawable(
                                user.roomType,
                                forceCircleRoom,
                                isContact,
                                binding.lcIvAvatar.context
                            )
                        )
                        binding.lcTvAvatar.text = ""
                    }

                    AvatarDefaultType.BOT -> {
                        binding.lcIvAvatar.setImageDrawable(getBotDrawable())
                        binding.lcTvAvatar.text = ""
                    }
                    else -> {}
                }
            } else {
                // avatar is known to be non-null here because of the check above. callback is
                // invoked only from this image-load path; the default branches and the null-user
                // return never call it.
                loadImage(user, user.avatar!!, isContact) { success ->
                    callback?.invoke(success)
                }
            }
        }
        // set status
        if (user.omniType == null) {
            if (editable) {
                setStatusEditImage()
            } else {
                if (room != null) {
                    if (room.type == M800RoomType.GROUP && !room.isPublic) {
                        // for private group
                        setPrivateGroup()
                    } else {
                        binding.lcIvStatus.visibility = GONE
                    }
                } else {
                    binding.lcIvStatus.visibility = GONE
                }
            }
        } else {
            // Here the badge is chosen by setAvatarStatus's priority order, which also looks at
            // the detail channel and isPstn.
            setAvatarStatus(user.omniType, editable, isPstn, detailChannel)
        }
        // The CRM step runs after the status step, so a CRM type with a drawable replaces the icon
        // chosen above. The local copy lets the property be smart-cast.
        val userCrmType = user.crmType
        if (user.omniType == null && userCrmType != null) {
            var crmType = userCrmType
            if (crmType == MaaiiConnectCRMType.SALESFORCE &&
                SalesForceManager.isFeatureEnabled.value == false) {
                crmType = MaaiiConnectCRMType.UNKNOWN
            }
            setStatusCrmType(crmType)
        }
    }

    fun showProgress(show: Boolean) {
        binding.lcProgress.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Builds the fallback from forceCircle as given, without the group-room override used in
     * setData's ROOM branch. The remote request starts only when setFallbackItem returns true.
     */
    private fun loadImage(
        user: UserData, avatar: String, isContact: Boolean, callback: ((Boolean) -> Unit)? = null
    ) {
        val fallback = getDefaultIconDrawable(
            user.roomType,
            forceCircle,
            isContact,
            binding.lcIvAvatar.context
        )
        val result = binding.lcIvAvatar.setFallbackItem(
            avatar,
            binding.lcTvAvatar,
            user.defaultAvatar == AvatarDefaultType.ROOM,
            fallback,
            setUserName(user)
        )
        if (result) {
            setSrcCompat(
                avatar,
                user.roomType,
                isContact
            ) { success ->
                callback?.invoke(success)
            }
        }
    }

    /**
     * The crop depends on room type. GROUP uses circle crop when forceCircle is set, otherwise
     * rounded corners with extraSize 0.16f. Every other type, including null, EXTERNAL_GROUP and
     * CONFERENCE, uses circle crop.
     */
    private fun setSrcCompat(
        imageUrl: String, roomType: M800RoomType?, isContact: Boolean,
        callback: ((Boolean) -> Unit)? = null
    ) {
        val req = LiveConnectImageLoader.load(
            Uri.parse(imageUrl)
        )

        val fallback = getDefaultIconDrawable(
            roomType,
            forceCircle,
            isContact,
            binding.lcIvAvatar.context
        )
        when (roomType) {
            M800RoomType.GROUP -> {
                if (forceCircle) {
                    req.apply(ImageRequest.RequestOption.CIRCLE_CROP)
                } else {
                    req.apply(ImageRequest.RequestOption.ROUND_CORNER)
                        .extraSize(0.16f)
                }
            }
            else -> {
                req.apply(ImageRequest.RequestOption.CIRCLE_CROP)
            }
        }
        // The request is sized from the raw layout values, so a match_parent or wrap_content view
        // passes -1 or -2 rather than pixels.
        req.imageSize(layoutWidth, layoutHeight)
            .into(binding.lcIvAvatar, fallback) { status ->
                callback?.invoke(status)
            }
    }

    /**
     * The first matching case wins. For example, VIRTUAL_NUMBER shows the PSTN badge even when
     * editable is true. A null or OMNI_CHANNEL detail channel falls through to omniType.
     * MAAIICONNECT then falls through to editable, isPstn and finally a hidden badge.
     */
    private fun setAvatarStatus(
        omniType: LiveConnectOmniType?, editable: Boolean, isPstn: Boolean,
        detailChannel: M800DetailChannel? = null
    ) {
        when {
            detailChannel == M800DetailChannel.VIRTUAL_NUMBER -> {
                setPstnInquiry()
            }
            detailChannel != null && detailChannel != M800DetailChannel.OMNI_CHANNEL -> {
                setGeneralInquiry()
            }
            omniType != null && omniType != LiveConnectOmniType.MAAIICONNECT -> {
                setStatusOmniType(omniType)
            }
            editable -> {
                setStatusEditImage()
            }
            isPstn -> {
                setPstnInquiry()
            }
            else -> {
                binding.lcIvStatus.visibility = View.GONE
            }
        }
    }

    /**
     * Both names set gives getChar(name,0,1) followed by getChar(lastName,0,1). With only a last
     * name, "Lee" uses getChar(lastName,0,2) and "L" uses getChar(lastName,0,1); a first name
     * alone is handled the same way. With neither name the result is empty.
     */
    private fun setUserName(user: UserData): String {
        return if (user.name.isNotEmpty() && user.lastName.isNotEmpty()) {
            "${getChar(user.name, 0, 1)}${getChar(user.lastName, 0, 1)}"
        } else {
            if (user.lastName.isNotEmpty()) {
                if (user.lastName.length > 1) {
                    getChar(user.lastName, 0, 2)
                } else {
                    getChar(user.lastName, 0, 1)
                }
            } else {
                if (user.name.isNotEmpty()) {
                    if (user.name.length > 1) {
                        getChar(user.name, 0, 2)
                    } else {
                        getChar(user.name, 0, 1)
                    }
                } else {
                    ""
                }
            }
        }
    }

    /**
     * The badge becomes visible even when getDrawableRes returns -1. In that case the previous
     * image is kept.
     */
    private fun setStatusOmniType(omniType: LiveConnectOmniType) {
        statusIconSize = statusSize
        binding.lcIvStatus.visibility = View.VISIBLE
        if (omniType.getDrawableRes() != -1) {
            binding.lcIvStatus.setImageResource(omniType.getDrawableRes())
        }
    }

    private fun setStatusEditImage() {
        statusIconSize = statusSize
        binding.lcIvStatus.visibility = View.VISIBLE
        binding.lcIvStatus.setImageResource(R.drawable.ic_avatar_edit)
    }

    /**
     * Unlike the omni setter, nothing changes for -1, so the badge from the status step stays as
     * it was.
     */
    private fun setStatusCrmType(crmType: MaaiiConnectCRMType) {
        if (crmType.getDrawableRes() != -1) {
            statusIconSize = statusSize
            binding.lcIvStatus.visibility = View.VISIBLE
            binding.lcIvStatus.setImageResource(crmType.getDrawableRes())
        }
    }

    /**
     * Recolours the private-space vector through setImage, then renders it as a rounded bitmap in
     * the icon colour.
     */
    private fun setPrivateGroup() {
        statusIconSize = statusSize
        binding.lcIvStatus.visibility = View.VISIBLE
        (resources.getDrawable(R.drawable.private_space_inner) as VectorDrawable).let {
            it.setImage(R.id.private_space_inner)
            binding.lcIvStatus.setImageBitmap(
                CustomManager.getRoundedBitmap(
                    it,
                    CustomManager.getColorIcon()
                )
            )
        }
    }

    /**
     * The badge shown for virtual-number channels and PSTN contacts.
     */
    private fun setPstnInquiry() {
        statusIconSize = statusSize
        binding.lcIvStatus.visibility = View.VISIBLE
        (resources.getDrawable(R.drawable.ic_virtual_number) as Drawable).let {
            binding.lcIvStatus.setImageDrawable(it)
        }
    }

    /**
     * Shows the campaign icon at the standard badge size.
     */
    private fun setCampaignInquiry() {
        statusIconSize = statusSize
        binding.lcIvStatus.visibility = View.VISIBLE
        (resources.getDrawable(R.drawable.ic_campaign) as Drawable).let {
            binding.lcIvStatus.setImageDrawable(it)
        }
    }

    /**
     * Used for any detail channel other than OMNI_CHANNEL and VIRTUAL_NUMBER.
     */
    private fun setGeneralInquiry() {
        statusIconSize = statusSize
        binding.lcIvStatus.visibility = View.VISIBLE
        (resources.getDrawable(R.drawable.ic_weblink) as Drawable).let {
            binding.lcIvStatus.setImageDrawable(it)
        }
    }


    /**
     * Loaded through AppCompatResources and cast to LayerDrawable, so the resource must be a layer
     * list. The layer with id bot is tinted white through the map passed to setLayerList.
     */
    private fun getBotDrawable(): LayerDrawable {
        return (AppCompatResources.getDrawable(context, R.drawable.ic_circular_maaii_bot) as LayerDrawable)
            .apply {
                setLayerList(
                    hashMapOf(
                        Pair(
                            R.id.bot,
                            CustomManager.getColorWhite()
                        )
                    )
                )
            }
    }

    companion object {
        /**
         * Value in dp, converted to pixels with the display density in initView.
         */
        private const val DEFAULT_STATUS_SIZE = 20

        /**
         * Maps a room type to its default drawable. Group, external group and conference choose
         * circular or rectangular by forceCircle. Inquiry types choose profile or inquiry by
         * isContact and ignore forceCircle. OFFNET and SMS_INBOX have fixed drawables. Null and
         * any other type get the circular profile.
         */
        fun getDefaultIconDrawable(
            roomType: M800RoomType?, forceCircle: Boolean,
            isContact: Boolean, context: Context
        ): Drawable =
            when (roomType) {
                M800RoomType.GROUP -> {
                    context.getGroupDefault(forceCircle)
                }
                M800RoomType.EXTERNAL_GROUP -> {
                    context.getExternalGroupDefault(forceCircle)
                }
                M800RoomType.CONFERENCE -> {
                    context.getConferenceDefault(forceCircle)
                }
                M800RoomType.INQUIRY,
                M800RoomType.OMNI_INQUIRY -> {
                    context.getInquiryDefault(isContact)
                }
                M800RoomType.OFFNET -> {
                    (context.getDrawable(R.drawable.lc_circular_pstn) as LayerDrawable).apply {
                        setLayerList()
                    }
                }
                M800RoomType.SMS_INBOX -> {
                    (context.getDrawable(R.drawable.lc_rectangular_sms) as LayerDrawable).apply {
                        setLayerList()
                    }
                }
                else -> {
                    (context.getDrawable(R.drawable.lc_circular_profile) as LayerDrawable)
                        .apply {
                            setLayerList()
                        }
                }
            }

        /**
         * Each helper casts to LayerDrawable, so the circular and rectangular resources must both
         * be layer lists before setLayerList is applied.
         */
        private fun Context.getGroupDefault(forceCircle: Boolean): LayerDrawable {
            return if (forceCircle) {
                resources.getDrawable(R.drawable.lc_circular_space) as LayerDrawable
            } else {
                resources.getDrawable(R.drawable.lc_rectangular_space) as LayerDrawable
            }.apply {
                setLayerList()
            }
        }

        private fun Context.getExternalGroupDefault(forceCircle: Boolean): LayerDrawable {
            return if (forceCircle) {
                resources.getDrawable(R.drawable.lc_circular_external_space) as LayerDrawable
            } else {
                resources.getDrawable(R.drawable.lc_rectangular_external_space) as LayerDrawable
            }.apply {
                setLayerList()
            }
        }

        private fun Context.getConferenceDefault(forceCircle: Boolean): LayerDrawable {
            return if (forceCircle) {
                resources.getDrawable(R.drawable.lc_circular_conference_call) as LayerDrawable
            } else {
                resources.getDrawable(R.drawable.lc_rectangular_conference_call) as LayerDrawable
            }.apply {
                setLayerList()
            }
        }

        /**
         * A contact inquiry shows the ordinary profile layer; otherwise the inquiry-specific layer
         * is shown.
         */
        private fun Context.getInquiryDefault(isContact: Boolean): LayerDrawable {
            return if (isContact) {
                resources.getDrawable(R.drawable.lc_circular_profile) as LayerDrawable
            } else {
                resources.getDrawable(R.drawable.lc_circular_inquiry) as LayerDrawable
            }.apply {
                setLayerList()
            }
        }
    }
}
