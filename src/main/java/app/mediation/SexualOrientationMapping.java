package app.mediation;

import com.fyber.fairbid.ads.offerwall.user.SexualOrientation;

import java.util.Map;

import user.OrientationType;

/**
 * Maps the internal orientation values to the public {@link SexualOrientation} values.
 */
public final class SexualOrientationMapping {
    /**
     * The two enums name values differently: straight maps to HETEROSEXUAL, gay to HOMOSEXUAL and
     * unknown to OTHER.
     */
    public static final Map<OrientationType, SexualOrientation> orientationMap = lb.i_2.G(new kb.f_2[]{
            new kb.f_2<>(OrientationType.straight,
                    SexualOrientation.HETEROSEXUAL),
            new kb.f_2<>(OrientationType.bisexual,
                    SexualOrientation.BISEXUAL),
            new kb.f_2<>(OrientationType.gay,
                    SexualOrientation.HOMOSEXUAL),
            new kb.f_2<>(OrientationType.unknown,
                    SexualOrientation.OTHER)
    });
}
