/*
 * Applies a custom background by setting the Compose state first, then saving it asynchronously
 * through apply under the key custom_bg.
 */
package com.belmedor.spotifyclone

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

class CustomBgHandler(private val prefs: SharedPreferences, private val customBgUrlState: MutableState<String>) : (String) -> Unit {
    override fun invoke(bg: String) {
        customBgUrlState.value = bg
        prefs.edit().putString("custom_bg", bg).apply()
    }
}
