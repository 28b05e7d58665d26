// Stand-in for Dexter's MultiplePermissionsReport (com.karumi:dexter, served only as an AAR): what the user answered.
package com.karumi.dexter;

import java.util.List;

public final class MultiplePermissionsReport {
    private final List<String> denied;
    private final boolean permanentlyDenied;

    MultiplePermissionsReport(List<String> denied, boolean permanentlyDenied) {
        this.denied = denied;
        this.permanentlyDenied = permanentlyDenied;
    }

    public boolean areAllPermissionsGranted() {
        return denied.isEmpty();
    }

    /** A denial the system will no longer ask about ("don't ask again"). */
    public boolean isAnyPermissionPermanentlyDenied() {
        return permanentlyDenied;
    }
}
