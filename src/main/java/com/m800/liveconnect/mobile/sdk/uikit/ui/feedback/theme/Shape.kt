/*
 * Material 3 shape set: small and medium components get 4dp rounded corners, large ones square
 * corners.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.feedback.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

val Shapes: Shapes = Shapes(
  small = RoundedCornerShape(4.dp),
  medium = RoundedCornerShape(4.dp),
  large = RoundedCornerShape(0.dp)
)
