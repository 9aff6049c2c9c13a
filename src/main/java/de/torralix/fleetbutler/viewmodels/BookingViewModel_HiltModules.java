/*
 * Registers BookingViewModel with Hilt's view model lookup. KeyModule adds the fully qualified
 * class name to a set of strings, and BindsModule puts the view model into a ViewModel map under
 * that same string key. The two strings must stay identical for the lookup to work.
 */
package de.torralix.fleetbutler.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BookingViewModel_HiltModules {
  private BookingViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "de.torralix.fleetbutler.viewmodels.BookingViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.torralix.fleetbutler.viewmodels.BookingViewModel")
    public abstract ViewModel binds(BookingViewModel vm);
  }
}
