package de.torralix.fleetbutler;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import de.torralix.fleetbutler.activities.BookingDetailsActivity_GeneratedInjector;
import de.torralix.fleetbutler.activities.FavoritesActivity_GeneratedInjector;
import de.torralix.fleetbutler.activities.StartBookingStateActivity_GeneratedInjector;
import de.torralix.fleetbutler.fragments.FavoritesFragment_GeneratedInjector;

/**
 * The components of the Hilt graph, written by hand in place of Hilt's processor output (see
 * DaggerFleetbutlerApplication_HiltComponents_SingletonC). One application-wide component holds the
 * singletons and injects every entry point; an entry point's own instance stands for the context
 * that activity- and fragment-level bindings use.
 */
public final class FleetbutlerApplication_HiltComponents {
  /**
   * Only a holder for the component types; never instantiated.
   */
  private FleetbutlerApplication_HiltComponents() {
  }

  public interface SingletonC extends FleetbutlerApplication_GeneratedInjector,
      BookingDetailsActivity_GeneratedInjector,
      FavoritesActivity_GeneratedInjector,
      StartBookingStateActivity_GeneratedInjector,
      FavoritesFragment_GeneratedInjector {
    /**
     * Builds the graph's view models (those with a *_HiltModules key) with their dependencies;
     * any other view model class goes to the delegate.
     */
    ViewModelProvider.Factory viewModelFactory(ViewModelProvider.Factory delegate);
  }

  /**
   * The component of the running application; entry points must run in the @HiltAndroidApp
   * application, as with Hilt.
   */
  public static SingletonC singletonC(Context context) {
    // Goes through the application context, so any activity or service context finds the same
    // component.
    Context application = context.getApplicationContext();
    // Fails fast when the application is not the Hilt one, instead of a ClassCastException later.
    if (!(application instanceof GeneratedComponentManager)) {
      throw new IllegalStateException(
          "Hilt entry points must be attached to an @HiltAndroidApp Application. Found: " + application);
    }
    // The cast relies on generatedComponent() returning the SingletonC built in
    // Hilt_FleetbutlerApplication.
    return (SingletonC) ((GeneratedComponentManager<?>) application).generatedComponent();
  }
}
