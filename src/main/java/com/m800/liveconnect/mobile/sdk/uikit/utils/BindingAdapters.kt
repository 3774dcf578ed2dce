/*
 * Data-binding adapters let layout XML set focus, text, images, colors, typefaces, visibility and
 * drawables on views. They take plain values or the InformationDescription, AvatarStatusData and
 * ConnectionData models. Generated binding code calls each public function when its bound
 * attribute changes. Most of them return early on null or empty input, often after putting the
 * view into a default state. The avatar status adapter picks one of three private image setups,
 * and each setup resizes the view through setImageSize before it sets a drawable.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.google.android.material.tabs.TabLayout
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.getDrawableRes
import com.m800.liveconnect.mobile.sdk.uikit.ui.image.ImageRequest
import com.m800.liveconnect.mobile.sdk.uikit.ui.image.LiveConnectImageLoader
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.AvatarStatusData
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.InformationDescription
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.BadgeCountView
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.visitor.LiveConnectOmniType

import kotlin.math.roundToInt

private const val PSTN_INQUIRY_LOCATION = "*"

@BindingAdapter(value = ["app:requestFocus"])
fun requestFocus(editText: EditText, requestFocus: Boolean) {
    // Touch-mode focusability is switched on first because requestFocus does not focus a view that
    // cannot take focus in touch mode. A false value leaves the current focus alone.
    if (requestFocus) {
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
    }
}

@BindingAdapter(value = ["app:requestFocus"])
fun requestFocus(textView: TextView, requestFocus: Boolean) {
    if (requestFocus) {
        textView.isFocusableInTouchMode = true
        textView.requestFocus()
    }
}

@BindingAdapter(value = ["app:resId"])
fun setResId(textView: TextView, resId: Int?) {
    // Zero is treated like null because 0 is never a valid resource id, and in both cases the
    // existing text stays.
    if (resId != null && resId != 0) {
        textView.text = textView.resources.getString(resId)
    }
}

@BindingAdapter(value = ["app:description"])
fun setDescription(textView: TextView, description: InformationDescription?) {
    if (description != null) {
        // Literal text wins over the resource id. When both are null, the view keeps its previous
        // text.
        if (description.text != null) {
            textView.text = description.text
        } else {
            if (description.resource != null) {
                setResId(textView, description.resource)
            }
        }
    }
}

@BindingAdapter(value = ["app:srcCompat"])
fun setSrcCompat(imageView: ImageView, imageUrl: String?) {
    // A null or empty URL clears the image, so the view does not keep an earlier picture.
    if (imageUrl.isNullOrEmpty()) {
        imageView.setImageDrawable(null)
        return
    }
    LiveConnectImageLoader
        .load(Uri.parse(imageUrl))
        .apply(ImageRequest.RequestOption.CIRCLE_CROP)
        .into(imageView)
}

@BindingAdapter(value = ["app:groupSrc"])
fun setGroupSrc(imageView: ImageView, imageUrl: String?) {
    // Unlike setSrcCompat, a missing URL falls back to the default group drawable instead of
    // clearing the image.
    if (imageUrl.isNullOrEmpty()) {
        imageView.setImageResource(R.drawable.ic_default_group)
        return
    }
    LiveConnectImageLoader
        .load(Uri.parse(imageUrl))
        .apply(ImageRequest.RequestOption.CIRCLE_CROP)
        .into(imageView)
}

@BindingAdapter(value = ["app:avatarStatus"])
fun setAvatarStatus(imageView: ImageView, data: AvatarStatusData?) {
    // Null data leaves both image and visibility unchanged. Branches are checked in order, so a
    // non-MAAIICONNECT omni type beats editable, and editable beats availability. For example, an
    // editable profile whose availability is Online gets the edit icon. An availability matching
    // none of the listed types keeps whatever image the view had and makes it visible.
    data?.run {
        var visibility = View.VISIBLE
        if (omniType != null && omniType != LiveConnectOmniType.MAAIICONNECT) {
            setOmniType(imageView, omniType!!)
            visibility = View.VISIBLE
        } else if (editable) {
            setEditImage(imageView)
            visibility = View.VISIBLE
        } else if (availability is LiveConnectStaffAvailability.Online) {
            setAvailability(imageView, CustomManager.getColorOnline())
            visibility = View.VISIBLE
        } else if (availability is LiveConnectStaffAvailability.Offline) {
            setAvailability(imageView, CustomManager.getColorOffline())
            visibility = View.VISIBLE
        } else if (availability is LiveConnectStaffAvailability.Busy || availability is LiveConnectStaffAvailability.CustomBusy) {
            setAvailability(imageView, CustomManager.getColorBusy())
            visibility = View.VISIBLE
        } else if (availability is LiveConnectStaffAvailability.Unknown) {
            visibility = View.GONE
        }
        imageView.visibility = visibility
    }
}

private fun setEditImage(imageView: ImageView) {
    setImageSize(imageView, 20)
    imageView.setImageResource(R.drawable.ic_lc_profile_icon_fill)
}

private fun setAvailability(imageView: ImageView, colorResourceId: Int) {
    // The status dot is 16 dp with 1 dp padding. The value is passed to setColorFilter as a color
    // int, not looked up as a resource.
    setImageSize(imageView, 16)
    val density = imageView.resources.displayMetrics.density
    val padding = (1 * density).roundToInt()
    imageView.setPadding(padding, padding, padding, padding)
    setWhiteBorder(imageView)
    imageView.setColorFilter(colorResourceId)
}

private fun setOmniType(imageView: ImageView, type: LiveConnectOmniType) {
    setImageSize(imageView, 20)
    imageView.setImageResource(type.getDrawableRes())
}

private fun setWhiteBorder(imageView: ImageView) {
    // The white-tinted background circle shows through the padding as a ring. The same circle is
    // set as the image, which the caller's color filter then tints.
    imageView.setBackgroundResource(R.drawable.lc_circle_background)
    imageView.background.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
    imageView.setImageResource(R.drawable.lc_circle_background)
}

private fun setImageSize(imageView: ImageView, size: Int) {
    // The size goes from dp to px, so 16 at density 2.0 gives 32 px, and toInt truncates
    // fractions. The view must already have layoutParams, or this fails on null.
    val displayWidthInDp = (size * imageView.resources.displayMetrics.density).toInt()
    val params = imageView.layoutParams
    params.height = displayWidthInDp
    params.width = displayWidthInDp
    imageView.layoutParams = params
}

@BindingAdapter(value = ["app:languageName"])
fun getLanguageName(textView: TextView, data: ConnectionData) {
    // The language is shown only for MAAIICONNECT connections. Other types are hidden without
    // changing their text.
    if (data.omniType != LiveConnectOmniType.MAAIICONNECT) {
        textView.visibility = View.GONE
        return
    }

    val locale = data.language
    if (locale == null) {
        textView.text = ""
        textView.visibility = View.GONE
        return
    }

    // A locale key with no matching entry shows English instead of hiding the view.
    val displayLanguage = DisplayLanguages.fromLocaleKey(locale) ?: DisplayLanguages.ENGLISH
    textView.setText(displayLanguage.displayName)
    textView.visibility = View.VISIBLE
}

@BindingAdapter(value = ["app:duration"])
fun setDuration(progressBar: ProgressBar, duration: Int) {
    // Every binding starts a new timer that ticks once a second and sets progress to the whole
    // seconds remaining. For example, a duration of 30 counts the bar down from about 30. onFinish
    // is empty, so the bar keeps the value from its last tick.
    val timer: CountDownTimer = object : CountDownTimer((duration * 1000).toLong(), 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            progressBar.progress = (millisUntilFinished / 1000).toInt()
        }

        override fun onFinish() {}
    }
    timer.start()
}

@BindingAdapter(value = ["app:unread_color"])
fun setUnreadColor(textView: TextView, data: ConnectionData?) {
    if (data == null) {
        textView.setTextColor(CustomManager.getColorBodyBlack())
        return
    }
    // Typing status ignores the message color. An unread message turns black unless its color
    // equals the alert color. For example, 3 unread with an alert-colored message falls to the
    // else branch and keeps the alert color. A read message uses its own color, or body black when
    // there is none.
    val unread = data.unreadCount > 0
    val color = when {
        data.isTypingStatus -> {
            if (unread) {
                textView.resources.getColor(R.color.black)
            } else {
                CustomManager.getColorBodyBlack()
            }
        }
        unread &&
            (data.message?.messageColor != CustomManager.getColorAlert()) -> {
            textView.resources.getColor(R.color.black)
        }
        else -> {
            data.message?.messageColor ?: CustomManager.getColorBodyBlack()
        }
    }
    textView.setTextColor(color)
}

@BindingAdapter(value = ["app:unread_bold"])
fun setUnreadBold(textView: TextView, data: ConnectionData?) {
    if (data == null) {
        textView.typeface = Typeface.DEFAULT
        return
    }
    // Any positive unread count gives bold, and zero gives the default typeface.
    if (data.unreadCount > 0) {
        textView.typeface = Typeface.DEFAULT_BOLD
    } else {
        textView.typeface = Typeface.DEFAULT
    }
}

@BindingAdapter(value = ["app:inquiry_highLight"])
fun setInquiryHighLight(view: View, data: ConnectionData?) {
    if (data == null) {
        view.visibility = View.GONE
        return
    }
    // A null room or type matches none of the six inquiry-like room types, so the view is hidden.
    val roomType = data.room?.type
    val isInquiry = roomType == M800RoomType.INQUIRY
        || roomType == M800RoomType.OMNI_INQUIRY
        || roomType == M800RoomType.VISITOR_OFFNET
        || roomType == M800RoomType.OFFNET
        || roomType == M800RoomType.EXTERNAL_GROUP
        || roomType == M800RoomType.SMS_INBOX

    if (isInquiry) {
        view.visibility = View.VISIBLE
    } else {
        view.visibility = View.GONE
    }
}


@BindingAdapter("app:drawableTint")
fun setDrawableTint(textView: TextView, tintColor: Int) {
    // One color tints all compound drawables in every state.
    textView.compoundDrawableTintList = ColorStateList.valueOf(tintColor)
}

@BindingAdapter("app:drawableTint")
fun setDrawableTint(button: Button, tintColor: Int) {
    button.compoundDrawableTintList = ColorStateList.valueOf(tintColor)
}

@BindingAdapter("app:bindTabBackgroundColor")
fun setTabBackgroundColor(tabLayout: TabLayout, color: Int) {
    tabLayout.setBackgroundColor(color)
}

/**
 * Both attributes must be present for generated binding to call this, because requireAll defaults
 * to true.
 */
