/*
 * View helpers that detect truncated TextView text, apply the theme's ripple drawables as
 * background or foreground, and set a fixed pixel width.
 */
package de.torralix.fleetbutler.extensions

import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

/**
 * Compares the laid-out text with the view's text; before the first layout pass there is no
 * layout, so the result is false.
 */
fun TextView.isEllipsized(): Boolean{
    val layout = this.layout ?: return false
    if (layout.text == null){
        return false
    }
    return layout.text?.toString() != text?.toString()
}

fun View.addBackgroundRipple() {
    val outValue = TypedValue()
    // Resolves the theme attribute to its drawable resource id, following references because
    // resolveRefs is true.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    setBackgroundResource(outValue.resourceId)
}

/**
 * The borderless variant lets the ripple extend past the view bounds.
 */
fun View.addBackgroundCircleRipple() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
    setBackgroundResource(outValue.resourceId)
}

fun View.addForegroundRipple() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    foreground = ContextCompat.getDrawable(context, outValue.resourceId)
}

fun View.addForegroundCircleRipple() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
    foreground = ContextCompat.getDrawable(context, outValue.resourceId)
}

/**
 * The view must already have layout params; assigning them back triggers a new layout with the
 * width in pixels.
 */
fun View.setWidth(widthInPx: Int){
    this.layoutParams =  this.layoutParams.apply { width = widthInPx }
}
