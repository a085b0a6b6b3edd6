package com.prividor.missone;

import android.os.StrictMode;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The test host keeps StrictMode's VM policy off. The home tab sets one whose penaltyDeath calls
 * System.exit when the host's own objects (Robolectric's, not the app's) are collected unclosed, which
 * would end the one JVM that all tests share.
 */
@Implements(StrictMode.class)
public class HostStrictMode {
    @Implementation
    protected static void setVmPolicy(StrictMode.VmPolicy policy) {
    }
}
