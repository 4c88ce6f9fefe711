package com.belmedor.spotifyclone

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

/**
 * Applies the glass player setting and stores it in the preferences.
 */
class GlassPlayerToggleListener(
    private val prefs: SharedPreferences,
    private val glassPlayerState: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        // The state is set first so the UI follows at once; apply() writes the preference in the
        // background.
        glassPlayerState.value = enabled
        // This key must match wherever the setting is read back.
        prefs.edit().putBoolean("glass_player", enabled).apply()
    }
}
