package com.pellerel.sweetvintage;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): opens the editor under Robolectric on the photo given as
 * -Dphoto=PATH, waits for it to load and writes a PNG of the window to -Dscreenshot (default
 * target/editor.png). Not part of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorStart {

    @Test
    public void start() throws Exception {
        String photo = System.getProperty("photo");
        // Fails before any setup, showing the value it got.
        if (photo == null || !new File(photo).isFile()) {
            throw new IllegalArgumentException("Give a photo: -Dphoto=PATH (got " + photo + ")");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GallaryActivity.class)
                .putExtra("Gallery", new File(photo).getAbsolutePath());
        GallaryActivity activity = Robolectric.buildActivity(GallaryActivity.class, intent).setup().get();
        // Glide decodes on its own threads and posts the result to the main looper.
        for (int i = 0; i < 200 && activity.gpuimageView.getVisibility() != View.VISIBLE; i++) {
            // At most 200 rounds: 10 s of looper time and about 4 s of real sleep for Glide's
            // threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Lets callbacks posted after the view became visible run before drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A null SavedImg here means decoding failed or did not finish; no screenshot is written.
        if (activity.SavedImg == null) {
            throw new IllegalStateException("The photo did not load: " + photo);
        }

        View window = activity.getWindow().getDecorView();
        // setup() has laid out the window; a width or height of 0 would make createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // The absolute path gives a bare file name a parent folder, so getParentFile is not null.
        File out = new File(System.getProperty("screenshot", "target/editor.png")).getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality 100 is ignored.
            screen.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Editor screen: " + out);
    }
}
