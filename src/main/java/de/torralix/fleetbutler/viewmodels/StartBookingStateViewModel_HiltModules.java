/*
 * Registers StartBookingStateViewModel with Hilt's view model lookup. KeyModule contributes the
 * fully qualified class name to a set of strings, and BindsModule binds the view model into a
 * ViewModel map under that same key. Renaming or moving the class means both strings must change
 * together.
 */
package de.torralix.fleetbutler.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StartBookingStateViewModel_HiltModules {
  private StartBookingStateViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "de.torralix.fleetbutler.viewmodels.StartBookingStateViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.torralix.fleetbutler.viewmodels.StartBookingStateViewModel")
    public abstract ViewModel binds(StartBookingStateViewModel vm);
  }
}
