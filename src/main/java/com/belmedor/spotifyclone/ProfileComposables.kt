/*
 * Supplies the profile screen's labels as ready-made composable values that ProfileScreen passes
 * straight into content, title, label and placeholder slots. They come in two shapes. RowScope
 * receivers go into Button and TextButton content. Plain no-argument lambdas go into AlertDialog
 * titles and OutlinedTextField labels or placeholders. A label either sets its color from the
 * palette names or an explicit Color, or passes none and inherits the color of the slot that hosts
 * it. Font sizes fall into a few bands: 11 sp for the theme-dialog and device controls, 12 sp for
 * field labels and small green actions, 13 sp for the small cancel, and default elsewhere.
 */
package com.belmedor.spotifyclone

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Internal singleton holding the composable lambdas used by the profile screen.
 */
internal object ProfileComposables {
  /**
   * Each value is one lambda instance, built when the object is first accessed and then reused by
   * every caller. The ones with a RowScope receiver can only be invoked from a Row-scoped slot.
   */
  /**
   * The RowScope receiver lets this fill Row-based content slots, such as a button's.
   */
  internal val createButtonLabel: @Composable() (RowScope.() -> Unit) = { Text("Buat", color = Color.Black, fontWeight = FontWeight.Bold) }
  /**
   * Takes RowScope to fit a button's row content; identical to authCancelLabel.
   */
  internal val createCancelLabel: @Composable() (RowScope.() -> Unit) = {
    Text("Batal", color = spotifyGrey)
  }
  /**
   * Bold spotifyWhite at default size sets this apart from the 12.sp labels.
   */
  internal val createPlaylistTitle: @Composable() (() -> Unit) = {
    Text("Buat Playlist Baru", color = spotifyWhite, fontWeight = FontWeight.Bold)
  }
  /**
   * Uses 12.sp like the other field labels; keep these sizes matched.
   */
  internal val playlistTitleLabel: @Composable() (() -> Unit) = {
    Text("Judul Playlist", fontSize = 12.sp)
  }
  /**
   * Same 12.sp label size as the other field labels in this group.
   */
  internal val descriptionLabel: @Composable() (() -> Unit) = {
    Text("Deskripsi (Opsional)", fontSize = 12.sp)
  }
  /**
   * Same green, 12.sp, bold style as createNewLabel; change both to keep them
   * matching.
   */
  internal val restoreLabel: @Composable() (RowScope.() -> Unit) = {
    Text("Pulihkan", color = spotifyGreen, fontSize = 12.sp, fontWeight = FontWeight.Bold)
  }
  /**
   * Green bold 12.sp matches restoreLabel; RowScope parameter fits a button's row
   * content.
   */
  internal val createNewLabel: @Composable() (RowScope.() -> Unit) = {
    Text("+ Buat Baru", color = spotifyGreen, fontSize = 12.sp, fontWeight = FontWeight.Bold)
  }
  /**
   * The only RowScope label here in spotifyWhite; the others use grey or green.
   */
  internal val bannerLabel: @Composable() (RowScope.() -> Unit) = {
    Text("Banner", color = spotifyWhite)
  }
  /**
   * Green like the Pulihkan and + Buat Baru labels, but at default size and weight.
   */
  internal val applyLabel: @Composable() (RowScope.() -> Unit) = {
    Text("Terapkan", color = spotifyGreen)
  }
  /**
   * RowScope parameter fits a button's row content; drawn in spotifyGrey like the Batal labels.
   */
  internal val resetLabel: @Composable() (RowScope.() -> Unit) = {
    Text("Reset", color = spotifyGrey)
  }
  /**
   * This title has no RowScope receiver, so it fits any composable slot, not just a Row.
   */
  internal val themeDialogTitle: @Composable() (() -> Unit) = {
    Text(text = "Tema & Liquid Glass Studio",
        color = spotifyWhite,
        fontWeight = FontWeight.Bold)
  }
  /**
   * Black text is set because ProfileScreen puts this label on the one theme button given a
   * spotifyGreen container. The default content color is not relied on for contrast there.
   */
  internal val spotifyThemeLabel: @Composable() (RowScope.() -> Unit) = {
    Text(text = "Spotify", color = Color.Black, fontSize = 11.sp)
  }
  /**
   * No color is passed here or in the next label, so both take it from the surrounding text style
   * or content color.
   */
  internal val ios26ThemeLabel: @Composable() (RowScope.() -> Unit) = {
    Text(text = "iOS 26", fontSize = 11.sp)
  }
  /**
   * All three theme labels use 11 sp so they fit side by side in the theme dialog's 6 dp-spaced
   * row. This one's button keeps the default Button colors.
   */
  internal val hyperOsThemeLabel: @Composable() (RowScope.() -> Unit) = {
    Text(text = "HyperOS 3", fontSize = 11.sp)
  }
  /**
   * The explicit red sets this 11.sp label apart from the neutral ones above.
   */
  internal val clearLabel: @Composable() (RowScope.() -> Unit) = {
    Text(text = "Hapus", color = Color.Red, fontSize = 11.sp)
  }
  /**
   * Fills the OutlinedTextField placeholder slot, which takes no RowScope. It is shown only while
   * the field's value is empty.
   */
  internal val imageUrlPlaceholder: @Composable() (() -> Unit) = {
    Text(text = "https://images...", color = spotifyGrey, fontSize = 11.sp)
  }
  /**
   * Both the theme and the devices dialogs use this as their confirm button, so editing it changes
   * both.
   */
  internal val closeLabel: @Composable() (RowScope.() -> Unit) = {
    Text(text = "Tutup", color = spotifyGreen)
  }
  /**
   * A coral red of its own, unlike the named spotifyGrey and spotifyWhite used
   * elsewhere.
   */
  internal val removeDeviceLabel: @Composable() (RowScope.() -> Unit) = {
    Text(
      "Keluarkan",
      color = Color(0xFFFF6B6B),
      fontSize = 11.sp,
      fontWeight = FontWeight.Bold
    )
  }
  /**
   * Uses shared spotifyGrey at 13 sp; weight stays at the text style default.
   */
  internal val smallCancelLabel: @Composable() (RowScope.() -> Unit) = { Text("Batal", color = spotifyGrey, fontSize = 13.sp) }
  /**
   * 12.sp matches the other field labels; change them together for consistency.
   */
  internal val displayNameLabel: @Composable() (() -> Unit) = {
    Text("Nama Tampilan", fontSize = 12.sp)
  }
  /**
   * Field label at 12.sp, the same size as the other profile labels.
   */
  internal val usernameLabel: @Composable() (() -> Unit) = {
    Text("Username", fontSize = 12.sp)
  }
  /**
   * Shares the 12.sp label size used by the sibling field labels.
   */
  internal val passwordLabel: @Composable() (() -> Unit) = {
    Text("Password", fontSize = 12.sp)
  }
  /**
   * Same text and colour as createCancelLabel, so change both together.
   */
  internal val authCancelLabel: @Composable() (RowScope.() -> Unit) = {
    Text("Batal", color = spotifyGrey)
  }
}
