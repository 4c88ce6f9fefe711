/*
 * One line segment between two Offsets, with its Color and width.
 */
package com.belmedor.spotifyclone

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color

data class DrawLine(
    val start: Offset,
    val end: Offset,
    val color: Color,
    val width: Float
)
