/*
 * Activity helpers for toolbar setup, a dimmed progress HUD, a liveness check and a notch margin.
 * Both toolbar-setup variants need a Toolbar with id toolbar in the layout, while
 * setupDefaultToolbarWithHome only uses an action bar that already exists.
 */
package de.torralix.fleetbutler.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window

import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.kaopiz.kprogresshud.KProgressHUD

import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.helper.PrintHelper

fun AppCompatActivity.setupToolbarWithHome(){
    setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
}

fun AppCompatActivity.setupToolbarWithoutHome(){
    setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    supportActionBar?.setDisplayHomeAsUpEnabled(false)
}

/**
 * Does nothing when no action bar is set, because of the safe call.
 */
fun AppCompatActivity.setupDefaultToolbarWithHome(){
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
}


/**
 * Only builds the HUD with a half-dimmed background and never shows it; the caller must show and
 * dismiss it.
 */
fun AppCompatActivity.setupGlobalProgressView(): KProgressHUD {
    return KProgressHUD.create(this)
        .setCustomView(ProgressBar(this))
        .setDimAmount(0.5f)
}


/**
 * A null receiver returns true before isFinishing or isDestroyed is read, so this can be called on
 * a nullable activity reference.
 */
fun Activity?.isNoMoreValid() = this == null || isFinishing || isDestroyed

// Pushes the toolbar below the display cutout; returns the applied top margin, or null without a cutout.
@SuppressLint("NewApi")
fun adjustToolbarMarginForNotch(window: Window, toolbarLayout: View): Int? {
    // Display cutouts exist from Android P on, so older versions always get null.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
        // A missing insets object or cutout returns null and leaves the margins unchanged;
        // otherwise the margin is the cutout's safe top inset plus PrintHelper.dpToPx(8).
        val notch = window.decorView.rootWindowInsets?.displayCutout?.safeInsetTop?.let {
            it + PrintHelper.dpToPx(8)
        } ?: return null
        // The view's layout params must be MarginLayoutParams, or this cast throws; the left,
        // right and bottom margins are reset to 0.
        val toolbarParams = toolbarLayout.layoutParams as ViewGroup.MarginLayoutParams
        toolbarParams.setMargins(0,notch,0,0)
        // Assigning the params back makes the view pick up the new margin.
        toolbarLayout.layoutParams = toolbarParams
        return notch
    }
    return null
}
