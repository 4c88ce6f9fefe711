/*
 * Returns a callback that sets the given Dlg state to Dlg.NONE.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState

internal fun dialogDismissHandler(
    dlg: MutableState<Dlg>,
): () -> Unit = { dlg.value = Dlg.NONE }
