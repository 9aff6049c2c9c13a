/*
 * Dagger factory that builds a fresh ErrorsHandler from the provider's current Context on each get
 * call; create wraps the provider, and newInstance takes a Context directly.
 */
package de.torralix.fleetbutler.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorsHandler_Factory implements Factory<ErrorsHandler> {
  private final Provider<Context> contextProvider;

  public ErrorsHandler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ErrorsHandler get() {
    return newInstance(contextProvider.get());
  }

  public static ErrorsHandler_Factory create(Provider<Context> contextProvider) {
    return new ErrorsHandler_Factory(contextProvider);
  }

  public static ErrorsHandler newInstance(Context context) {
    return new ErrorsHandler(context);
  }
}
