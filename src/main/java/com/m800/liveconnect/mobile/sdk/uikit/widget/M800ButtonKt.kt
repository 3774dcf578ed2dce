/*
 * Holds the sizes, alpha values and type codes that M800Button uses, plus a data binding adapter
 * for its colour.
 */
@file:JvmName("M800ButtonKt")

package com.m800.liveconnect.mobile.sdk.uikit.widget

import androidx.annotation.ColorInt
import androidx.databinding.BindingAdapter

/**
 * Alpha values are out of 255, so 102 is 40% opacity and 204 is 80%.
 */
internal const val ALPHA_ON_DISABLE = 102
internal const val ALPHA_ON_PRESS = 204
internal const val BUTTON_ICON_PADDING = 6.0F
internal const val BUTTON_RADIUS = 8.0F
internal const val BUTTON_STROKE = 1.0F
internal const val BUTTON_TEXT_SIZE = 17.0F
internal const val BUTTON_VERTICAL_PADDING = 10.0F
internal const val TYPE_OUTLINE = 2
internal const val TYPE_SOLID = 1
internal const val TYPE_SOLID_WITH_ICON = 4
internal const val TYPE_TEXT = 3
internal const val TYPE_TEXT_WITH_ICON = 5

/**
 * Lets a layout bind buttonColor through data binding. Each change restyles the button through
 * setButtonColor.
 */
@BindingAdapter("buttonColor")
fun setButtonColor(view: M800Button, @ColorInt color: Int) {
    view.setButtonColor(color)
}
