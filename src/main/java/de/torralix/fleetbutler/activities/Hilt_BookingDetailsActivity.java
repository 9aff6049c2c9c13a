package de.torralix.fleetbutler.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;

import de.torralix.fleetbutler.FleetbutlerApplication_HiltComponents;

/**
 * Base of the @AndroidEntryPoint BookingDetailsActivity, written by hand as Hilt would generate it: injects the
 * activity when its context becomes available (before onCreate's body runs) and builds its Hilt
 * view models with their dependencies.
 */
public abstract class Hilt_BookingDetailsActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_BookingDetailsActivity() {
    super();
    // The listener is registered from the constructor, so injection is set up before onCreate
    // makes the context available.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@NonNull Context context) {
        inject();
      }
    });
  }

  protected void inject() {
    // The flag allows one injection per instance. Later calls to inject, including from a
    // subclass, do nothing.
    if (!injected) {
      injected = true;
      ((BookingDetailsActivity_GeneratedInjector) FleetbutlerApplication_HiltComponents.singletonC(this)).injectBookingDetailsActivity(UnsafeCasts.<BookingDetailsActivity>unsafeCast(this));
    }
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // This wraps the default factory, so view models without Hilt bindings are still created by
    // the default one.
    return FleetbutlerApplication_HiltComponents.singletonC(this).viewModelFactory(super.getDefaultViewModelProviderFactory());
  }
}
