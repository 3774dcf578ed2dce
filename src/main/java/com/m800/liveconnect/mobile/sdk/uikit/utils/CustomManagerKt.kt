/*
 * Applies the theme colours and images held by CustomManager to views, drawables and menus, mostly
 * through data-binding adapters. Adapters load a drawable resource, pass any LayerDrawable to
 * setLayerList, and set the result on the view. setLayerList treats each layer's id as a key:
 * GradientDrawable layers get a fill colour, VectorDrawable layers may first be swapped for a
 * custom image by setImage and then get a colour filter, and InsetDrawable layers are filtered
 * only for the alert id. RippleDrawable and StateListDrawable wrappers reach the same path through
 * setRipple and setState. Menu.tint tints icons per menu resource, using the MenuItem API on
 * Android O and later and tinting mutated icons on older versions.
 */
@file:JvmName("CustomManagerKt")

package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.VectorDrawable
import android.os.Build
import android.view.Menu
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton

import androidx.databinding.BindingAdapter

import com.m800.liveconnect.mobile.sdk.uikit.R

/**
 * Shows the custom image for resId when customisation is on and CustomManager has a URI for it. In
 * every other case it falls back to the bundled resource, so the view always gets an image.
 */
@BindingAdapter("app:bindImage")
fun bindImage(imageView: ImageView, resId: Int) {
    if (!CustomManager.isCustomized) {
        imageView.setImageResource(resId)
    } else {
        val uri = CustomManager.getCustomImage(resId)
        // The elvis branch also catches a null URI, so a customised build with no override for
        // this resource still shows the default.
        uri?.let {
            imageView.setImageURI(uri)
        } ?: imageView.setImageResource(resId)
    }
}

/**
 * The extension compiles to a static bindImage(ImageView, int), which is the same JVM signature as
 * the adapter above. The distinct JVM name keeps the two from clashing.
 */
@JvmName("bindImageOf")
fun ImageView.bindImage(resId: Int) = bindImage(this, resId)

/**
 * The loading drawable can be null, since start is called with ?., and the null is still assigned.
 * When startAnimation is false the drawable is set but not started, so the caller must start it.
 */
@BindingAdapter("app:bindProgressbar")
fun bindProgressbar(progressBar: ProgressBar, startAnimation: Boolean) {
    val drawable = CustomManager.getLoadingAnimation()
    progressBar.indeterminateDrawable = drawable
    if (startAnimation) drawable?.start()
}

/**
 * Same as bindProgressbar, but the loading animation is requested in R.color.black instead of the
 * default colour.
 */
@BindingAdapter("app:bindProgressbarBlack")
fun bindProgressbarBlack(progressBar: ProgressBar, startAnimation: Boolean) {
    val drawable = CustomManager.getLoadingAnimation(R.color.black)
    progressBar.indeterminateDrawable = drawable
    if (startAnimation) drawable?.start()
}

/**
 * There are two overloads for one attribute, and data binding picks one by the view type. On an
 * ImageView the inset drawable becomes the image content.
 */
@BindingAdapter("app:bindInset")
fun bindInset(imageView: ImageView, resId: Int) {
    imageView.setImageDrawable(CustomManager.getInsetDrawable(resId))
}

/**
 * On a LinearLayout the inset drawable becomes the background rather than the content.
 */
@BindingAdapter("app:bindInset")
fun bindInset(linearLayout: LinearLayout, resId: Int) {
    linearLayout.setBackgroundDrawable(CustomManager.getInsetDrawable(resId))
}

/**
 * resId must name a layer-list resource, because the hard cast throws ClassCastException for any
 * other drawable type. The layers are recoloured before the drawable is attached, so it is first
 * drawn in theme colours.
 */
@BindingAdapter("app:bindLayerList")
fun bindLayerList(imageView: ImageView, resId: Int) {
    val layerList = imageView.context.resources.getDrawable(resId) as LayerDrawable
    layerList.setLayerList()
    imageView.setImageDrawable(layerList)
}

