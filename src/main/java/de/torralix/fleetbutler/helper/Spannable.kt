/*
 * Configures a SpannableBuilder through the given block, then sets its span and flags over the
 * first match of target.
 */
package de.torralix.fleetbutler.helper

import android.text.SpannableString

fun SpannableString.spanWith(target: String, apply: SpannableBuilder.() -> Unit) {
    val builder = SpannableBuilder().apply(apply)
    val start = this.indexOf(target)
    val end = start + target.length
    this.setSpan(builder.what, start, end, builder.flags)
}
