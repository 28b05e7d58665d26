// Stand-in for BitLabs' SDK entry (ai.bitlabs.sdk.BitLabs, renamed; JitPack only): set up with the app token and the
// user id, after which its repository answers the surveys requests and its client (ReasonRegistry's) sends to its API
// (setting appvip.bitlabsUrl, default http://localhost:8082/; server/BitLabsServer).
package lib;

import android.app.Activity;

import app.dispatch.ReasonRegistry;
import remote.BitLabsRepository;

public final class BitLabs {
    public static String token = "";
    public static String uid = "";
    public static BitLabsRepository repository;

    public static void init(Activity activity, String token, String uid) {
        BitLabs.token = token;
        BitLabs.uid = uid;
        repository = new BitLabsRepository(token, uid);
        ReasonRegistry.client = new ReasonRegistry.Client(System.getProperty("appvip.bitlabsUrl", "http://localhost:8082/"));
    }

    /** The offerwall's web page loads only when it is opened; nothing to keep ready here. */
    public static void preloadOfferwall(Activity activity) {
    }
}
