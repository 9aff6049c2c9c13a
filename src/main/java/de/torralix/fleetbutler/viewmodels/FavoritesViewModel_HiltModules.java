/*
 * Registers FavoritesViewModel with Hilt's view model lookup. KeyModule adds its fully qualified
 * class name to the key set, and BindsModule maps the same string to the view model as a
 * ViewModel. The key string and the map key must match exactly.
 */
package de.torralix.fleetbutler.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FavoritesViewModel_HiltModules {
  private FavoritesViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "de.torralix.fleetbutler.viewmodels.FavoritesViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.torralix.fleetbutler.viewmodels.FavoritesViewModel")
    public abstract ViewModel binds(FavoritesViewModel vm);
  }
}
