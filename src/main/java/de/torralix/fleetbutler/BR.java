/*
 * Integer ids for bindable variable names, matching the names DataBinderMapperImpl's BR lookup
 * returns.
 */
package de.torralix.fleetbutler;

public class BR {
  public static final int _all = 0;

  public static final int itemViewModel = 1;

  public static final int viewModel = 2;
}
