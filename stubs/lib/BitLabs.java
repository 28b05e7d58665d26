// Stand-in for BitLabs' SDK entry (ai.bitlabs.sdk.BitLabs, renamed; JitPack only): set up with the app token and the
// user id, after which its repository answers the surveys requests.
package lib;

import android.app.Activity;

import remote.BitLabsRepository;

public final class BitLabs {
    public static String token = "";
    public static String uid = "";
    public static BitLabsRepository repository;

    public static void init(Activity activity, String token, String uid) {
        BitLabs.token = token;
        BitLabs.uid = uid;
        repository = new BitLabsRepository(token, uid);
    }

    /** The offerwall's web page loads only when it is opened; nothing to keep ready here. */
    public static void preloadOfferwall(Activity activity) {
    }
}
