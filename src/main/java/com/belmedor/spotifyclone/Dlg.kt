package com.belmedor.spotifyclone

/**
 * Private at top level, so only code in this file can use it.
 */
private enum class Dlg {
    NONE,
    AUTH,
    FRIEND,
    JAM,
    BANNER,
    THEME,
    DEVICES
}
