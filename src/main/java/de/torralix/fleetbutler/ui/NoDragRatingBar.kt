package de.torralix.fleetbutler.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RatingBar

import me.zhanghai.android.materialratingbar.MaterialRatingBar

/**
 * A wrapper for a MaterialRatingBar. Enables set to full stars only instead of partial.
 * Move events are consumed, so a MotionEvent does not change the underlying drag status.
 */
class NoDragRatingBar : MaterialRatingBar {
    var mNoDragRatingBarChangeListener: OnNoDragRatingBarChangeListener? = null

    /**
     * Forwards OnRatingBarChangeListener to an custom listener
     */
    interface OnNoDragRatingBarChangeListener {
        fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Listeners are reassigned on every measure pass, replacing any touch or change listener
        // set on the view from outside.
        setOnTouchListener(object : OnTouchListener {
            private var downXValue = 0f
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return if (event.action == MotionEvent.ACTION_DOWN) {
                    downXValue = event.x
                    false
                } else if (event.action == MotionEvent.ACTION_MOVE) {
                    // Move events are consumed so dragging never changes the stars while the
                    // finger is down.
                    true
                } else if (event.action == MotionEvent.ACTION_UP) {
                    val currentX = event.x
                    var raise = 0f
                    if (currentX < downXValue) {
                        raise = downXValue - currentX
                    } else if (currentX > downXValue) {
                        raise = currentX - downXValue
                    }
                    // A finger moving 10 pixels or more between down and up swallows the release,
                    // so a drag never sets a rating; a shorter move counts as a tap.
                    raise >= 10f
                } else {
                    false
                }
            }
        })
        onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
            if (fromUser) {
                // Rounds any partial rating picked by the user up to the next full star, e.g. 2.3
                // becomes 3.0.
                ratingBar.rating = Math.ceil(rating.toDouble()).toFloat()
            }
            // The custom listener gets the full star from the nested call fired by setting the
            // rating, then the full star again from this call.
            mNoDragRatingBarChangeListener?.onRatingChanged(ratingBar, ratingBar.rating, fromUser)
        }
    }

    /**
     * Sets listener.
     */
    fun setOnNoDragRatingBarChangeListener(listener: OnNoDragRatingBarChangeListener) {
        this.mNoDragRatingBarChangeListener = listener
    }
}
