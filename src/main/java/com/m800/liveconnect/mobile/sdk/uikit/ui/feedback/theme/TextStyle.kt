/*
 * Builds five composable text styles whose font sizes come from dimension resources, while weight,
 * letter spacing and line height stay fixed in sp. Each call creates a new TextStyle and must run
 * inside composition because dimensionResource reads resources there.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.feedback.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.m800.liveconnect.mobile.sdk.uikit.R

@Composable
fun body1(): TextStyle {
  return TextStyle(
    fontSize = dimensionResource(R.dimen.lc_font_size_M2).value.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = FontFamily.SansSerif,
    letterSpacing = 0.03.sp,
    lineHeight = 20.sp
  )
}

@Composable
fun body2(): TextStyle {
  return TextStyle(
    fontSize = dimensionResource(R.dimen.lc_font_size_M).value.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = FontFamily.SansSerif,
    letterSpacing = 0.02.sp,
    lineHeight = 16.sp
  )
}

/**
 * Same size and line height as body1, but bold with tighter letter spacing.
 */
@Composable
fun subtitle1(): TextStyle {
  return TextStyle(
    fontSize = dimensionResource(R.dimen.lc_font_size_M2).value.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = FontFamily.SansSerif,
    letterSpacing = 0.01.sp,
    lineHeight = 20.sp
  )
}

/**
 * Same size as body2 but with an 18sp line height instead of 16sp.
 */
@Composable
fun subtitle2(): TextStyle {
  return TextStyle(
    fontSize = dimensionResource(R.dimen.lc_font_size_M).value.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = FontFamily.SansSerif,
    letterSpacing = 0.01.sp,
    lineHeight = 18.sp
  )
}

/**
 * Smallest of the five styles, using the S size dimension and a 14sp line height.
 */
@Composable
fun caption(): TextStyle {
  return TextStyle(
    fontSize = dimensionResource(R.dimen.lc_font_size_S).value.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = FontFamily.SansSerif,
    letterSpacing = 0.03.sp,
    lineHeight = 14.sp
  )
}
