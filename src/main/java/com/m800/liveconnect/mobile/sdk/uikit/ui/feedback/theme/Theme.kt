/*
 * Wraps content in MaterialTheme with a pink-based color scheme chosen by darkTheme, plus this
 * package's Typography and Shapes. Unset color roles fall back to the Material 3 defaults for that
 * mode.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.feedback.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private val Pink80 = Color(0xFFEFB8C8)
private val Pink40 = Color(0xFF7D5260)

/**
 * Dark mode puts the deeper pink on top of the lighter pink primary.
 */
private val DarkFeedbackColorScheme = darkColorScheme(
  primary = Pink80,
  onPrimary = Pink40,
  secondary = Color.Cyan,
  tertiary = Color.Green
)

private val LightFeedbackColorScheme = lightColorScheme(
  primary = Pink40,
  onPrimary = Color.White,
  secondary = Color.Blue,

  tertiary = Color.Green
)

@Composable
fun FeedbackTheme(
  darkTheme: Boolean = isSystemInDarkTheme(),
  content: @Composable () -> Unit
) {
  // The choice is made again on each recomposition, so a change in the system setting switches
  // schemes.
  val colorScheme = if(darkTheme) DarkFeedbackColorScheme else LightFeedbackColorScheme

  MaterialTheme(
    colorScheme = colorScheme,
    typography = Typography,
    shapes = Shapes,
    content = content
  )
}
