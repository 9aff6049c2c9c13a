/*
 * Returns the activity's own viewModelStore on each call, as a function object that a view model
 * lookup can take.
 */
package de.torralix.fleetbutler.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class StartBookingStateViewModelStoreProducer(private val activity: ComponentActivity) :
    () -> ViewModelStore {

        override fun invoke(): ViewModelStore {
            return activity.viewModelStore
        }

}
