/*
 * A fixed lookup table converting each of four internal orientation values to its public
 * counterpart.
 */
package app.mediation;

import com.fyber.fairbid.ads.offerwall.user.SexualOrientation;

import java.util.Map;

import user.OrientationType;

/**
 * Maps the internal orientation values to the public {@link SexualOrientation} values.
 */
public final class SexualOrientationMapping {
    /**
     * Built once when the class loads; unknown maps to OTHER, and get returns null for any key
     * outside the four, null included.
     */
    public static final Map<OrientationType, SexualOrientation> orientationMap = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{
            new kotlin.Pair<>(OrientationType.straight,
                    SexualOrientation.HETEROSEXUAL),
            new kotlin.Pair<>(OrientationType.bisexual,
                    SexualOrientation.BISEXUAL),
            new kotlin.Pair<>(OrientationType.gay,
                    SexualOrientation.HOMOSEXUAL),
            new kotlin.Pair<>(OrientationType.unknown,
                    SexualOrientation.OTHER)
    });
}
