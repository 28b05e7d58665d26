/*
 * Fixed tracking values under the keys tp and tp-ver, built once into a static map.
 */
package app.mediation;

import collection.IterableUtils;
import util.Pair;

import java.util.Map;

public final class TrackingParams {
    public static final Map<String, String> TRACKING_PARAMS =
            IterableUtils.mapOf(
                    new Pair<String, String>("tp", "c_heyzap"),
                    new Pair<String, String>("tp-ver", "3.43.0")
            );
}
