// Stand-in for Dexter's PermissionToken (com.karumi:dexter, served only as an AAR): goes on with or cancels a request
// held for a rationale.
package com.karumi.dexter;

public interface PermissionToken {
    void continuePermissionRequest();

    void cancelPermissionRequest();
}
