/*
 * Describes a list item's layout and view type, with an optional data-binding hook.
 */
package de.torralix.fleetbutler.viewmodels

import androidx.databinding.ViewDataBinding

interface ItemViewModel {
    val viewType : Int
        get() = 0

    val layoutId: Int

    fun setDataBinding(dataBinding: ViewDataBinding) {}
}
