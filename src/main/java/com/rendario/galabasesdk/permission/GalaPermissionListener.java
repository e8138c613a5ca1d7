/*
 * Callback through which a permission request reports its result as an integer code.
 */
package com.rendario.galabasesdk.permission;

public interface GalaPermissionListener {

    /**
     * 2: granted, 3: denied.
     */
    void onResult(int resultType);
}
