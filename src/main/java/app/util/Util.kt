/*
 * Checks a flag against Settings.enabledFlags, and checks the SDK level for API 23 (M) or higher.
 */
package app.util

import android.os.Build
import app.settings.Settings

fun isFlagEnabled(flag: String) = flag in Settings.enabledFlags

fun supportsDarkStatusBarIcons() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
