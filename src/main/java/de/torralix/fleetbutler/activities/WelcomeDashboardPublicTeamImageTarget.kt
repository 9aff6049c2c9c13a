/*
 * Glide target that puts a loaded team image into a CircleImageView and colors its border from the
 * team's color string, with the accent color as fallback. Failed or cleared loads leave the view
 * as it is.
 */
package de.torralix.fleetbutler.activities

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import de.hdodenhof.circleimageview.CircleImageView
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler_sdk.models.PublicTeam

/**
 * A Glide target that sets the response into the given [CircleImageView].
 */
class WelcomeDashboardPublicTeamImageTarget(private val image: CircleImageView, private val context: Context, private val publicTeam: PublicTeam) : CustomViewTarget<ImageView, Drawable>(image) {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        image.setImageDrawable(resource)
        val defaultColor = ContextCompat.getColor(context, R.color.colorAccent)
        // A null or empty color uses the accent. Any other value goes through Color.parseColor,
        // which accepts forms like #RRGGBB and throws IllegalArgumentException for other strings.
        val color = if (!TextUtils.isEmpty(publicTeam.color)) Color.parseColor(publicTeam.color) else defaultColor
        image.borderColor = color
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // don't set anything
    }

    protected override fun onResourceCleared(placeholder: Drawable?) {
        // won't be used
    }
}
