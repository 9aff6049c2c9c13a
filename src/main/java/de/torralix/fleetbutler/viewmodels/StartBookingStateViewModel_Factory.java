/*
 * Creates StartBookingStateViewModel, which takes no dependencies. create hands out a single
 * shared factory, while get and newInstance each build a new view model.
 */
package de.torralix.fleetbutler.viewmodels;

import dagger.internal.Factory;

public final class StartBookingStateViewModel_Factory implements Factory<StartBookingStateViewModel> {
  @Override
  public StartBookingStateViewModel get() {
    return newInstance();
  }

  public static StartBookingStateViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StartBookingStateViewModel newInstance() {
    return new StartBookingStateViewModel();
  }

  /**
   * The holder class is loaded only on first use of create, which creates the shared factory
   * lazily.
   */
  private static final class InstanceHolder {
    private static final StartBookingStateViewModel_Factory INSTANCE = new StartBookingStateViewModel_Factory();
  }
}
