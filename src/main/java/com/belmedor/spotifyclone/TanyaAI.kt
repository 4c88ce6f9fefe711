/*
 * Renders an AI chat screen in Compose and sends chat messages through AIApiClient. TanyaAIScreen
 * keeps its state in remembered MutableState holders and passes the holders themselves to helpers
 * such as sendMessage, SuggestionSend, fetchHistory and ConvHistoryLazyList. sendMessage appends
 * the user's bubble, clears the input and raises isLoading on the caller's thread. An IO coroutine
 * then posts the text with the current conversation id, stores the returned id and switches to
 * Main to append the reply or report an error. A null activeConvId starts a new conversation, and
 * both new-chat actions reset it and clear the messages.
 */
package com.belmedor.spotifyclone

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun TanyaAIScreen(
    currentUser: User?,
    onPlayTrack: (Track) -> Unit,
    onPlayAll: (List<Track>) -> Unit
) {
    // Each piece of state is kept both as its MutableState holder and as a delegated var. The
    // composable reads and writes through the var, while the holder object is what gets passed to
    // the top-level helpers. Both refer to the same state, so a helper's write to .value
    // recomposes this screen.
    val messagesState = remember { mutableStateOf<List<AIMessageItem>>(emptyList()) }
    var messages by messagesState
    val inputTextState = remember { mutableStateOf("") }
    var inputText by inputTextState
    val isLoadingState = remember { mutableStateOf(false) }
    var isLoading by isLoadingState
    
    // activeConvId holds the conversation id returned by the last reply. Null means the next
    // message goes out without one, starting a new conversation.
    val activeConvIdState = remember { mutableStateOf<String?>(null) }
    var activeConvId by activeConvIdState
    val showHistoryDialogState = remember { mutableStateOf(false) }
    var showHistoryDialog by showHistoryDialogState
    val convHistoryListState = remember { mutableStateOf<List<AIConvItem>>(emptyList()) }
    // The screen never assigns this list itself; it only reads it here, and its holder is handed
    // to fetchHistory and ConvHistoryLazyList.
    val convHistoryList by convHistoryListState
    val isFetchingHistoryState = remember { mutableStateOf(false) }
    var isFetchingHistory by isFetchingHistoryState

    // The scope is tied to this composition, so coroutines started from the click handlers here
    // and in sendMessage are cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // These prompt texts are shown as tappable cards only while the conversation is empty. The
    // list is not remembered, so it is rebuilt on each recomposition.
    val sampleSuggestions = listOf(
        "Carikan lagu buat nemenin belajar.",
        "Putarin lagu santai buat malam ini.",
        "Bikinin playlist 10 lagu Indonesia hits.",
        "Rekomendasi musik rock buat olahraga.",
        "Bikinin tema warna cyberpunk neon.",
        "Bantu atur musik seru buat Jam bareng teman."
    )

    // The header, a weighted LazyColumn and the input footer stack vertically. weight(1f) gives
    // the list all height left after the header, the footer and the fixed 125dp bottom inset, so
    // long chats scroll while the footer stays put.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF121212))
            .padding(bottom = 125.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // --- HEADER AI ---
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The sparkle icon has a null contentDescription, so accessibility services read only
            // the "Tanya AI" text in this title row.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    imageVector = Icons.Default.AutoAwesome,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = SpotifyGreen
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = "Tanya AI",
                    color = SpotifyWhite,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // External actions icons (History & Refresh)
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Only a user with a non-null id can open the history; for a guest or null user
                // the tap does nothing. The fetching flag and the dialog are both set before the
                // IO launch, so the dialog opens showing its spinner at once.
                IconButton(onClick = {
                    // Ambil daftar riwayat percakapan
                    val efectiveUserId = currentUser?.id
                    if (efectiveUserId != null) {
                        isFetchingHistory = true
                        showHistoryDialog = true
                        coroutineScope.launch(Dispatchers.IO) { fetchHistory(efectiveUserId, convHistoryListState, isFetchingHistoryState) }
                    }
                }, content = HistoryIcon)
                // Starts a new chat. Clearing activeConvId makes the next request go out with a
                // null conversation_id, and the empty list brings back the welcome banner and
                // suggestions.
                IconButton(onClick = { 
                    messages = emptyList()
                    activeConvId = null
                }, modifier = Modifier.semantics { contentDescription = "Mulai Chat Baru" }) {
                    Canvas(modifier = Modifier.size(22.dp)) {
                        // Draws the refresh glyph: a 280-degree open arc starting at 40 degrees
                        // clockwise from three o'clock, inside a 16dp box inset 3dp, so 3+16+3
                        // centres it in the 22dp canvas. The short vertical tick at x=18dp sits
                        // near the upper end of the arc's gap. Stroke widths of 2f are raw pixels,
                        // so the lines stay 2 pixels wide at any density.
                        drawArc(color = SpotifyGrey, startAngle = 40f, sweepAngle = 280f, useCenter = false, topLeft = Offset(3.dp.toPx(), 3.dp.toPx()), size = androidx.compose.ui.geometry.Size(16.dp.toPx(), 16.dp.toPx()), style = Stroke(2f))
                        drawLine(color = SpotifyGrey, start = Offset(18.dp.toPx(), 5.dp.toPx()), end = Offset(18.dp.toPx(), 10.dp.toPx()), strokeWidth = 2f)
                    }
                }
            }
        }

        // --- SCROLLABLE CONTENT AREA ---
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // An empty list shows the welcome banner and suggestion cards; otherwise the list
            // shows the messages and, while a reply is pending, a typing row. The typing row lives
            // only in the second branch, but sendMessage appends the user's message before raising
            // isLoading, so a pending send from it always lands there.
            if (messages.isEmpty()) {
                item {
                    // Empty State Welcome Banner
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 24.dp, bottom = 20.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "Halo Penikmat Musik!",
                            style = MaterialTheme.typography.headlineMedium.copy(
                                fontWeight = FontWeight.ExtraBold,
                                color = SpotifyWhite
                            )
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                        Text(
                            text = "AI siap membantu Anda mencari suasana, memutar musik, atau menciptakan playlist hari ini:",
                            style = MaterialTheme.typography.bodyMedium.copy(color = SpotifyGrey)
                        )
                    }
                }

                // SuggestionSend is called during composition with the suggestion and the same
                // state holders sendMessage takes. Its return value becomes the card's click
                // handler.
                items(sampleSuggestions) { suggestion ->
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(18.dp))
                            .border(1.dp, SpotifyWhite.copy(alpha = 0.08f), RoundedCornerShape(18.dp))
                            .clickable(onClick = SuggestionSend(suggestion, currentUser, coroutineScope, isLoadingState, messagesState, inputTextState, activeConvIdState)),
                        color = Color(0xFF1E1E1E)
                    ) {
                        Row(
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text("✨", fontSize = 14.sp, modifier = Modifier.padding(end = 8.dp))
                            Text(
                                text = suggestion,
                                style = MaterialTheme.typography.bodySmall.copy(color = SpotifyGrey)
                            )
                        }
                    }
                }
            } else {
                // Items have no key, so they are identified by position. Role "user" aligns the
                // bubble right, white with black text; any other role aligns it left on dark grey.
                items(messages) { msg ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalAlignment = if (msg.role == "user") Alignment.End else Alignment.Start
                    ) {
                        // Bubbles are capped at 300dp wide, so long replies wrap instead of
                        // spanning the whole row.
                        Surface(
                            modifier = Modifier
                                .widthIn(max = 300.dp)
                                .clip(RoundedCornerShape(18.dp)),
                            color = if (msg.role == "user") Color.White else Color(0xFF242424),
                            contentColor = if (msg.role == "user") Color.Black else SpotifyWhite
                        ) {
                            Text(
                                text = msg.content,
                                modifier = Modifier.padding(12.dp),
                                style = MaterialTheme.typography.bodySmall
                            )
                        }

                        // Render Tracks Lists inside Chat Dialog
                        val recommendTracks = msg.metadata?.tracks
                        // The track block appears only for a message whose metadata carries at
                        // least one track. Null metadata, null tracks and an empty list all skip
                        // it.
                        if (recommendTracks != null && recommendTracks.isNotEmpty()) {
                            // The block ends with a Play All button. Its handler,
                            // PlayAllTracks(onPlayAll, recommendTracks), receives the whole list
                            // in the same order the rows are numbered.
                            Column(
                                modifier = Modifier
                                    .padding(top = 8.dp)
                                    .fillMaxWidth()
                                    .background(Color(0xFF121212), RoundedCornerShape(12.dp))
                                    .border(1.dp, SpotifyWhite.copy(alpha = 0.06f), RoundedCornerShape(12.dp))
                                    .padding(8.dp),
                                verticalArrangement = Arrangement.spacedBy(4.dp)
                            ) {
                                // Each row's click handler comes from PlayTrack(onPlayTrack,
                                // track), built per track during composition. trackIdx is
                                // zero-based, so the label adds one: the first track shows as "1."
                                // and the third as "3.".
                                recommendTracks.forEachIndexed { trackIdx, track ->
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .clickable(onClick = PlayTrack(onPlayTrack, track))
                                            .padding(horizontal = 6.dp, vertical = 6.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Text(
                                            text = "${trackIdx + 1}.",
                                            style = MaterialTheme.typography.labelSmall.copy(color = SpotifyGrey),
                                            modifier = Modifier.width(20.dp)
                                        )
                                        // Falls back to an empty string when the track has no thumbnail.
                                        AsyncImage(
                                            model = track.thumbnail ?: "",
                                            contentDescription = null,
                                            modifier = Modifier.size(30.dp).clip(RoundedCornerShape(4.dp)),
                                            contentScale = ContentScale.Crop
                                        )
                                        Spacer(modifier = Modifier.width(8.dp))
                                        // weight(1f) lets the text column take the width left
                                        // after the number, thumbnail and spacer. maxLines = 1 on
                                        // both texts keeps each row to one title line and one
                                        // artist line.
                                        Column(modifier = Modifier.weight(1f)) {
                                            // A null title or artist falls back to a fixed label
                                            // rather than showing empty text.
                                            Text(
                                                text = track.title ?: "Untitled",
                                                style = MaterialTheme.typography.labelSmall.copy(
                                                    fontWeight = FontWeight.SemiBold,
                                                    color = SpotifyWhite
                                                ),
                                                maxLines = 1
                                            )
                                            Text(
                                                text = track.artist ?: "Unknown Artist",
                                                style = MaterialTheme.typography.labelSmall.copy(color = SpotifyGrey, fontSize = 9.sp),
                                                maxLines = 1
                                            )
                                        }
                                    }
                                }
                                
                                // Play All button
                                Button(
                                    onClick = PlayAllTracks(onPlayAll, recommendTracks),
                                    colors = ButtonDefaults.buttonColors(containerColor = SpotifyGreen, contentColor = SpotifyBlack),
                                    shape = RoundedCornerShape(18.dp),
                                    modifier = Modifier.fillMaxWidth().padding(top = 4.dp).height(32.dp),
                                    contentPadding = PaddingValues(vertical = 2.dp)
                                ) {
                                    Text(
                                        text = "Play All",
                                        style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Bold, fontSize = 10.sp)
                                    )
                                }
                            }
                        }
                    }
                }

                // The typing row is added after all messages, so it sits at the bottom of the list
                // while isLoading is true.
                if (isLoading) {
                    item {
                        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
                            Surface(
                                modifier = Modifier.clip(RoundedCornerShape(16.dp)),
                                color = Color(0xFF242424)
                            ) {
                                Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                                    CircularProgressIndicator(modifier = Modifier.size(16.dp), color = SpotifyGreen, strokeWidth = 2.dp)
                                    Spacer(modifier = Modifier.width(8.dp))
                                    Text("Typing...", style = MaterialTheme.typography.labelSmall.copy(color = SpotifyGrey))
                                }
                            }
                        }
                    }
                }
            }
        }

        // --- FOOTER INPUT CHAT AI ---
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 6.dp)
                .clip(RoundedCornerShape(24.dp))
                .border(1.dp, Color.White.copy(alpha = 0.15f), RoundedCornerShape(24.dp)),
            color = Color(0xFF1E1E1E)
        ) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 2.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The field is single-line, and its container and indicator colours are
                // transparent, so the surrounding rounded Surface alone draws the input's outline
                // and background. Each keystroke writes inputText, which also drives the send
                // button's enabled state.
                TextField(
                    value = inputText,
                    onValueChange = { inputText = it },
                    modifier = Modifier.weight(1f),
                    placeholder = {
                        Text(
                            "Ketik pesan AI...",
                            style = MaterialTheme.typography.bodySmall.copy(color = SpotifyGrey)
                        )
                    },
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = SpotifyWhite,
                        unfocusedTextColor = SpotifyWhite,
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        disabledContainerColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    ),
                    singleLine = true
                )
                // The button is enabled only for non-blank text while no reply is pending.
                // sendMessage repeats both checks after trimming, so "  hi  " is sent as "hi" and
                // an all-space input never reaches the request.
                IconButton(
                    onClick = { sendMessage(currentUser, coroutineScope, isLoadingState, messagesState, inputTextState, activeConvIdState, inputText) },
                    enabled = inputText.isNotBlank() && !isLoading,
                    modifier = Modifier.semantics { contentDescription = "Kirim" }
                ) {
                    Canvas(modifier = Modifier.size(24.dp)) {
                        // Path coordinates are on a 24-unit grid, scaled to the canvas size like
                        // the other icons.
                        val path = androidx.compose.ui.graphics.Path().apply {
                            // The send arrow is drawn on the 24-unit grid: its tip is at (21,12),
                            // its outer corners at (3,3) and (3,21), and a notch runs back to
                            // (15,12) between (3,10) and (3,14).
                            moveTo(3f, 21f)
                            lineTo(21f, 12f)
                            lineTo(3f, 3f)
                            lineTo(3f, 10f)
                            lineTo(15f, 12f)
                            lineTo(3f, 14f)
                            close()
                        }
                        // The factor size.width/24 maps grid units to pixels around the top-left
                        // corner. For example, a 24dp canvas at density 2 is 48px wide, the factor
                        // is 2, and the tip (21,12) lands at (42,24).
                        scale(size.width / 24f, pivot = Offset.Zero) {
                            // The colour repeats the button's enabled condition, so the arrow is
                            // green exactly when a tap would send.
                            drawPath(path, color = if (inputText.isNotBlank() && !isLoading) Color(0xFF1CB954) else Color.Gray)
                        }
                    }
                }
            }
        }
    }

    // --- RIWAYAT PERCAKAPAN DIALOG ---
    if (showHistoryDialog) {
        // Dismissing the dialog or tapping Tutup only hides it; the fetched list and the fetching
        // flag are left as they are.
        AlertDialog(
            onDismissRequest = { showHistoryDialog = false },
            confirmButton = {
                TextButton(
                    onClick = { showHistoryDialog = false }
                ) {
                    Text("Tutup", color = Color(0xFF1CB954))
                }
            },
            title = { Text("Riwayat AI Percakapan", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium) },
            text = {
                Box(modifier = Modifier.fillMaxWidth().heightIn(max = 350.dp)) {
                    // The dialog shows a spinner while isFetchingHistory is true, a placeholder
                    // when the list is empty, and otherwise the list. The new-chat row exists only
                    // in that last branch.
                    if (isFetchingHistory) {
                        Box(modifier = Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(color = SpotifyGreen)
                        }
                    } else if (convHistoryList.isEmpty()) {
                        Text("Belum ada riwayat percakapan.", color = SpotifyGrey, fontSize = 13.sp)
                    } else {
                        // ConvHistoryLazyList(...) returns a function that is invoked with this
                        // LazyListScope, so its rows are added to this same LazyColumn, ahead of
                        // the new-chat row.
                        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            // Rows come from ConvHistoryLazyList; the history button only opens this for a signed-in user.
                            if (currentUser != null) ConvHistoryLazyList(convHistoryListState, currentUser, coroutineScope, isLoadingState, activeConvIdState, messagesState, showHistoryDialogState).invoke(this)
                            
                            item {
                                Text(
                                    "Mulai Chat Baru",
                                    style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold, color = SpotifyGreen),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(vertical = 12.dp)
                                        .clickable {
                                            // This is the same reset as the header's new-chat
                                            // button, plus closing the dialog.
                                            activeConvId = null
                                            messages = emptyList()
                                            showHistoryDialog = false
                                        },
                                    textAlign = androidx.compose.ui.text.style.TextAlign.Center
                                )
                            }
                        }
                    }
                }
            },
            containerColor = Color(0xFF1E1E1E)
        )
    }
}

