// Stand-in for Dexter (com.karumi:dexter, served only as an AAR): checks runtime permissions and asks for the missing
// ones through the activity's own permission request (a headless framework fragment receives the answer), then
// reports to a MultiplePermissionsListener.
package com.karumi.dexter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;

import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;

public final class Dexter {
    private final Activity activity;
    private String[] permissions = {};
    private MultiplePermissionsListener listener;

    private Dexter(Activity activity) {
        this.activity = activity;
    }

    public static Dexter withContext(Context context) {
        // Casts the context, so anything but an Activity throws here; Dexter itself accepts any
        // context.
        return new Dexter((Activity) context);
    }

    public Dexter withPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public Dexter withListener(MultiplePermissionsListener listener) {
        this.listener = listener;
        return this;
    }

    public void check() {
        List<String> missing = new ArrayList<>();
        List<PermissionRequest> rationale = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                if (activity.shouldShowRequestPermissionRationale(permission)) {
                    rationale.add(new PermissionRequest(permission));
                }
            }
        }
        if (missing.isEmpty()) {
            listener.onPermissionsChecked(new MultiplePermissionsReport(missing));
        } else if (rationale.isEmpty()) {
            ask(missing);
        } else {
            listener.onPermissionRationaleShouldBeShown(rationale, new PermissionToken() {
                @Override
                public void continuePermissionRequest() {
                    ask(missing);
                }

                @Override
                public void cancelPermissionRequest() {
                    listener.onPermissionsChecked(new MultiplePermissionsReport(missing));
                }
            });
        }
    }

    private void ask(List<String> missing) {
        Asker asker = new Asker();
        asker.listener = listener;
        activity.getFragmentManager().beginTransaction().add(asker, "dexter").commitNow();
        asker.requestPermissions(missing.toArray(new String[0]), 1);
    }

    /** Receives the activity's answer to the request. */
    public static final class Asker extends Fragment {
        MultiplePermissionsListener listener;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            getFragmentManager().beginTransaction().remove(this).commit();
            if (listener != null) {
                // The report holds only the denied names, so it cannot tell, as Dexter's can,
                // which were granted or permanently denied.
                listener.onPermissionsChecked(new MultiplePermissionsReport(denied));
            }
        }
    }
}
