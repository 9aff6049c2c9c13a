/*
 * Builds the app-wide dependency component and injects the application from it. A
 * ComponentSupplier creates the component with this application as its context module, and the
 * ApplicationComponentManager holds it and hands it out through generatedComponent. onCreate
 * injects before the framework's onCreate runs, and a flag keeps injection to a single pass.
 */
package de.torralix.fleetbutler;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of the @HiltAndroidApp application, written by hand as Hilt would generate it: holds the
 * application component, built on first use, and injects the application before its onCreate.
 */
public abstract class Hilt_FleetbutlerApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * Stays false until the first hiltInternalInject call and is never reset.
   */
  private boolean injected = false;

  /**
   * Passing this application into ApplicationContextModule makes every binding to the application
   * context resolve to this instance.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerFleetbutlerApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_FleetbutlerApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injecting first means a subclass's onCreate can use its injected fields as soon as its super
    // call returns.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      // The flag is set before the inject call, so a nested call made during injection returns
      // without injecting again.
      injected = true;
      ((FleetbutlerApplication_GeneratedInjector) generatedComponent()).injectFleetbutlerApplication(UnsafeCasts.<FleetbutlerApplication>unsafeCast(this));
    }
  }
}
