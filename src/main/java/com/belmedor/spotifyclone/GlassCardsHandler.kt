/*
 * Toggles glass-styled cards by setting the Compose state, then saving the flag asynchronously
 * through apply under the key glass_cards.
 */
package com.belmedor.spotifyclone

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

class GlassCardsHandler(private val prefs: SharedPreferences, private val glassCardsState: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        glassCardsState.value = enabled
        prefs.edit().putBoolean("glass_cards", enabled).apply()
    }
}
