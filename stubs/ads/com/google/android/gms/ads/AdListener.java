/*
 * Stand-in for Google Mobile Ads' listener, which Maven Central does not serve. Since no ad
 * loads, nothing calls it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
