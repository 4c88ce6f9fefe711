/*
 * Toggles glass-styled buttons by setting the Compose state, then saving the flag asynchronously
 * through apply under the key glass_buttons.
 */
package com.belmedor.spotifyclone

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

class GlassButtonsHandler(private val prefs: SharedPreferences, private val glassButtonsState: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        glassButtonsState.value = enabled
        prefs.edit().putBoolean("glass_buttons", enabled).apply()
    }
}
