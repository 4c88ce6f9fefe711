/*
 * Draws one conversation row of the history list and wires a tap on it to a ConvItemClick handler.
 * The class holds the same list the lazy list counts over, plus the user, the coroutine scope and
 * the shared MutableState holders. It passes these on to the click handler unchanged. The row
 * shows an icon, the conversation title cut to one line, and its updated_at text beneath.
 */
package com.belmedor.spotifyclone

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChatBubbleOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope

// Row shown for one conversation in the history list; clicking it loads that conversation
class ConvHistoryItemContent(
    private val items: List<AIConvItem>,
    private val currentUser: User,
    private val scope: CoroutineScope,
    private val isLoading: MutableState<Boolean>,
    private val activeConvId: MutableState<String?>,
    private val messages: MutableState<List<AIMessageItem>>,
    private val showHistoryDialog: MutableState<Boolean>
) {
    /**
     * Invoked by the lazy list for each shown index. The index must be within items, which
     * ConvHistoryLazyList ensures by passing this same list's size as the item count.
     */
    @Composable
    fun invoke(itemScope: LazyItemScope, index: Int) {
        val item = items[index]
        // Modifier order matters here. Clip comes before background so the fill gets rounded
        // corners, and clickable comes before padding so the whole row, padding included, responds
        // to taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(Color(color = 0xFF262626))
                .clickable(
                    onClick = ConvItemClick(
                        item = item,
                        currentUser = currentUser,
                        scope = scope,
                        isLoading = isLoading,
                        activeConvId = activeConvId,
                        messages = messages,
                        showHistoryDialog = showHistoryDialog
                    )
                )
                .padding(10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The icon is decorative, so it carries no content description.
            Icon(
                imageVector = Icons.Default.ChatBubbleOutline,
                contentDescription = null,
                tint = spotifyGreen,
                modifier = Modifier.size(18.dp)
            )
            Spacer(modifier = Modifier.width(10.dp))
            // weight(1f) lets the text column take the width left after the icon and spacer, so a
            // long title is cut with an ellipsis at the row's edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = item.title,
                    color = spotifyWhite,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // updated_at is shown as the raw string, with no formatting.
                Text(
                    text = item.updated_at,
                    color = spotifyGrey,
                    fontSize = 11.sp
                )
            }
        }
    }
}
