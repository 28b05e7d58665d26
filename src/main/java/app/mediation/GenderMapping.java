/*
 * Static lookup, built at class load, that maps each of the app's three user gender values one to
 * one onto the offer wall SDK's Gender enum.
 */
package app.mediation;

import com.fyber.fairbid.ads.offerwall.user.Gender;

import java.util.Map;

import collection.IterableUtils;
import util.Pair;
import user.UserGender;

public final class GenderMapping {

    public static final Map<UserGender, Gender> GENDER_MAP;

    static {
        GENDER_MAP = IterableUtils.mapOf(
                new Pair<>(UserGender.male, Gender.MALE),
                new Pair<>(UserGender.female, Gender.FEMALE),
                new Pair<>(UserGender.other, Gender.OTHER)
        );
    }
}
