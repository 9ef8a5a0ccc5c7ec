package com.pellerel.sweetvintage.Utils;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;

public class MyApplication extends Application {

    /**
     * A new request for the banner and the interstitial.
     */
    public AdRequest getAdRequest() {
        // Builds a new request on each call; nothing is kept between ad views.
        return new AdRequest.Builder().build();
    }
}
