// Stand-in for Dexter's PermissionRequest (com.karumi:dexter, served only as an AAR): a permission about to be asked for.
package com.karumi.dexter.listener;

public final class PermissionRequest {
    private final String name;

    public PermissionRequest(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