/**
 * Unlike bindLayerList for ImageView, this sets the recoloured layer list as the checkbox
 * background, not as an image.
 */
@BindingAdapter("app:bindCheckBoxToLayerList")
fun bindCheckBoxToLayerList(checkBox: CheckBox, resId: Int) {
    checkBox.bindLayerList(resId)
}

/**
 * setVerticalScrollbarThumbDrawable exists only from API 29 (Q), hence the version check. Below Q,
 * or when enable is false, the thumb is left as it is.
 */
@BindingAdapter("app:bindScrollbarColor")
fun bindScrollBarColor(view: View, enable: Boolean) {
    if (enable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        view.verticalScrollbarThumbDrawable = ColorDrawable(CustomManager.getColorAccentuateDark())
    }
}

/**
 * The ripple colour is the icon colour at 0.4 alpha, and R.drawable.selectable_item_bg supplies
 * the mask that bounds the ripple.
 */
@BindingAdapter("app:bindSelectableBackground")
fun bindSelectableBackground(view: View, enable: Boolean) {
    view.background = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.selectable_item_bg)
}

/**
 * The radio button's button drawable is replaced by the selector from CustomManager.
 */
@BindingAdapter("app:bindRadioButton")
fun bindRadioButton(radioButton: RadioButton, enable: Boolean) {
    radioButton.buttonDrawable = CustomManager.getColorSelectorLcRadioSelector()
}

/**
 * This is the CheckBox counterpart of bindLayerList. The resource must be a LayerDrawable, or the
 * cast throws, and the result becomes the background.
 */
fun CheckBox.bindLayerList(resId: Int) {
    val layerList = this.context.resources.getDrawable(resId) as LayerDrawable
    layerList.setLayerList()
    this.background = layerList
}

/**
 * The layer list is recoloured by id first. If all three optional arguments are given, the layer
 * targetId is then also given a new fill. The safe cast means a resource that is not a layer list
 * gives a null background instead of throwing.
 */
@JvmOverloads
fun View.bindViewToLayerListWithChangeBackgroundColor(resId: Int,
                                                       isChangeBackground: Boolean = false,
                                                       targetId: Int? = null,
                                                       targetColorId: Int? = null) {
    val layerList = this.context.resources.getDrawable(resId) as? LayerDrawable
    layerList?.setLayerList()
    if (isChangeBackground && targetId != null && targetColorId != null) {
        // The target layer is mutated before setColor, so the fill change stays on this drawable's
        // own state. If the layer is missing or is not a GradientDrawable, the safe casts skip the
        // call. Any exception is logged with the tag "LC#View".
        try {
            ((layerList?.findDrawableByLayerId(targetId) as? GradientDrawable)?.mutate() as? GradientDrawable)?.setColor(targetColorId) }
        catch(e: Exception) {
            getLogger().e("LC#${View::class.java.simpleName}", "No valid shape drawable found.")
        }
    }
    // This runs whether or not the override step ran or failed, so the view always gets the
    // recoloured list, or null.
    this.background = layerList
}

/**
 * Only StateListDrawable layers are processed, each through setState. Layers of any other type,
 * such as a plain mask, are left untouched.
 */
fun RippleDrawable.setRipple() {
    for (i in 0 until this.numberOfLayers) {
        val drawable = this.getDrawable(i)
        (drawable as? StateListDrawable)?.setState()
    }
}

/**
 * Every state drawable must be a LayerDrawable, or the hard cast throws ClassCastException. Each
 * one is recoloured with setLayerList and registered again under the same state set. The range is
 * fixed at loop entry, so states added inside the loop are not visited.
 */
fun StateListDrawable.setState() {
    for (i in 0 until this.stateCount) {
        val drawable = this.getStateDrawable(i) as LayerDrawable
        drawable.setLayerList()
        this.addState(this.getStateSet(i), drawable)
    }
}

/**
 * Only layers with a positive id are processed. Layers without an android:id report View.NO_ID and
 * are skipped. An entry in colorMap for a layer id takes priority over the theme colour for that
 * id.
 */
