/*
 * Declares the contract for holding a fragment's nullable view binding and binding it with a setup
 * callback.
 */
package de.torralix.fleetbutler.fragments

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

interface FragmentViewBindingHolder<T : ViewBinding> {
    val binding: T?

    fun initBinding(binding: T, fragment: Fragment, onBound: T.() -> Unit): View
}
