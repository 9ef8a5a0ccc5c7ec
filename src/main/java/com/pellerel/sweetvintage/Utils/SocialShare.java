/*
 * Builds one ACTION_SEND intent carrying the saved file as a content URI with read permission. It
 * then either addresses the intent to a single app by package name or wraps it in a system
 * chooser. The file is fixed at construction, and each share method starts the intent through the
 * stored activity.
 */
package com.pellerel.sweetvintage.Utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.pellerel.sweetvintage.R;

import java.io.File;

/**
 * Sends a saved JPEG to another app through the FileProvider declared in the manifest.
 */
public class SocialShare {
    private final Activity activity;
    private final File file;

    public SocialShare(Activity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    public void shareImageWhatsApp() {
        shareTo("com.whatsapp");
    }

    public void shareImageFB() {
        shareTo("com.facebook.katana");
    }

    public void shareImageInstagram() {
        shareTo("com.instagram.android");
    }

    public void shareImageLine() {
        shareTo("jp.naver.line.android");
    }

    public void shareImageTwitter() {
        shareTo("com.twitter.android");
    }

    /**
     * No package is set, so the chooser offers every app that accepts an image/jpeg send.
     */
    public void shareImageMore() {
        activity.startActivity(Intent.createChooser(imageIntent(), activity.getString(R.string.share_via)));
    }

    /**
     * setPackage limits delivery to that one app. When the app is not installed, startActivity
     * throws ActivityNotFoundException, which is turned into a short toast.
     */
    private void shareTo(String packageName) {
        Intent intent = imageIntent();
        intent.setPackage(packageName);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.app_not_installed, Toast.LENGTH_SHORT).show();
        }
    }

    private Intent imageIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
        // Without this flag the receiving app could not read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
