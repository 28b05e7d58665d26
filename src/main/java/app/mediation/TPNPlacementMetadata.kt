package app.mediation

import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.sdk.placements.Placement

/**
 * Model class which represents a [Placement] mapping for a TPN network instance
 */
class TPNPlacementMetadata(

    /**
     * The name of the network
     */
    val networkName: String,

    /**
     * The instance id of the network
     */
    val instanceId: String,

    /**
     * The supported [Constants.AdType]
     */
    val adType: Constants.AdType,

    /**
     * The corresponding [Placement]
     */
    val placement: Placement,

    /**
     * The corresponding [AdUnit]
     */
    val adUnit: AdUnit,

    /**
     * The id of this model
     */
    val placementId: Int,

    /**
     * Mapping of arbitrary extra data
     */
    val data: Map<String, Any?>

) {

    /**
     * The data map is ignored, so instances that differ only in data are equal. Any object that is
     * not a TPNPlacementMetadata is never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false

        if (other is TPNPlacementMetadata) {
            return when {
                this.networkName != other.networkName -> false
                this.instanceId != other.instanceId -> false
                this.adType != other.adType -> false
                this.placement != other.placement -> false
                this.adUnit != other.adUnit -> false
                this.placementId != other.placementId -> false
                else -> true
            }
        }

        return false
    }

    /**
     * This hashes the same fields as equals and also skips data, which keeps equal instances in
     * the same hash bucket.
     */
    override fun hashCode(): Int {
        var result = instanceId.hashCode()
        result = 31 * result + networkName.hashCode()
        result = 31 * result + instanceId.hashCode()
        result = 31 * result + adType.hashCode()
        result = 31 * result + placement.hashCode()
        result = 31 * result + adUnit.hashCode()
        result = 31 * result + placementId
        return result
    }

    override fun toString(): String {
        // Only instanceId is quoted in the output.
        return "TPNPlacementMetadata{" +
                "networkName=" + networkName +
                ", instanceId='" + instanceId + '\'' +
                ", type=" + adType +
                ", placement=" + placement +
                ", adUnit=" + adUnit +
                ", id=" + placementId +
                ", data=" + data +
                '}'
    }

}
