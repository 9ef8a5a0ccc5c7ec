/*
 * Shows a dialog on the first call and stores the user's choice under personalized_ads as true or
 * false. Any later call finds the key and returns at once, whatever value it holds.
 */
package com.pellerel.sweetvintage.Utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import com.pellerel.sweetvintage.R;

/**
 * Asks once whether ads may be personalised and keeps the answer in the default preferences.
 */
public class ConsentAd {
    private static final String PERSONALIZED_ADS = "personalized_ads";

    public void init(Activity activity) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Uses contains rather than getBoolean, so a stored false also counts as already answered.
        if (preferences.contains(PERSONALIZED_ADS)) {
            return;
        }
        // The dialog cannot be cancelled, so it closes only through a button, and each button
        // writes the key.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.consent_title)
                .setMessage(R.string.consent_message)
                .setCancelable(false)
                .setPositiveButton(R.string.consent_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // apply writes to disk in the background, but the in-memory preferences
                        // already hold the answer for the next contains check.
                        preferences.edit().putBoolean(PERSONALIZED_ADS, true).apply();
                    }
                })
                .setNegativeButton(R.string.consent_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        preferences.edit().putBoolean(PERSONALIZED_ADS, false).apply();
                    }
                })
                .show();
    }
}
