/*
 * Applies a theme name by setting the Compose state so readers recompose, then saving it
 * asynchronously through apply under the key theme.
 */
package com.belmedor.spotifyclone

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

class ThemeChangeHandler(
    private val prefs: SharedPreferences,
    private val currentThemeState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(theme: String) {
        currentThemeState.value = theme
        prefs.edit().putString("theme", theme).apply()
    }
}
