package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.core.graphics.drawable.toBitmap

// A painter for any drawable resource (vector, shape or bitmap), drawn into a bitmap at its
// intrinsic size; a drawable without one (a plain shape) is drawn 1 x 1.
fun getPainterFromRes(context: Context, @DrawableRes resId: Int): Painter {
    val drawable = requireNotNull(AppCompatResources.getDrawable(context, resId))
    val bitmap = drawable.toBitmap(drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1))
    return BitmapPainter(bitmap.asImageBitmap())
}
