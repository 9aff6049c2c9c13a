/*
 * Dagger factory that creates a new RemoteData on each get call from whatever Context the provider
 * returns; create only wraps the provider, and newInstance builds from a given Context.
 */
package de.torralix.fleetbutler.data.remote;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteData_Factory implements Factory<RemoteData> {
  private final Provider<Context> contextProvider;

  public RemoteData_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RemoteData get() {
    return newInstance(contextProvider.get());
  }

  public static RemoteData_Factory create(Provider<Context> contextProvider) {
    return new RemoteData_Factory(contextProvider);
  }

  public static RemoteData newInstance(Context context) {
    return new RemoteData(context);
  }
}
