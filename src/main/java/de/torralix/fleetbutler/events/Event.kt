/*
 * Open wrapper holding one read-only content value of type T.
 */
package de.torralix.fleetbutler.events

open class Event<out T>(val content: T){
}