internal fun sendMessage(
    currentUser: User?,
    coroutineScope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    messages: MutableState<List<AIMessageItem>>,
    inputText: MutableState<String>,
    activeConvId: MutableState<String?>,
    text: String
) {
    // The raw input is trimmed once, and the trimmed text is what gets checked, shown in the
    // bubble and sent.
    val txt = text.trim()
    // A blank message, or one sent while a reply is pending, is dropped. Because isLoading is set
    // below on the caller's thread before the launch, a second tap cannot start a second request.
    if (txt.isEmpty() || isLoading.value) return

    // A null user or null id falls back to the fixed "GUEST" user id for the request.
    val efectiveUserId = currentUser?.id ?: "GUEST"
    
    // Tambahkan chat user
    val userMsg = AIMessageItem(
        id = "USR-${System.currentTimeMillis()}",
        role = "user",
        content = txt
    )
    // A new list (old plus userMsg) is assigned rather than changing the list in place. That is
    // what makes the state report a change, so the bubble appears at once, before the request
    // starts.
    messages.value = messages.value + userMsg
    // The input is cleared and isLoading is raised synchronously. This disables the send button
    // and shows the typing row, and the same isLoading holder is later passed to applySentMessage
    // or sendMessageError.
    inputText.value = ""
    isLoading.value = true

    // Network work runs on Dispatchers.IO; the state updates that follow it are switched back to
    // Main.
    coroutineScope.launch(Dispatchers.IO) {
        try {
            // conversation_id is read when the coroutine runs: null for a first message, otherwise
            // the id stored from the previous reply.
            val req = AIChatReq(
                user_id = efectiveUserId,
                message = txt,
                conversation_id = activeConvId.value
            )
            // Any exception thrown by chat, such as a network or parsing failure, skips the
            // remaining lines and goes to the catch block.
            val resp = AIApiClient.api.chat(req)
            // Storing the returned id links the next sendMessage to this conversation. For
            // example, a first send with null gets an id back, and the second send carries that
            // id.
            activeConvId.value = resp.conversation_id

            // The reply (text plus metadata.tracks) is appended as the server sent it, to the
            // list as it is when the reply arrives.
            withContext(Dispatchers.Main) { applySentMessage(resp, messages, isLoading) }
        } catch (e: Exception) {
            // On any exception, the messages and isLoading holders go to sendMessageError on Main.
            // activeConvId is left unchanged, so a later send continues the same conversation.
            withContext(Dispatchers.Main) { sendMessageError(messages, isLoading) }
        }
    }
}
