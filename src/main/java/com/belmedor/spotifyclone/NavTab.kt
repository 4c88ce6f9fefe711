/*
 * The tabs the screen switches between; MainActivity always starts on HOME.
 */
package com.belmedor.spotifyclone

enum class NavTab {
    HOME, SEARCH, LIBRARY, TANYA_AI, PROFILE
}
