/*
 * Empties the shared paintLines list, and composables that read the snapshot list recompose.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class ProfilePaintClear(
    private val paintLines: SnapshotStateList<DrawLine>,
) : () -> Unit {
    override fun invoke() {
        paintLines.clear()
    }
}
