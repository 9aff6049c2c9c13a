/*
 * Declares one method that injects dependencies into a FleetbutlerApplication instance.
 */
package de.torralix.fleetbutler;

public interface FleetbutlerApplication_GeneratedInjector {
  void injectFleetbutlerApplication(FleetbutlerApplication fleetbutlerApplication);
}
