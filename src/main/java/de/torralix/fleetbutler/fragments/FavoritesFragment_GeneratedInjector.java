/*
 * Declares the single method through which an injection component fills the dependencies of a
 * FavoritesFragment.
 */
package de.torralix.fleetbutler.fragments;

public interface FavoritesFragment_GeneratedInjector {
  void injectFavoritesFragment(FavoritesFragment favoritesFragment);
}
