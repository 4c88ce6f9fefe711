/*
 * Hosts the profile tab. A single dlg state decides which AlertDialog, if any, is drawn over the
 * list. Rows and buttons only change dlg, often through guard, which routes guests to the AUTH
 * dialog. The dialogs read local text states and report results through the on* callbacks. User
 * data, friends, devices, jam and theme settings all arrive as parameters, so the only state kept
 * here is UI state: dialog choice, typed text, login fields, and the canvas strokes with their pen
 * color.
 */
package com.belmedor.spotifyclone

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage

/** Opens the wanted dialog with an empty text field; without a signed-in user the AUTH dialog opens instead. */
internal fun guard(user: User?, dlg: MutableState<Dlg>, text: MutableState<String>, target: Dlg) {
    if (user == null) {
        // The target is not stored, so after signing in a guest has to tap the row again.
        dlg.value = Dlg.AUTH
    } else {
        // FRIEND, BANNER and JAM share one text state, so clearing it first makes each guarded
        // dialog open with an empty field.
        text.value = ""
        dlg.value = target
    }
}

/**
 * Pairs a swatch color with its spoken name. The name becomes the swatch's content description,
 * and equality with paintColor picks which swatch is drawn larger.
 */
private val paintColors = listOf(Color.White to "Putih", spotifyGreen to "Hijau", Color.Red to "Merah", Color(0xFF0A84FF) to "Biru", Color.Yellow to "Kuning")

/**
 * Profile tab: header (user and banner, or a guest prompt), the rows that open the friend, banner,
 * jam, theme and device dialogs, the friends list, the paint canvas and the login / logout button.
 */
