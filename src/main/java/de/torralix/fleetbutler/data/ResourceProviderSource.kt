/*
 * Resolves Android string, drawable and color resource ids for callers that are kept independent
 * of a Context.
 */
package de.torralix.fleetbutler.data

import android.graphics.drawable.Drawable

interface ResourceProviderSource {
    fun getString(stringResId: Int): String
    fun getString(
        stringResId: Int,
        vararg formatArgs: Any?
    ): String

    fun getDrawable(drawableResId: Int): Drawable?

    fun getColor(colorResId: Int): Int
}
