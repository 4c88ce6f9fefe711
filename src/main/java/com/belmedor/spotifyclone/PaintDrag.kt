/*
 * Connects drag gestures to paintDragHandler, so each drag movement adds a segment to the shared
 * line list.
 */
package com.belmedor.spotifyclone

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Adds a painted line segment for every drag movement.
 */
internal suspend fun PointerInputScope.paintDrag(
    paintLines: SnapshotStateList<DrawLine>,
    paintColor: MutableState<Color>,
) {
    // This call suspends, handling one gesture after another, until the pointer input coroutine is
    // cancelled.
    detectDragGestures(
        onDrag = paintDragHandler(paintLines, paintColor),
    )
}
