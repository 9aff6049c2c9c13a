/*
 * Shows user feedback in several forms: Alerter banners styled by EnumAlertContext, snackbars
 * anchored to a coordinator layout, toasts, a plain OK dialog and an animated success dialog that
 * closes itself. All entry points except the snackbar-with-action one accept a nullable activity
 * or context. When it is missing or finishing, they show nothing and return null. The snackbar
 * paths fall back when the layout has no view with id coordinator_layout. showSnackbar falls back
 * to showToast, and the action variant to ErrorHelper.
 */
package de.torralix.fleetbutler.helper

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.tapadoo.alerter.Alert
import com.tapadoo.alerter.Alerter
import de.torralix.fleetbutler.R

class AcknowledgementHelper {
    companion object {

        @JvmStatic
        fun showAcknowledgement(
            activity: Activity?,
            message: String,
            duration: Int?,
            alertContext: EnumAlertContext
        ): Alert? {
            // A missing or finishing activity yields null without showing anything.
            if (activity != null && !activity.isFinishing) {
                val builder = Alerter.create(activity)
                    .setText(message)
                    .enableSwipeToDismiss()
                    .setTextAppearance(R.style.AlertTextAppearance_Text_Custom)
                    .enableIconPulse(false)
                // NO_CONTEXT falls into the else branch and gets a dark background with no icon.
                when (alertContext) {
                    EnumAlertContext.SUCCESS -> {
                        builder.setBackgroundColorRes(R.color.successBackground)
                        builder.setIcon(R.drawable.ic_check_white)
                    }
                    EnumAlertContext.WARNING -> {
                        builder.setBackgroundColorRes(R.color.warningBackground)
                        builder.setIcon(R.drawable.ic_error_outline_white_24dp)
                    }
                    EnumAlertContext.FAILURE -> {
                        builder.setBackgroundColorRes(R.color.errorBackground)
                        builder.setIcon(R.drawable.ic_error_outline_white_24dp)
                    }
                    else -> {
                        builder.setBackgroundColorRes(R.color.colorTextDark)
                        builder.hideIcon()
                    }
                }
                // A null duration leaves Alerter's own default display time in place.
                duration?.let { builder.setDuration(it) }

                return builder.show()
            }
            return null
        }

        @JvmStatic
        fun showSnackbar(activity: Activity?, message: String, duration: Int): Snackbar? {
            // Requires a CoordinatorLayout with id coordinator_layout in the activity's layout;
            // otherwise execution falls through to the toast fallback.
            activity?.findViewById<CoordinatorLayout>(R.id.coordinator_layout)?.let {
                // LENGTH_LONG is only the initial value; the caller's duration replaces it before
                // show.
                val snackbar = Snackbar.make(it, message, Snackbar.LENGTH_LONG)
                val textView = snackbar.view.findViewById<TextView>(R.id.snackbar_text)
                snackbar.view.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorTextDark))
                // Unlimited lines and no ellipsizing let long messages appear in full instead of
                // being cut to the default line count.
                textView?.maxLines = Int.MAX_VALUE
                textView?.ellipsize = null
                textView?.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.colorPrimary
                    )
                )
                snackbar.duration = duration
                snackbar.show()

                return snackbar
            }

            // Could not find a necessary view for a Snackbar, fallback to a regular toast
            showToast(activity, message, duration)
            // With a null activity the toast fallback does nothing either, and null is returned in
            // both fallback cases.
            return null
        }

        @JvmStatic
        fun showToast(context: Context?, message: String, duration: Int) {
            context?.let {
                // Posting to the main looper lets this be called from background threads, and the
                // application context keeps the toast independent of the caller's lifecycle.
                Handler(Looper.getMainLooper()).post {
                    val toast = Toast.makeText(context.applicationContext, message, Toast.LENGTH_LONG)
                    // The LENGTH_LONG passed to makeText is overwritten by the caller's duration.
                    toast.duration = duration
                    toast.show()
                }
            }
        }

        @JvmStatic
        fun showAlertDialog(context: Activity?, titleText: String, contentText: String): AlertDialog? {
            // An empty content text suppresses the dialog entirely and returns null, while an
            // empty title is still allowed.
            if (contentText != "" && context != null && !context.isFinishing) {
                return MaterialAlertDialogBuilder(context, R.style.WhiteLabelAlertDialog)
                    .setTitle(titleText)
                    .setMessage(contentText)
                    .setPositiveButton(android.R.string.ok) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
            return null
        }

        @JvmStatic
        fun showSuccessDialog(context: Activity?, successText: String, dismissListener: DialogInterface.OnDismissListener?): MaterialDialog? {
            if (context != null && !context.isFinishing) {
                // Inflated without a parent; the text and animated check-mark background are
                // filled in and the animation started before the dialog is shown.
                val animatedCheckMarkView = LayoutInflater.from(context).inflate(R.layout.layout_feedback_checkmark, null)
                animatedCheckMarkView?.findViewById<TextView>(R.id.text)?.text = successText
                val image = animatedCheckMarkView?.findViewById<ImageView>(R.id.image)
                image?.setBackgroundResource(R.drawable.animated_check_mark)
                (image?.background as AnimatedVectorDrawable).start()

                val successDialog = MaterialDialog(context)
                    .customView(view = animatedCheckMarkView)
                    .show {
                        // Auto-closes after 2000 ms, skipping the dismiss if the activity is
                        // finishing or destroyed by then so no dialog is touched on a dead window.
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (!context.isFinishing && !context.isDestroyed) {
                                this.dismiss()
                            }
                        }, 2000)
                        // Forwards every dismissal, whether timed or user-triggered, to the
                        // optional listener.
                        onDismiss {
                            dismissListener?.onDismiss(it)
                        }
                    }
                    .noAutoDismiss()

                return successDialog
            }
            return null
        }

        @JvmStatic
        fun showSnackbarAction(activity: Activity, message: String, action: String, onClickListener: View.OnClickListener) {
            // Without the coordinator layout the message is routed to ErrorHelper.onApiError with
            // the application context instead of a snackbar.
            activity.findViewById<CoordinatorLayout>(R.id.coordinator_layout)?.let {
                // LENGTH_INDEFINITE keeps the snackbar visible until the action is used or it is
                // dismissed.
                val snackbar = Snackbar.make(it, message, Snackbar.LENGTH_INDEFINITE)
                snackbar.setAction(action, onClickListener)
                snackbar.view.findViewById<TextView>(R.id.snackbar_text)?.apply {
                    maxLines = Int.MAX_VALUE
                    ellipsize = null
                }
                snackbar.show()
            } ?: ErrorHelper.onApiError(activity.applicationContext, message)
        }
    }

    enum class EnumAlertContext {
        SUCCESS, WARNING, FAILURE, NO_CONTEXT
    }
}
