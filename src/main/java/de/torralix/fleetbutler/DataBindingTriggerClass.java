/*
 * An empty class with no members; nothing in it runs.
 */
package de.torralix.fleetbutler;

public class DataBindingTriggerClass {
}
