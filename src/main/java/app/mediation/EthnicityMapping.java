/*
 * Static lookup, built once when the class loads, that turns the app's user ethnicity values into
 * the offer wall SDK's Ethnicity enum.
 */
package app.mediation;

import com.fyber.fairbid.ads.offerwall.user.Ethnicity;

import java.util.Map;

import collection.IterableUtils;
import util.Pair;
import user.UserEthnicity;

public final class EthnicityMapping {

    public static final Map<UserEthnicity, Ethnicity> ETHNICITY_MAP;

    static {
        // Five of the nine entries (indian, middle_eastern, native_american, pacific_islander and
        // other) collapse to OTHER, so the mapping cannot be reversed.
        ETHNICITY_MAP = IterableUtils.mapOf(
                new Pair<>(UserEthnicity.asian, Ethnicity.ASIAN),
                new Pair<>(UserEthnicity.black, Ethnicity.BLACK),
                new Pair<>(UserEthnicity.hispanic, Ethnicity.HISPANIC),
                new Pair<>(UserEthnicity.indian, Ethnicity.OTHER),
                new Pair<>(UserEthnicity.middle_eastern, Ethnicity.OTHER),
                new Pair<>(UserEthnicity.native_american, Ethnicity.OTHER),
                new Pair<>(UserEthnicity.pacific_islander, Ethnicity.OTHER),
                new Pair<>(UserEthnicity.white, Ethnicity.WHITE),
                new Pair<>(UserEthnicity.other, Ethnicity.OTHER)
        );
    }
}