@Composable
fun ProfileScreen(
    currentUser: User?,
    friends: List<User>,
    jamRoom: String?,
    jamMembers: Int,
    currentTheme: String,
    glassCards: Boolean,
    glassButtons: Boolean,
    glassPlayer: Boolean,
    onLogin: (String, String, String?) -> Unit,
    onLogout: () -> Unit,
    onAddFriend: (String) -> Unit,
    onUpdateBanner: (String) -> Unit,
    onCreateJamRoom: (String) -> Unit,
    onLeaveJamRoom: () -> Unit,
    onThemeChange: (String) -> Unit,
    onCustomBgChange: (String) -> Unit,
    onGlassCardsChange: (Boolean) -> Unit,
    onGlassButtonsChange: (Boolean) -> Unit,
    onGlassPlayerChange: (Boolean) -> Unit,
    devices: List<UserDevice>,
    activeDeviceId: String?,
    onLogoutDevice: (String) -> Unit
) {
    // Dlg.NONE means no dialog. This state, like the others here, survives recomposition only
    // while ProfileScreen stays in composition.
    val dlg = remember { mutableStateOf(Dlg.NONE) }
    // One buffer shared by the friend, banner, jam and theme dialogs.
    val text = remember { mutableStateOf("") }
    // The login fields are not reset when the dialog closes, so reopening it shows the last entry.
    val username = remember { mutableStateOf("") }
    val pass = remember { mutableStateOf("") }
    val displayName = remember { mutableStateOf("") }
    // Switches the AUTH dialog between sign-in and sign-up. It drives the title, the display-name
    // field, the confirm label and onLogin's third argument.
    val register = remember { mutableStateOf(false) }
    // A snapshot list, so adding a stroke redraws the canvas and updates its stroke-count state
    // description.
    val paintLines = remember { mutableStateListOf<DrawLine>() }
    val paintColor = remember { mutableStateOf(Color.White) }
    // Glass mode replaces the green container with 18% white. The same colors serve the header
    // button and the AUTH confirm button, whose labels set black text themselves.
    val buttonColors = ButtonDefaults.buttonColors(containerColor = if (glassButtons) Color.White.copy(alpha = 0.18f) else spotifyGreen)

    // The bottom padding adds 120 dp of scroll room after the last item.
    LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = 120.dp)) {
        item {
            if (currentUser != null) {
                Box(modifier = Modifier.fillMaxWidth().height(180.dp).background(Brush.verticalGradient(listOf(spotifyGreen.copy(alpha = 0.6f), spotifyDarkBg)))) {
                    // With banner_url set, the image covers the gradient. matchParentSize fills
                    // the 180 dp box without changing its size, and with no URL the gradient stays
                    // visible.
                    currentUser.banner_url?.let { AsyncImage(model = it, contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.matchParentSize()) }
                    Column(modifier = Modifier.align(Alignment.BottomStart).padding(16.dp)) {
                        Text(currentUser.display_name, color = spotifyWhite, fontSize = 28.sp, fontWeight = FontWeight.Bold)
                        Text("@${currentUser.username}", color = spotifyGrey, fontSize = 13.sp)
                    }
                    TextButton(onClick = ProfileBannerGuard(currentUser, dlg, text), modifier = Modifier.align(Alignment.TopEnd), content = ProfileComposables.bannerLabel)
                }
            } else {
                Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    Text("Kamu belum masuk", color = spotifyWhite, fontSize = 24.sp, fontWeight = FontWeight.Bold)
                    Text("Masuk atau daftar untuk berteman, ikut Jam dan memakai semua perangkatmu.", color = spotifyGrey, fontSize = 13.sp)
                }
            }
            // One button serves both states; its label is chosen by whether currentUser is null.
            Button(onClick = ProfileLogoutAction(currentUser, onLogout, dlg), colors = buttonColors, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                Text(if (currentUser == null) "Masuk / Daftar" else "Keluar dari Akun", color = Color.Black, fontWeight = FontWeight.Bold)
            }
        }
        item { ProfileRow("Tambah Teman", "${friends.size} teman", glassCards, ProfileFriendGuard(currentUser, dlg, text)) }
        // Example subtitle: room "abc" with 3 members reads "abc · 3 anggota".
        item { ProfileRow("Jam Session", if (jamRoom != null) "$jamRoom · $jamMembers anggota" else "Dengarkan bareng teman", glassCards) { guard(currentUser, dlg, text, Dlg.JAM) } }
        // The handler receives only dlg, so the theme dialog opens for guests too and its shared
        // text is not cleared.
        item { ProfileRow("Tema & Liquid Glass Studio", "Tema aktif: $currentTheme", glassCards, ProfileThemeOpen(dlg)) }
        item { ProfileRow("Perangkat", "${devices.size} perangkat", glassCards, ProfileDevicesGuard(currentUser, dlg, text)) }
        // The "Teman" header and the friend items are added only when there is at least one
        // friend.
        if (friends.isNotEmpty()) {
            item { Text("Teman", color = spotifyWhite, fontSize = 20.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) }
            // Item keys are derived from each friend's id.
            items(friends.size, key = ProfileScreenItemKey({ (it as User).id }, friends), contentType = ProfileScreenItemContentType(ProfileScreenItemKeyNull, friends)) { i ->
                Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)) {
                    Text(friends[i].display_name, color = spotifyWhite, fontWeight = FontWeight.SemiBold)
                    Text("@${friends[i].username}", color = spotifyGrey, fontSize = 12.sp)
                }
            }
        }
        item {
            Text("Kanvas", color = spotifyWhite, fontSize = 20.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
            // Both the stroke count in semantics and the drawing read paintLines, so they stay in
            // step. pointerInput(Unit) installs the drag handler once; it keeps working because it
            // holds the remembered state objects rather than their values.
            Canvas(
                modifier = Modifier.fillMaxWidth().height(220.dp).padding(horizontal = 16.dp).clip(RoundedCornerShape(8.dp)).background(spotifyCardBg)
                    .semantics { contentDescription = "Kanvas Lukis"; stateDescription = "${paintLines.size} garis" }
                    .pointerInput(Unit) { paintDrag(paintLines, paintColor) },
                onDraw = drawPaintLines(paintLines)
            )
            Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                // The selected swatch is drawn at 32 dp and the others at 26 dp; selection is
                // decided by color equality.
                paintColors.forEach { (c, name) ->
                    Box(modifier = Modifier.size(if (paintColor.value == c) 32.dp else 26.dp).clip(CircleShape).background(c).semantics { contentDescription = name }.clickable(onClick = ProfilePaintColorPick(c, paintColor)))
                }
                // The handler receives only paintLines, so the chosen pen color is kept.
                TextButton(onClick = ProfilePaintClear(paintLines), content = ProfileComposables.clearLabel)
            }
        }
    }

    // Reading dlg.value here makes any change to dlg recompose this block and swap the dialog.
    when (dlg.value) {
        // Confirm trims username and display name but passes the password as typed. Display name
        // is sent only in register mode, otherwise null. The dialog closes right after onLogin,
        // whatever its outcome.
        Dlg.AUTH -> AlertDialog(
            onDismissRequest = dialogDismissHandler(dlg),
            title = { Text(if (register.value) "Daftar Akun" else "Masuk Akun", color = spotifyWhite, fontWeight = FontWeight.Bold) },
            text = {
                Column {
                    // The display-name field exists only in register mode.
                    if (register.value) OutlinedTextField(value = displayName.value, onValueChange = textChangeHandler(displayName), label = ProfileComposables.displayNameLabel, singleLine = true)
                    OutlinedTextField(value = username.value, onValueChange = ProfileTextFieldUpdate(username), label = ProfileComposables.usernameLabel, singleLine = true)
                    OutlinedTextField(value = pass.value, onValueChange = ProfilePassUpdate(pass), label = ProfileComposables.passwordLabel, singleLine = true, visualTransformation = PasswordVisualTransformation())
                    TextButton(onClick = ProfileToggleRegister(register), content = { ProfileRegisterLabel(register).invoke(this) })
                }
            },
            confirmButton = {
                Button(onClick = { onLogin(username.value.trim(), pass.value, if (register.value) displayName.value.trim() else null); dlg.value = Dlg.NONE }, colors = buttonColors) {
                    Text(if (register.value) "Daftar" else "Masuk", color = Color.Black, fontWeight = FontWeight.Bold)
                }
            },
            dismissButton = { TextButton(onClick = ProfileDismissDialog(dlg), content = ProfileComposables.authCancelLabel) },
            shape = RoundedCornerShape(20.dp), containerColor = Color(0xFF1E1E1E)
        )
        // One dialog serves three purposes; the title, placeholder and confirm label all branch on
        // dlg.value.
        Dlg.FRIEND, Dlg.BANNER, Dlg.JAM -> AlertDialog(
            onDismissRequest = dialogDismissHandler(dlg),
            title = { Text(when (dlg.value) { Dlg.FRIEND -> "Tambah Teman"; Dlg.BANNER -> "Ubah Banner"; else -> "Jam Session" }, color = spotifyWhite, fontWeight = FontWeight.Bold) },
            text = {
                if (dlg.value == Dlg.JAM && jamRoom != null) {
                    // When a room is already joined, the JAM dialog shows its status instead of a
                    // text field.
                    Text("Room: $jamRoom\n$jamMembers anggota terhubung", color = spotifyWhite)
                } else {
                    OutlinedTextField(value = text.value, onValueChange = ProfileDialogTextUpdate(text), singleLine = true, placeholder = {
                        Text(when (dlg.value) { Dlg.FRIEND -> "ID atau username"; Dlg.BANNER -> "URL gambar banner"; else -> "Nama room (kosong = global-jam)" }, color = spotifyGrey, fontSize = 12.sp)
                    })
                }
            },
            confirmButton = { TextButton(onClick = ProfileDialogConfirm(onAddFriend, onUpdateBanner, jamRoom, onLeaveJamRoom, onCreateJamRoom, dlg, text), content = { ProfileJamActionLabel(jamRoom, dlg).invoke(this) }) },
            dismissButton = { TextButton(onClick = ProfileDismissDialog(dlg)) { with(CancelButtonText) { Content() } } },
            shape = RoundedCornerShape(20.dp), containerColor = Color(0xFF1E1E1E)
        )
        // The content scrolls because three theme buttons, a URL field, two actions and three
        // switches can outgrow the dialog's height.
        Dlg.THEME -> AlertDialog(
            onDismissRequest = dialogDismissHandler(dlg),
            title = ProfileComposables.themeDialogTitle,
            text = {
                Column(modifier = Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Text("Tema aktif: $currentTheme", color = spotifyGrey, fontSize = 12.sp)
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        // Only the Spotify button sets its container color; the other two keep the
                        // Button defaults.
                        Button(onClick = ProfileThemeSpotify(onThemeChange, dlg), colors = ButtonDefaults.buttonColors(containerColor = spotifyGreen), content = ProfileComposables.spotifyThemeLabel)
                        Button(onClick = ProfileThemeIos26(onThemeChange, dlg), content = ProfileComposables.ios26ThemeLabel)
                        Button(onClick = ProfileThemeHyperos(onThemeChange, dlg), content = ProfileComposables.hyperOsThemeLabel)
                    }
                    // This field edits the same text buffer as the other dialogs, which
                    // ProfileCustomBgConfirm receives on apply.
                    OutlinedTextField(value = text.value, onValueChange = textChangeHandler(text), singleLine = true, placeholder = ProfileComposables.imageUrlPlaceholder)
                    Row {
                        TextButton(onClick = ProfileCustomBgConfirm(onCustomBgChange, text, dlg), content = ProfileComposables.applyLabel)
                        TextButton(onClick = ProfileCustomBgReset(onCustomBgChange, dlg), content = ProfileComposables.resetLabel)
                    }
                    // Each switch shows its parameter value, so it moves only once the caller
                    // feeds the changed value back in.
                    GlassSwitch("Glass Cards", glassCards, onGlassCardsChange)
                    GlassSwitch("Glass Buttons", glassButtons, onGlassButtonsChange)
                    GlassSwitch("Glass Player", glassPlayer, onGlassPlayerChange)
                }
            },
            confirmButton = { TextButton(onClick = ProfileDismissDialog(dlg), content = ProfileComposables.closeLabel) },
            shape = RoundedCornerShape(20.dp), containerColor = Color(0xFF1E1E1E)
        )
        Dlg.DEVICES -> AlertDialog(
            onDismissRequest = dialogDismissHandler(dlg),
            title = { Text("Perangkat Terhubung", color = spotifyWhite, fontWeight = FontWeight.Bold) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The empty message is shown together with the loop below, which then draws
                    // nothing.
                    if (devices.isEmpty()) Text("Belum ada perangkat", color = spotifyGrey)
                    devices.forEach { d ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Column(modifier = Modifier.weight(1f)) {
                                Text(d.device_name, color = spotifyWhite, fontSize = 14.sp)
                                // Null fields are dropped before joining. Example: type "Android"
                                // with no IP or last_active gives just "Android".
                                Text(listOfNotNull(d.device_type, d.ip_address, d.last_active).joinToString(" · "), color = spotifyGrey, fontSize = 11.sp)
                            }
                            // The device matching activeDeviceId gets a label instead of a remove
                            // button, so the current device cannot be logged out from this list.
                            if (d.id == activeDeviceId) Text("Perangkat ini", color = spotifyGreen, fontSize = 11.sp, fontWeight = FontWeight.Bold)
                            else TextButton(onClick = ProfileScreenLogoutDeviceAction(onLogoutDevice, d), content = ProfileComposables.removeDeviceLabel)
                        }
                    }
                }
            },
            confirmButton = { TextButton(onClick = ProfileDismissDialog(dlg), content = ProfileComposables.closeLabel) },
            shape = RoundedCornerShape(20.dp), containerColor = Color(0xFF1E1E1E)
        )
        // With no dialog chosen, nothing is drawn over the list.
        Dlg.NONE -> Unit
    }
}

@Composable
private fun ProfileRow(title: String, subtitle: String, glass: Boolean, onClick: () -> Unit) {
    // The first padding spaces the rows apart outside the glass and click area. The 14 dp padding
    // comes after them, so it sits inside: the text is inset and the whole padded box takes taps.
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp).liquidGlassRow(glass).iosBouncyClick(onClick = onClick).padding(14.dp)) {
        Text(title, color = spotifyWhite, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        Text(subtitle, color = spotifyGrey, fontSize = 12.sp)
    }
}

@Composable
private fun GlassSwitch(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) takes the free width, which pushes the switch to the row's end.
        Text(label, color = spotifyWhite, fontSize = 13.sp, modifier = Modifier.weight(1f))
        // The content description repeats the label so screen readers name the switch, which is a
        // separate node from the Text.
        Switch(checked = checked, onCheckedChange = onChange, modifier = Modifier.semantics { contentDescription = label })
    }
}
