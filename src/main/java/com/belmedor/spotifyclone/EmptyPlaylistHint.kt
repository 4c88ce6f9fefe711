/*
 * Renders a fixed grey hint text as lazy list item content. invoke takes the item's LazyItemScope
 * but does not use it. The text has no click handling and no line limit, so long text wraps.
 */
package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object EmptyPlaylistHint {
    @Composable
    fun invoke(scope: LazyItemScope) {
        // Content for a lazy list item. padding(16.dp) applies to all four sides, and the text is
        // a grey 14.sp.
        Text(
            "Belum ada lagu di playlist ini.",
            modifier = Modifier.padding(16.dp),
            color = spotifyGrey,
            fontSize = 14.sp
        )
    }
}
