// Stand-in for Google's User Messaging Platform (UMP): no message server here, so an update finds consent not
// required (no regulated region is known); a form that is shown records consent as obtained. Callbacks run on
// the main looper.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static final Info INFO = new Info();

    public static ConsentInformation getConsentInformation(Context context) {
        return INFO;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener success,
            OnConsentFormLoadFailureListener failure) {
        // Loading never fails here, and show ignores its activity and answers with no error.
        post(() -> success.onConsentFormLoadSuccess((activity, listener) -> {
            INFO.status = ConsentInformation.ConsentStatus.OBTAINED;
            post(() -> listener.onConsentFormDismissed(null));
        }));
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        if (INFO.status != ConsentInformation.ConsentStatus.REQUIRED) post(() -> listener.onConsentFormDismissed(null));
        else loadConsentForm(activity, form -> form.show(activity, listener), listener::onConsentFormDismissed);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    private static final class Info implements ConsentInformation {
        int status = ConsentStatus.UNKNOWN;

        public boolean canRequestAds() {
            return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
        }

        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
            // The failure listener is never called here, and a status already set is kept, while
            // the library asks its server on each update.
            post(() -> {
                if (status == ConsentStatus.UNKNOWN) status = ConsentStatus.NOT_REQUIRED;
                success.onConsentInfoUpdateSuccess();
            });
        }
    }
}
