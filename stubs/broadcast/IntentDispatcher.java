// Stand-in for Firebase Messaging's broadcast helper (renamed): intents delivered within the app.
package broadcast;

import android.content.Context;
import android.content.Intent;

public class IntentDispatcher {
    private final Context context;

    public IntentDispatcher(Context context) {
        this.context = context;
    }

    public void dispatch(Intent intent) {
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
