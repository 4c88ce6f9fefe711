/*
 * Sign is opposite to the enter offset, negative when forward, so a height of 1000 gives -350 or
 * 350.
 */
package com.belmedor.spotifyclone

// --- Custom transition offsets ---
internal class ExitScrollOffset(private val forward: Boolean) : (Int) -> Int {
    override fun invoke(fullHeight: Int): Int {
        val offsetAmount = (fullHeight * 0.35f).toInt()
        return if (forward) -offsetAmount else offsetAmount
    }
}
