/*
 * Turns each drag movement into one width-8 segment in the current paint color.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputChange

/**
 * The start point is position minus dragAmount, so position (50,40) after a drag of (10,0) gives a
 * segment from (40,40) to (50,40).
 */
internal fun paintDragHandler(
    paintLines: SnapshotStateList<DrawLine>,
    paintColor: MutableState<Color>,
): (PointerInputChange, Offset) -> Unit = { change, dragAmount ->
    change.consume()
    val start = change.position - dragAmount
    val end = change.position
    paintLines.add(DrawLine(start = start, end = end, color = paintColor.value, width = 8f))
}