fun LayerDrawable.setLayerList(colorMap: HashMap<Int, Int>? = null) {
    for (i in 0 until this.numberOfLayers) {
        val id = this.getId(i)
        if (id > 0) {
            val drawable = this.findDrawableByLayerId(id)
            // The theme colour is applied first and the map colour second. For example, a
            // GradientDrawable layer with id R.id.alert and colorMap {R.id.alert to red} ends up
            // red. The same layer without a map entry gets CustomManager.getColorAlert().
            if (drawable is GradientDrawable) {
                val drawable = drawable.setColorById(id)
                this.setDrawableByLayerId(id, drawable)
                colorMap?.let {
                    if (it.containsKey(id)) {
                        drawable.setColor(it[id]!!)
                        this.setDrawableByLayerId(id, drawable)
                    }
                }
            }
            // setImage runs first and may return a different VectorDrawable loaded from a custom
            // image. The filter is then applied to whichever drawable is stored back into the
            // layer.
            if (drawable is VectorDrawable) {
                if (colorMap?.containsKey(id) == true) {
                    val drawable = drawable.setImage(id).apply {
                        setColorFilter(colorMap[id]!!, PorterDuff.Mode.SRC_ATOP)
                    }
                    this.setDrawableByLayerId(id, drawable)
                } else {
                    this.setDrawableByLayerId(id, drawable.setImage(id).setColor(id))
                }
            }
            // The inset drawable is updated in place and then stored again under its id. Only
            // R.id.alert changes its colour.
            if (drawable is InsetDrawable) {
                drawable.setColorById(id).apply {
                    this@setLayerList.setDrawableByLayerId(id, this)
                }
            }
        }
    }
}

/**
 * Ids other than R.id.alert pass through unchanged. The same instance is returned so calls can be
 * chained.
 */
fun InsetDrawable.setColorById(colorId: Int): InsetDrawable {
    when (colorId) {
        R.id.alert -> {
          this.setColorFilter(CustomManager.getColorAlert(), PorterDuff.Mode.SRC_ATOP)
        }
    }
    return this
}

/**
 * Maps a layer id to a theme colour applied as an SRC_ATOP colour filter, which keeps the icon's
 * shape and replaces its colour. Kotlin's when uses the first branch that matches, so an id listed
 * in more than one branch gets the earlier colour. An id not listed here keeps its current
 * colours.
 */
