/*
 * Returns a draw lambda that strokes the stored segments in list order, so later segments paint
 * over earlier ones.
 */
package com.belmedor.spotifyclone

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Round caps cover the joints where one short drag segment meets the next.
 */
internal fun drawPaintLines(
    paintLines: SnapshotStateList<DrawLine>,
): (DrawScope) -> Unit = { canvas ->
    paintLines.forEach { line ->
        canvas.drawLine(
            color = line.color,
            start = line.start,
            end = line.end,
            strokeWidth = line.width,
            cap = StrokeCap.Round,
        )
    }
}
