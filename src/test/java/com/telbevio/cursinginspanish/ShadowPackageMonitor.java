/*
 * Replaces PackageMonitor.register with an empty method, so registering that hidden class does
 * nothing under test.
 */
package com.telbevio.cursinginspanish;

import android.content.Context;
import android.os.Handler;
import android.os.UserHandle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

// Robolectric refuses the package monitor that ShareActionProvider registers.
@Implements(className = "com.android.internal.content.PackageMonitor", isInAndroidSdk = false)
public class ShadowPackageMonitor {
    /**
     * Matches the three-argument register signature only; other methods of the class keep their
     * real bodies.
     */
    @Implementation
    protected void register(Context context, UserHandle user, Handler handler) {
    }
}