fun VectorDrawable.setColor(colorId: Int): VectorDrawable {
    when (colorId) {
        R.id.successful -> {
            this.setColorFilter(CustomManager.getColorSuccessful(), PorterDuff.Mode.SRC_ATOP)
        }
        R.id.secondary, R.id.selected_single -> {
            this.setColorFilter(CustomManager.getColorSecondary(),
                    PorterDuff.Mode.SRC_ATOP)
        }
        R.id.call -> {
            this.setColorFilter(CustomManager.getColorCall(), PorterDuff.Mode.SRC_ATOP)
        }
        R.id.body -> {
            this.setColorFilter(CustomManager.getColorBody(), PorterDuff.Mode.SRC_ATOP)
        }
        R.id.accentuate_dark -> {
            this.setColorFilter(CustomManager.getColorAccentuateDark(),
                    PorterDuff.Mode.SRC_ATOP)
        }
        // call
        R.id.ic_dialpad_black, R.id.call_panel_hold_dark, R.id.call_panel_unmute,
        R.id.call_panel_video, R.id.call_panel_audio_speaker_dark,
        R.id.call_panel_audio_bluetooth-> {
            // These call-screen icons take the black colour. For example, a layer with id
            // R.id.call_panel_hold_dark is first mapped by setImage to R.drawable.call_panel_hold
            // and is then filtered black here.
            this.setColorFilter(CustomManager.getColorBlack(), PorterDuff.Mode.SRC_ATOP)
        }
        // Alert, ban and mute-line icons take the alert colour.
        R.id.alert, R.id.mute_participant_ban, R.id.icon_alert_fill, R.id.call_panel_mute_line -> {
            this.setColorFilter(CustomManager.getColorAlert(), PorterDuff.Mode.SRC_ATOP)
        }
        R.id.branding -> {
            this.setColorFilter(CustomManager.getColorBranding(), PorterDuff.Mode.SRC_ATOP)
        }
        R.id.external -> {
            this.setColorFilter(CustomManager.getColorExternal(), PorterDuff.Mode.SRC_ATOP)
        }
        R.id.icon -> {
            this.setColorFilter(CustomManager.getColorIcon(),
                    PorterDuff.Mode.SRC_ATOP)
        }
        R.id.white, R.id.button_add_people, R.id.button_dial_out_white, R.id.button_email, R.id.button_sms,
        R.id.button_more, R.id.call_panel_audio_speaker_light, R.id.call_panel_end,
        R.id.call_panel_more, R.id.avatar_inner_conference, R.id.ic_inquiry, R.id.icon_success, R.id.ic_profile,
        R.id.lc_close, R.id.mute_participant_main, R.id.avatar_inner_space,
        R.id.avatar_inner_conference, R.id.avatar_inner_contact, R.id.avatar_inner_inquiry, R.id.avatar_inner_pstn,
        R.id.icon_selected_multi, R.id.selected_pre,R.id.icon_delete_item,
        // call
        R.id.ic_dialpad_white, R.id.call_panel_hold_white, R.id.call_panel_transfer_white, R.id.call_panel_warm_transfer_white,
        R.id.call_panel_add_people_white, R.id.call_panel_mute_main, R.id.call_panel_mute_video_main,
        R.id.call_button_accept, R.id.photo,
        -> {
            // These icons are drawn in the white theme colour. Several of them also have a
            // matching case in setImage, so a custom image can replace the icon before it is
            // tinted white.
            this.setColorFilter(CustomManager.getColorWhite(), PorterDuff.Mode.SRC_ATOP)
        }
        // Inquiry category icons other than the directory one take the icon colour.
        R.id.lc_inquiry_category_internal, R.id.inquiry_category_inner_virtual_number,
        R.id.inquiry_category_inner_campaign, R.id.icon_delete_item-> {
            this.setColorFilter(CustomManager.getColorIcon(), PorterDuff.Mode.SRC_ATOP)
        }
        R.id.inquiry_category_inner_directory -> {
            this.setColorFilter(CustomManager.getColorSecondary(), PorterDuff.Mode.SRC_ATOP)
        }
        R.id.icon_alert_warning_fill -> {
            this.setColorFilter(CustomManager.getColorWarning(), PorterDuff.Mode.SRC_ATOP)
        }
    }
    return this
}

/**
 * Maps a layer id to the drawable resource whose custom image may replace this vector. Ids with no
 * mapping, such as R.id.successful, return the receiver unchanged.
 */
