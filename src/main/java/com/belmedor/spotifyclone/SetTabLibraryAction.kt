/*
 * Callback that switches the selected navigation tab to Library.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

class SetTabLibraryAction(
    private val currentTab: MutableState<NavTab>
) : Function0<Unit> {
    override fun invoke() {
        currentTab.value = NavTab.LIBRARY
    }
}
