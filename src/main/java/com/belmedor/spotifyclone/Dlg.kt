package com.belmedor.spotifyclone

/**
 * Which of the profile dialogs is open; NONE when none is.
 */
internal enum class Dlg {
    NONE,
    AUTH,
    FRIEND,
    JAM,
    BANNER,
    THEME,
    DEVICES
}
