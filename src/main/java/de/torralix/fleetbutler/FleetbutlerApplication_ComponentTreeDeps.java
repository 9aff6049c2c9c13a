/*
 * An empty final class with no members.
 */
package de.torralix.fleetbutler;

public final class FleetbutlerApplication_ComponentTreeDeps {
}
