package de.torralix.fleetbutler.extensions

import com.ncorti.slidetoact.SlideToActView

/**
 * slidetoact 0.9.0 has no setIsAnimating: stopping the animation clears the one left on the slider.
 */
fun SlideToActView.setIsAnimating(isAnimating: Boolean) {
    // Passing true does nothing; only stopping has an effect.
    if (!isAnimating) clearAnimation()
}