fun VectorDrawable.setImage(colorId: Int): VectorDrawable {
    // Several ids can share one resource. For example, R.id.ic_dialpad_white and
    // R.id.ic_dialpad_black both map to R.drawable.dialpad, so one custom image serves both, and
    // setColor later tints them white or black.
    val resId = when (colorId) {
        R.id.button_add_people -> R.drawable.button_add_people
        R.id.button_dial_out, R.id.button_dial_out_white -> R.drawable.button_dial_out
        R.id.button_email -> R.drawable.button_email
        R.id.button_sms -> R.drawable.button_sms
        R.id.call_panel_audio_bluetooth -> R.drawable.call_panel_audio_bluetooth
        R.id.call_panel_audio_speaker_dark -> R.drawable.call_panel_audio_speaker_dark
        R.id.call_panel_audio_speaker_light -> R.drawable.call_panel_audio_speaker_light
        R.id.call_panel_end -> R.drawable.call_panel_end
        R.id.call_panel_more -> R.drawable.call_panel_more
        R.id.avatar_inner_conference -> R.drawable.avatar_inner_conference
        R.id.ic_inquiry -> R.drawable.ic_inquiry
        R.id.icon_success -> R.drawable.icon_success
        R.id.inquiry_category_inner_directory -> R.drawable.inquiry_category_inner_directory
        R.id.inquiry_category_inner_campaign -> R.drawable.inquiry_category_inner_campaign
        R.id.inquiry_category_inner_virtual_number -> R.drawable.inquiry_category_inner_virtual_number
        R.id.lc_inquiry_category_internal -> R.drawable.lc_inquiry_category_internal
        R.id.ic_profile -> R.drawable.ic_profile
        R.id.close -> R.drawable.close
        R.id.lc_close -> R.drawable.lc_close
        R.id.mute_participant_main -> R.drawable.mute_participant_main
        R.id.mute_participant_ban -> R.drawable.mute_participant_ban
        R.id.avatar_inner_space -> R.drawable.avatar_inner_space
        R.id.avatar_inner_conference -> R.drawable.avatar_inner_conference
        R.id.avatar_inner_contact -> R.drawable.avatar_inner_contact
        R.id.avatar_inner_inquiry -> R.drawable.avatar_inner_inquiry
        R.id.avatar_inner_pstn -> R.drawable.avatar_inner_pstn
        R.id.icon_selected_multi -> R.drawable.icon_selected_multi
        R.id.selected_pre -> R.drawable.selected_pre
        R.id.icon_delete_item -> R.drawable.icon_delete_item
        R.id.icon_alert_fill -> R.drawable.icon_alert_fill
        R.id.selected_single -> R.drawable.selected_single
        // call
        R.id.ic_dialpad_white -> R.drawable.dialpad
        R.id.ic_dialpad_black -> R.drawable.dialpad
        R.id.call_panel_hold_dark -> R.drawable.call_panel_hold
        R.id.call_panel_hold_white -> R.drawable.call_panel_hold
        R.id.call_panel_transfer_white -> R.drawable.call_transfer
        R.id.call_panel_warm_transfer_white -> R.drawable.transfer_user
        R.id.call_panel_add_people_white -> R.drawable.add_user
        R.id.call_panel_unmute -> R.drawable.call_panel_unmute
        R.id.call_panel_mute_main -> R.drawable.call_panel_mute_main
        R.id.call_panel_video -> R.drawable.call_panel_video
        R.id.call_panel_mute_video_main -> R.drawable.call_panel_mute_video_main
        R.id.call_panel_mute_line -> R.drawable.call_panel_mute_line
        R.id.call_button_accept -> R.drawable.call_button_accept
        R.id.call_button -> R.drawable.call
        R.id.video_button -> R.drawable.video
        R.id.private_space_inner -> R.drawable.private_space_inner
        R.id.media_delete -> R.drawable.media_delete
        R.id.photo -> R.drawable.photo
        R.id.button_sms_inbox -> R.drawable.ic_sms_inbox
        else -> -1
    }
    // An unmapped id returns early, so CustomManager is queried only for ids listed above.
    if (resId == -1) {
        return this
    }
    // The custom image URI is turned into a Drawable through CustomManager's extension. A missing
    // URI, or an image that is not a VectorDrawable, leaves the original layer in place.
    val drawable = CustomManager.getCustomImage(resId)?.let {
        with(CustomManager) { it.getDrawable() }
    } as? VectorDrawable
    return drawable ?: this
}

/**
 * Sets the GradientDrawable fill colour for known layer ids and returns the same instance. Unknown
 * ids keep the fill from the XML. It is private because only setLayerList uses it.
 */
