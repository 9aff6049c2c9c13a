/*
 * Hides a bottom sheet only when it is hideable and not already hidden; otherwise its state is
 * left alone.
 */
package de.torralix.fleetbutler.extensions

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

fun BottomSheetBehavior<View>.setHidden(){
    if (this.state != BottomSheetBehavior.STATE_HIDDEN && this.isHideable) {
        this.state = BottomSheetBehavior.STATE_HIDDEN
    }
}