@BindingAdapter("app:bindTabTextNormalColor","app:bindTabTextSelectedColor")
fun setTabTextColors(tabLayout: TabLayout,normalColor:Int,selectedColor:Int) {
    tabLayout.setTabTextColors(normalColor,selectedColor)
}

@BindingAdapter("app:bindTabIndicatorColor")
fun setTabIndicatorColor(tabLayout: TabLayout, color: Int) {
    tabLayout.setSelectedTabIndicatorColor(color)
}

@BindingAdapter("app:bindBorderColor")
fun setBorderColor(badgeCountView: BadgeCountView,color: Int) {
    badgeCountView.setBorderColor(color)
}

@BindingAdapter(
    "app:bindSeekBarBackgroundStrokeWidth", "app:bindSeekBarBackgroundStrokeColor",
    "app:bindSeekBarProgressStrokeWidth", "app:bindSeekBarProgressStrokeColor"
)
/**
 * This runs only when all four attributes are bound, and stroke widths are used as pixels.
 */
fun setSeekBarProgressDrawable(
    seekBar: SeekBar,
    backgroundStrokeWidth: Int,
    backgroundStrokeColor: Int,
    progressStrokeWidth: Int,
    progressStrokeColor: Int
) {
    // Each call loads the drawable again. The casts expect a layer list whose seekbar_background
    // layer is a gradient shape and whose seekbar_progress layer is a clip wrapping a gradient
    // shape; any other shape throws ClassCastException.
    val drawable = seekBar.resources.getDrawable(R.drawable.audio_bubble_seekbar_style)

    val layer = drawable as LayerDrawable
    val background = layer.findDrawableByLayerId(R.id.seekbar_background)
    (background as GradientDrawable).setStroke(backgroundStrokeWidth, backgroundStrokeColor)

    val progress: Drawable = layer.findDrawableByLayerId(R.id.seekbar_progress)
    ((progress as ClipDrawable).drawable as GradientDrawable).setStroke(progressStrokeWidth, progressStrokeColor)

    seekBar.progressDrawable = drawable
}
