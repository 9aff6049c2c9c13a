/*
 * Identifies a car by organisation id and vehicle id; equality compares both ids, and the hash is
 * built from them.
 */
package ch.landerel.ccorebtlib.entities.internal

data class CarIdentifier(val organisationId: Int, val vehicleId: Int) {
    override fun equals(other: Any?): Boolean {
        return (other as? CarIdentifier)?.let {
            organisationId == it.organisationId && vehicleId == it.vehicleId
        } ?: false
    }

    override fun hashCode(): Int {
        // For (2, 7) this gives 2*31+7 = 69; large ids wrap silently on Int overflow.
        return organisationId * 31 + vehicleId
    }

    override fun toString(): String {
        return "orgId: $organisationId, vehicleId: $vehicleId"
    }
}
