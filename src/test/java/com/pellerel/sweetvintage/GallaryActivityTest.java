/*
 * Drives GallaryActivity end to end under Robolectric. open writes a 400×200 JPEG, launches the
 * activity with its path in the "Gallery" extra, and polls until the GPUImage view turns visible.
 * Tests then click buttons, tap list rows and move the shared opacity slider, and inspect the
 * filter group, preferences, started intents, toasts and dialogs. Every click or tap is followed
 * by idle so that posted work runs. setUp clears the AppRate singleton and tearDown tears Glide
 * down, so no state carries from one test to the next.
 */
package com.pellerel.sweetvintage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.pellerel.sweetvintage.Utils.GPUImageFiltersTools;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GallaryActivityTest {
    /**
     * The eight adjustment buttons, in the order the default and expected-value arrays below
     * follow.
     */
    private static final int[] ADJUST_BUTTONS = {R.id.Gallary_Contrast_btn, R.id.Gallary_Exposure_btn,
            R.id.Gallary_Saturation_btn, R.id.Gallary_Sharpen_btn, R.id.Gallary_Highlight_btn,
            R.id.Gallary_Shadow_btn, R.id.Gallary_WB_btn, R.id.Gallary_HUE_btn};
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // AppRate keeps one instance per process, with the context of the test that made it.
        Field singleton = hotchemi.android.rate.AppRate.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    @After
    public void tearDown() {
        // Glide keeps one instance per process; tearing it down lets the next test start a fresh
        // one with its own context.
        Glide.tearDown();
    }

    @Test
    public void opensThePhotoAtTheBufferViewSize() throws Exception {
        GallaryActivity activity = open();

        // The bitmap keeps the photo's full 400×200 size while the view is sized to fit the
        // screen.
        assertEquals(400, activity.SavedImg.getWidth());
        assertEquals(200, activity.SavedImg.getHeight());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.gpuimageView.getLayoutParams();
        assertTrue(activity.BG_imgV.getMeasuredWidth() > 0);
        // The GPUImage view takes the measured size of the background view and is centred, and
        // that size keeps the photo's 2:1 ratio.
        assertEquals(activity.BG_imgV.getMeasuredWidth(), params.width);
        assertEquals(activity.BG_imgV.getMeasuredHeight(), params.height);
        assertEquals(params.width, 2 * params.height);
        assertEquals(Gravity.CENTER, params.gravity);
        assertEquals(View.VISIBLE, activity.gpuimageView.getVisibility());
    }

    @Test
    public void aTappedPresetIsStoredAndPreviewed() throws Exception {
        GallaryActivity activity = open();
        click(activity, R.id.Gallary_filters_btn);
        // There is one list row per file in assets/filter, and the slider stays hidden for
        // presets.
        assertEquals(app.getAssets().list("filter").length, activity.recyclerView.getAdapter().getItemCount());
        assertFalse(activity.opacitySlider.isShown());

        // Position 2 is GRAYSCALE in the preset order of FilterList.
        tapItem(activity, 2);

        // The tapped position is stored under "filter", and the preset takes place 0 of the filter
        // group.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("filter", -1));
        GPUImageFilter preset = GPUImageFiltersTools.createFilterForType(app, GPUImageFiltersTools.FilterType.GRAYSCALE);
        assertSame(preset.getClass(), activity.filtersGroup.getFilters().get(0).getClass());
    }

    @Test
    public void overlaysAreChosenAndFaded() throws Exception {
        GallaryActivity activity = open();
        // Button, asset folder, preference key, first item's name, place in the filter group.
        Object[][] overlays = {
                {R.id.Gallary_rain_btn, "raino", "raino", "R1", 1},
                {R.id.Gallary_dust_btn, "dust", "dust", "D1", 2},
                {R.id.Gallary_gradient_btn, "gradientfilter", "gradient", "G1", 3},
        };
        // Each overlay starts at opacity 30, which fades its texture to alpha 76 (30 × 2.55 =
        // 76.5, truncated).
        for (Object[] overlay : overlays) {
            String folder = (String) overlay[1];
            int place = (Integer) overlay[4];
            click(activity, (Integer) overlay[0]);
            assertEquals(30, activity.opacitySlider.getValue());
            assertEquals(76, overlayAlpha(activity, place));

            Filters_Adapter adapter = (Filters_Adapter) activity.recyclerView.getAdapter();
            assertEquals(app.getAssets().list(folder).length, adapter.getItemCount());
            // Row 0 must show the first name from the table, for example D1 for dust.
            View row = activity.recyclerView.findViewHolderForAdapterPosition(0).itemView;
            ArrayList<View> named = new ArrayList<>();
            row.findViewsWithText(named, (String) overlay[3], View.FIND_VIEWS_WITH_TEXT);
            assertEquals(1, named.size());

            // Tapping row 1 stores 1 under the overlay's key and loads the folder's second asset,
            // in list order, as the texture. The red channel of the top-left pixel is compared
            // with a tolerance of 2.
            tapItem(activity, 1);
            assertEquals(folder, 1, PreferenceManager.getDefaultSharedPreferences(app).getInt((String) overlay[2], -1));
            Bitmap texture = overlay(activity, place);
            Bitmap second = BitmapFactory.decodeStream(app.getAssets().open(folder + "/" + app.getAssets().list(folder)[1]));
            assertEquals(Color.red(second.getPixel(0, 0)), Color.red(texture.getPixel(0, 0)), 2);

            // Moving the slider to 80 refades the open overlay: 80 × 2.55 = 204.
            activity.opacitySlider.setValue(80, false);
            assertEquals(204, overlayAlpha(activity, place));
        }
        // Opening a list again shows that overlay's own opacity and keeps it.
        click(activity, R.id.Gallary_dust_btn);
        // DustOpacity still holds the 80 set while dust was open, and the slider takes it back.
        assertEquals(80, activity.DustOpacity);
        assertEquals(80, activity.opacitySlider.getValue());
    }

    @Test
    public void eachAdjustButtonDrivesItsOwnFilter() throws Exception {
        GallaryActivity activity = open();
        click(activity, R.id.Gallary_adjust_btn);
        // The adjust button opens its panel with the slider shown.
        assertTrue(activity.opacitySlider.isShown());
        assertTrue(activity.findViewById(R.id.Gallary_Adjust_panel).isShown());
        // The slider value each adjustment shows before it is changed, in button order.
        int[] defaults = {50, 50, 50, 0, 0, 0, 50, 0};
        for (int i = 0; i < ADJUST_BUTTONS.length; i++) {
            click(activity, ADJUST_BUTTONS[i]);
            assertEquals(defaults[i], activity.opacitySlider.getValue());
            // Button i gets 10 + 10i: contrast 10, exposure 20, and so on up to hue 80.
            activity.opacitySlider.setValue(10 + 10 * i, false);
        }

        // The expected mappings are contrast 10 → 0.6, exposure button 20 → brightness −0.24,
        // saturation 30 → 0.6, sharpness 40 → 0.8, highlights 50 → 0.5, shadows 60 → 0.6, white
        // balance 70 → 5800, and hue 80 → 288, which is 80% of 360.
        assertEquals(0.6f, value(activity, GPUImageContrastFilter.class, "contrast"), 1e-4);
        assertEquals(-0.24f, value(activity, GPUImageBrightnessFilter.class, "brightness"), 1e-4);
        assertEquals(0.6f, value(activity, GPUImageSaturationFilter.class, "saturation"), 1e-4);
        assertEquals(0.8f, value(activity, GPUImageSharpenFilter.class, "sharpness"), 1e-4);
        // Highlights and shadows share one GPUImageHighlightShadowFilter, read twice.
        assertEquals(0.5f, value(activity, GPUImageHighlightShadowFilter.class, "highlights"), 1e-4);
        assertEquals(0.6f, value(activity, GPUImageHighlightShadowFilter.class, "shadows"), 1e-4);
        assertEquals(5800f, value(activity, GPUImageWhiteBalanceFilter.class, "temperature"), 1e-2);
        assertEquals(288f, value(activity, GPUImageHueFilter.class, "hue"), 1e-3);
    }

    @Test
    public void resetRestoresTheAdjustmentsAndKeepsTheOverlays() throws Exception {
        GallaryActivity activity = open();
        click(activity, R.id.Gallary_dust_btn);
        activity.opacitySlider.setValue(70, false);
        click(activity, R.id.Gallary_adjust_btn);
        for (int button : ADJUST_BUTTONS) {
            click(activity, button);
            activity.opacitySlider.setValue(90, false);
        }

        // Reset returns every adjustment to its default and the slider to 0 but leaves overlays as
        // they are. Dust's 70 still gives alpha 178 (70 × 2.55 = 178.5, truncated).
        click(activity, R.id.Gallary_Adjust_reset_btn);

        assertEquals(0, activity.opacitySlider.getValue());
        int[] values = {activity.ContrastOpacity, activity.BrightnessOpacity, activity.SaturationOpacity,
                activity.SharpnessOpacity, activity.HighlightOpacity, activity.ShadowOpacity,
                activity.WBOpacity, activity.HueOpacity};
        assertEquals("[50, 50, 50, 0, 0, 0, 50, 0]", java.util.Arrays.toString(values));
        assertEquals(1.0f, value(activity, GPUImageContrastFilter.class, "contrast"), 1e-4);
        assertEquals(0f, value(activity, GPUImageHueFilter.class, "hue"), 1e-4);
        assertEquals(70, activity.DustOpacity);
        assertEquals(178, overlayAlpha(activity, 2));
    }

    @Test
    public void saveWritesTheJpegAndShowsTheSharePanel() throws Exception {
        GallaryActivity activity = open();
        // The JPEG must land in the folder checked below at the photo's full 400×200 size, and a
        // media-scanner broadcast must name it.
        File saved = save(activity);

        File folder = new File(Environment.getExternalStorageDirectory(), "ShoCandy");
        assertEquals(folder.getAbsolutePath(), saved.getParentFile().getAbsolutePath());
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(400, jpeg.getWidth());
        assertEquals(200, jpeg.getHeight());
        Intent scan = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.Gallery_Share_panel).getVisibility());
    }

    @Test
    public void aSaveThatCannotRunOrFailsShowsNoSharePanel() throws Exception {
        // AsyncTask work runs inline on the calling thread, so each save finishes or fails within
        // its click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Started with no intent, this activity has no photo, so the save cannot run.
        GallaryActivity empty = Robolectric.buildActivity(GallaryActivity.class).setup().get();
        click(empty, R.id.Gallary_save_btn);
        assertFalse(empty.findViewById(R.id.Gallery_Share_panel).isShown());

        GallaryActivity activity = open();
        File folder = new File(Environment.getExternalStorageDirectory(), "ShoCandy");
        folder.getParentFile().mkdirs();
        // A plain file where the folder should be makes the save fail.
        assertTrue(folder.createNewFile());
        click(activity, R.id.Gallary_save_btn);
        assertFalse(activity.findViewById(R.id.Gallery_Share_panel).isShown());
        // With no share panel open, back finishes the activity at once.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareButtonsSendTheSavedJpeg() throws Exception {
        GallaryActivity activity = open();
        File saved = save(activity);
        Object[][] apps = {
                {R.id.Gallery_share_whatsapp, "com.whatsapp"},
                {R.id.Gallery_share_fb, "com.facebook.katana"},
                {R.id.Gallery_share_insta, "com.instagram.android"},
                {R.id.Gallery_share_line, "jp.naver.line.android"},
                {R.id.Gallery_share_twitter, "com.twitter.android"},
        };
        // Each share button must send ACTION_SEND addressed to its app's package, carrying the
        // saved file.
        for (Object[] target : apps) {
            click(activity, (Integer) target[0]);
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(target[1], sent.getPackage());
            assertSharesJpeg(sent, saved);
        }

        click(activity, R.id.Gallery_share_more);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the same send intent with no package set, so any app may take it.
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(inner.getPackage());
        assertSharesJpeg(inner, saved);

        // From here Robolectric throws ActivityNotFoundException for intents no activity resolves.
        // SocialShare turns that into a toast, and nothing is recorded as started.
        shadowOf(app).checkActivities(true);
        click(activity, R.id.Gallery_share_twitter);
        assertEquals(app.getString(R.string.app_not_installed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backClosesTheSharePanelThenLeaves() throws Exception {
        GallaryActivity activity = open();
        save(activity);

        // The first back only hides the share panel; the second leaves the activity with the
        // slide_in_left transition.
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.Gallery_Share_panel).getVisibility());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.slide_in_left, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void rateAndShareAppButtons() throws Exception {
        GallaryActivity activity = open();
        View panel = activity.findViewById(R.id.Gallery_Share_panel);

        // The rate button opens the store page for the app's package, and the share button sends
        // the app name and text plus the store link.
        clickText(panel, R.string.rate_app);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.pellerel.sweetvintage", rate.getDataString());

        clickText(panel, R.string.share_app);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent text = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", text.getType());
        assertEquals(app.getString(R.string.app_name), text.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(app.getString(R.string.shareBody)
                        + "\nhttps://play.google.com/store/apps/details?id=com.pellerel.sweetvintage",
                text.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateDialogWaitsForThreeLaunchesAndThreeDays() {
        // The first three launches show no rate dialog because the install date is still today.
        for (int launch = 1; launch <= 3; launch++) {
            Robolectric.buildActivity(GallaryActivity.class).setup();
            assertNull("launch " + launch, rateDialog());
        }
        // Three launches, but installed today: move the install date back four days.
        android.content.SharedPreferences rate = app.getSharedPreferences("android_rate_pref_file", 0);
        long installed = rate.getLong("android_rate_install_date", 0);
        // 4 × 24 × 3600 is 345600 as an int; the final 1000L makes the last multiply long, giving
        // 345,600,000 ms.
        rate.edit().putLong("android_rate_install_date", installed - 4 * 24 * 3600 * 1000L).commit();

        // Three launches and an install date four days back are enough for the rate dialog to
        // show.
        Robolectric.buildActivity(GallaryActivity.class).setup();
        assertNotNull(rateDialog());
    }

    @Test
    public void consentIsAskedOnceAndStored() {
        Robolectric.buildActivity(GallaryActivity.class).setup();
        Dialog consent = ShadowDialog.getLatestDialog();
        // The first launch shows the AppCompat consent dialog from ConsentAd.
        assertTrue(consent instanceof androidx.appcompat.app.AlertDialog);
        assertTrue(consent.isShowing());

        ((androidx.appcompat.app.AlertDialog) consent).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The default here is true, so reading false proves the negative button stored an answer.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("personalized_ads", true));

        int shown = ShadowDialog.getShownDialogs().size();
        // The next launch finds the stored answer and adds no dialog.
        Robolectric.buildActivity(GallaryActivity.class).setup();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aNegativeStoredPositionFallsBackToTheFirstItem() throws Exception {
        // Stores negative positions for the preset and the dust overlay.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("filter", -3).putInt("dust", -1).commit();
        GallaryActivity activity = open();
        // The preset falls back to item 0, NORMAL, a plain GPUImageFilter, and the group still
        // holds 11 stages.
        assertSame(GPUImageFilter.class, activity.filtersGroup.getFilters().get(0).getClass());
        assertEquals(11, activity.filtersGroup.getFilters().size());
    }

    private AlertDialog rateDialog() {
        // Returns null when no alert dialog was shown or the latest one is no longer showing.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private GallaryActivity open() throws Exception {
        File photo = new File(app.getCacheDir(), "photo.jpg");
        // A flat colour at 400×200; the 2:1 ratio is what the size checks rely on.
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(app, GallaryActivity.class).putExtra("Gallery", photo.getPath());
        GallaryActivity activity = Robolectric.buildActivity(GallaryActivity.class, intent).setup().get();
        // Glide decodes off the main thread, so up to 200 rounds of idling the looper and sleeping
        // 20 ms wait for the view to turn visible.
        for (int i = 0; i < 200 && activity.gpuimageView.getVisibility() != View.VISIBLE; i++) {
            idle();
            Thread.sleep(20);
        }
        // Fails here if the photo never loaded.
        assertNotNull(activity.SavedImg);
        return activity;
    }

    private File save(GallaryActivity activity) throws Exception {
        click(activity, R.id.Gallary_save_btn);
        // The save runs in the background, so this polls until the share panel shows.
        for (int i = 0; i < 200 && !activity.findViewById(R.id.Gallery_Share_panel).isShown(); i++) {
            Thread.sleep(20);
            idle();
        }
        // ShareFile is the file the share buttons send.
        assertNotNull(activity.ShareFile);
        assertTrue(activity.ShareFile.isFile());
        return activity.ShareFile;
    }

    private static void assertSharesJpeg(Intent intent, File saved) {
        assertEquals("image/jpeg", intent.getType());
        // The stream must be a content URI from the app's file provider whose last segment is the
        // saved file's name.
        Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.pellerel.sweetvintage.fileprovider", stream.getAuthority());
        assertEquals(saved.getName(), stream.getLastPathSegment());
    }

    /**
     * The stage at place is a two-input filter whose second input is the faded texture.
     */
    private static Bitmap overlay(GallaryActivity activity, int place) {
        return ((GPUImageTwoInputFilter) activity.filtersGroup.getFilters().get(place)).getBitmap();
    }

    private static int overlayAlpha(GallaryActivity activity, int place) {
        return Color.alpha(overlay(activity, place).getPixel(0, 0));
    }

    private static float value(GallaryActivity activity, Class<?> type, String field) throws Exception {
        // Takes the first filter of exactly this class, since subclasses do not match, and throws
        // if none is present.
        for (GPUImageFilter filter : activity.filtersGroup.getFilters()) {
            if (filter.getClass() == type) {
                Field value = type.getDeclaredField(field);
                value.setAccessible(true);
                return value.getFloat(filter);
            }
        }
        throw new AssertionError(type + " is not in the preview");
    }

    private static void click(GallaryActivity activity, int id) {
        // performClick returns true only when a click listener ran, so an unwired button fails
        // here.
        assertTrue(activity.findViewById(id).performClick());
        idle();
    }

    private static void tapItem(GallaryActivity activity, int position) {
        activity.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static void clickText(View panel, int text) {
        ArrayList<View> found = new ArrayList<>();
        panel.findViewsWithText(found, panel.getContext().getString(text), View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first view showing that text; get(0) throws if no such view exists.
        assertTrue(found.get(0).performClick());
    }

    private static void idle() {
        // Advances the main looper's clock 500 ms and runs whatever is due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
