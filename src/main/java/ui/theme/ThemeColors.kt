/*
 * Material Colors extensions that choose text, border and background colors by whether the palette
 * is light.
 */
package ui.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

class TextColors(val primary: Color, val secondary: Color)

/**
 * Builds a new TextColors on every read, and textColors() returns the same thing.
 */
val Colors.text
    get() = if (isLight) TextColors(Color(0xFF212121), Color(0xFF757575)) else TextColors(Color.White, Color(0xFFBDBDBD))

fun Colors.textColors() = text

fun Colors.borderColor() = if (isLight) Color(0xFFE0E0E0) else Color(0xFF424242)

val Colors.background2 get() = if (isLight) Color(0xFFEEEEEE) else Color(0xFF303030)

val Colors.screenBackground get() = if (isLight) Color(0xFFF5F5F5) else Color(0xFF121212)