private fun GradientDrawable.setColorById(colorId: Int): GradientDrawable {
    when {
        colorId == R.id.call -> {
            this.setColor(CustomManager.getColorCall())
        }
        colorId == R.id.successful -> {
            this.setColor(CustomManager.getColorSuccessful())
        }
        colorId == R.id.secondary -> {
            this.setColor(CustomManager.getColorSecondary())
        }
        colorId == R.id.call -> {
            this.setColor(CustomManager.getColorCall())
        }
        colorId == R.id.body -> {
            this.setColor(CustomManager.getColorBody())
        }
        colorId == R.id.alert -> {
            this.setColor(CustomManager.getColorAlert())
        }
        colorId == R.id.branding -> {
            this.setColor(CustomManager.getColorBranding())
        }
        colorId == R.id.external -> {
            this.setColor(CustomManager.getColorExternal())
        }
        colorId == R.id.body_black -> {
            this.setColor(CustomManager.getColorBodyBlack())
        }
        colorId == R.id.white -> {
            this.setColor(CustomManager.getColorWhite())
        }
        colorId == R.id.send_background -> {
            this.setColor(CustomManager.getColorSendBackground())
        }
        colorId == R.id.receive_background -> {
            this.setColor(CustomManager.getColorReceiveBackground())
        }
        colorId == R.id.system_background -> {
            this.setColor(CustomManager.getColorSystemBackground())
        }
        colorId == R.id.error_background -> {
            this.setColor(CustomManager.getColorErrorBackground())
        }
        colorId == R.id.inquiry_current_pin_background -> {
            this.setColor(CustomManager.getColorInquiryCurrentPinBackground())
        }
        colorId == R.id.inquiry_ongoing_pin_background -> {
            this.setColor(CustomManager.getColorInquiryOngoingPinBackground())
        }
        colorId == R.id.inquiry_archived_pin_background -> {
            this.setColor(CustomManager.getColorInquiryArchivedPinBackground())
        }
    }
    return this
}

/**
 * Tints the icons of the known menu resources by menuId. An unknown menuId does nothing. The chat
 * menu's call and video items use the chat-toolbar selector; every other item uses the single icon
 * colour.
 */
