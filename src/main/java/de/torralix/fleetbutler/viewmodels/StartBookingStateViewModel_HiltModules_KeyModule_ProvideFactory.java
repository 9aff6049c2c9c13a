/*
 * Exposes the StartBookingStateViewModel key string from KeyModule.provide as a Dagger Factory of
 * String, with create always returning one shared instance.
 */
package de.torralix.fleetbutler.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StartBookingStateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StartBookingStateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The null check makes a null from the module method fail at once instead of placing null in
    // the key set.
    return Preconditions.checkNotNullFromProvides(StartBookingStateViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final StartBookingStateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StartBookingStateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