fun Menu.tint(menuId: Int) {
    var icon: Drawable?
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        when {
            menuId == R.menu.call_history_menu -> {
                findItem(R.id.add)?.iconTintList = ColorStateList.valueOf(CustomManager.getColorIcon())
            }
            menuId == R.menu.contact_list_toolbar_menu -> {
                findItem(R.id.contact_sync)?.iconTintList = ColorStateList.valueOf(CustomManager.getColorIcon())
                findItem(R.id.menu_search)?.iconTintList = ColorStateList.valueOf(CustomManager.getColorIcon())
            }
            menuId == R.menu.edit_menu -> {
                findItem(R.id.edit)?.iconTintList = ColorStateList.valueOf(CustomManager.getColorIcon())
            }
            menuId == R.menu.fragment_chat_menu -> {
                findItem(R.id.call)?.iconTintList = CustomManager.getColorSelectorChatToolbarMenu()
                findItem(R.id.video_call)?.iconTintList = CustomManager.getColorSelectorChatToolbarMenu()
                findItem(R.id.more)?.iconTintList = ColorStateList.valueOf(CustomManager.getColorIcon())
            }
            menuId == R.menu.fragment_country_menu -> {
                findItem(R.id.search)?.iconTintList = ColorStateList.valueOf(CustomManager.getColorIcon())
            }
            menuId == R.menu.fragment_share_menu -> {
                findItem(R.id.search)?.iconTintList = ColorStateList.valueOf(CustomManager.getColorIcon())
            }
            menuId == R.menu.live_connection_toolbar_menu -> {
                findItem(R.id.menu_schedule_conference_list)?.iconTintList = ColorStateList.valueOf(CustomManager.getColorIcon())
                findItem(R.id.menu_new_chat_or_conference)?.iconTintList = ColorStateList.valueOf(CustomManager.getColorIcon())
                findItem(R.id.menu_search)?.iconTintList = ColorStateList.valueOf(CustomManager.getColorIcon())
            }
            menuId == R.menu.native_contact_list_toolbar_menu -> {
                findItem(R.id.native_contact_search)?.iconTintList = ColorStateList.valueOf(CustomManager.getColorIcon())
                findItem(R.id.native_contact_more)?.iconTintList = ColorStateList.valueOf(CustomManager.getColorIcon())
            }
            menuId == R.menu.toolbar_search_menu -> {
                findItem(R.id.search)?.iconTintList = ColorStateList.valueOf(CustomManager.getColorIcon())
            }
            menuId == R.menu.visitor_profile_menu -> {
                findItem(R.id.contact_edit)?.iconTintList = ColorStateList.valueOf(CustomManager.getColorIcon())
            }
        }
    } else {
        // Below O, each icon is mutated before tinting so the tint does not spread to other users
        // of the same drawable. Unlike the O branch, findItem is called without ?., so every
        // listed item must exist in the inflated menu.
        when {
            menuId == R.menu.call_history_menu -> {
                icon = findItem(R.id.add).icon
                icon?.mutate()?.setTintList(ColorStateList.valueOf(CustomManager.getColorIcon()))
            }
            menuId == R.menu.contact_list_toolbar_menu -> {
                icon = findItem(R.id.contact_sync).icon
                icon?.mutate()?.setTintList(ColorStateList.valueOf(CustomManager.getColorIcon()))
                icon = findItem(R.id.menu_search).icon
                icon?.mutate()?.setTintList(ColorStateList.valueOf(CustomManager.getColorIcon()))
            }
            menuId == R.menu.edit_menu -> {
                icon = findItem(R.id.edit).icon
                icon?.mutate()?.setTintList(ColorStateList.valueOf(CustomManager.getColorIcon()))
            }
            menuId == R.menu.fragment_chat_menu -> {
                icon = findItem(R.id.call).icon
                icon?.mutate()?.setTintList(CustomManager.getColorSelectorChatToolbarMenu())
                icon = findItem(R.id.video_call).icon
                icon?.mutate()?.setTintList(CustomManager.getColorSelectorChatToolbarMenu())
                icon = findItem(R.id.more).icon
                icon?.mutate()?.setTintList(ColorStateList.valueOf(CustomManager.getColorIcon()))
            }
            menuId == R.menu.fragment_country_menu -> {
                icon = findItem(R.id.search).icon
                icon?.mutate()?.setTintList(ColorStateList.valueOf(CustomManager.getColorIcon()))
            }
            menuId == R.menu.fragment_share_menu -> {
                icon = findItem(R.id.search).icon
                icon?.mutate()?.setTintList(ColorStateList.valueOf(CustomManager.getColorIcon()))
            }
            menuId == R.menu.live_connection_toolbar_menu -> {
                icon = findItem(R.id.menu_schedule_conference_list).icon
                icon?.mutate()?.setTintList(ColorStateList.valueOf(CustomManager.getColorIcon()))
                icon = findItem(R.id.menu_new_chat_or_conference).icon
                icon?.mutate()?.setTintList(ColorStateList.valueOf(CustomManager.getColorIcon()))
                icon = findItem(R.id.menu_search).icon
                icon?.mutate()?.setTintList(ColorStateList.valueOf(CustomManager.getColorIcon()))
            }
            menuId == R.menu.native_contact_list_toolbar_menu -> {
                icon = findItem(R.id.native_contact_search).icon
                icon?.mutate()?.setTintList(ColorStateList.valueOf(CustomManager.getColorIcon()))
                icon = findItem(R.id.native_contact_more).icon
                icon?.mutate()?.setTintList(ColorStateList.valueOf(CustomManager.getColorIcon()))
            }
            menuId == R.menu.toolbar_search_menu -> {
                icon = findItem(R.id.search).icon
                icon?.mutate()?.setTintList(ColorStateList.valueOf(CustomManager.getColorIcon()))
            }
            menuId == R.menu.visitor_profile_menu -> {
                findItem(R.id.contact_edit).icon?.mutate()?.setTintList(ColorStateList.valueOf(CustomManager.getColorIcon()))
            }
        }
    }
}

@JvmOverloads
fun getColorSecondary(alpha: Double = 1.0): Int = CustomManager.getColorSecondary(alpha)
