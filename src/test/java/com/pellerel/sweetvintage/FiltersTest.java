/*
 * Checks the Filters builders and GallaryActivity's static helpers under Robolectric by inspecting
 * the built filter objects, not rendered output. level reads a stage's private field by
 * reflection. signature reduces a stage to its class names plus the top-left pixel and width of
 * each second input. Two separately built stages therefore compare equal when they use the same
 * blends and textures.
 */
package com.pellerel.sweetvintage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FiltersTest {
    /**
     * An asset from the rain overlay folder; the texture test expects it to be 48 wide and 96
     * high.
     */
    private static final String TEXTURE = "raino/raino_01.png";
    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void chooseFilterBuildsItsStagesInOrder() throws Exception {
        // After the texture come opacity 50 and the levels 100, 25 and 0, mapped to contrast 1.5,
        // exposure −1.0 and saturation 0.0. With the first two flags true, the chain gains a
        // vignette at the front and a beauty stage at place 4, giving six stages.
        List<GPUImageFilter> stages = Filters.ChooseFilter(5, TEXTURE, 50, 100, 25, 0,
                true, true, false, false, false, resources).getFilters();

        assertEquals(6, stages.size());
        assertSame(GPUImageVignetteFilter.class, stages.get(0).getClass());
        assertEquals(1.5f, level(stages.get(1), GPUImageContrastFilter.class, "contrast"), 1e-4);
        assertEquals(-1.0f, level(stages.get(2), GPUImageExposureFilter.class, "exposure"), 1e-4);
        assertEquals(0.0f, level(stages.get(3), GPUImageSaturationFilter.class, "saturation"), 1e-4);
        assertEquals(0.7f, level(stages.get(4), GPUImageBeautyFilter.class, "beautyLevel"), 1e-4);
        assertEquals(0.8f, level(stages.get(4), GPUImageBeautyFilter.class, "brightLevel"), 1e-4);
        // The overlay stage for choice 5 must match filter_5 built alone at the same opacity.
        assertEquals(signature(Filters.filter_5(50, resources, TEXTURE, false, false, false)), signature(stages.get(5)));

        // With every flag false, only the three level stages and one more remain. Choice 0 makes
        // that last stage a plain GPUImageFilter. Contrast 0 → 0.5 and exposure 100 → 2.0 check
        // the other ends of those ranges.
        List<GPUImageFilter> plain = Filters.ChooseFilter(0, TEXTURE, 50, 0, 100, 50,
                false, false, false, false, false, resources).getFilters();
        assertEquals(4, plain.size());
        assertEquals(0.5f, level(plain.get(0), GPUImageContrastFilter.class, "contrast"), 1e-4);
        assertEquals(2.0f, level(plain.get(1), GPUImageExposureFilter.class, "exposure"), 1e-4);
        assertSame(GPUImageFilter.class, plain.get(3).getClass());
        // Choice 38 adds no overlay stage, so only the three level stages are left.
        assertEquals(3, Filters.ChooseFilter(38, TEXTURE, 50, 50, 50, 50,
                false, false, false, false, false, resources).getFilters().size());
    }

    @Test
    public void bothChoosersMapEveryOverlayToItsBuilder() throws Exception {
        for (int ksel = 1; ksel <= 37; ksel++) {
            // The builder index for each list position: below 30 it is the same number, 30 maps to
            // filter_0, and above 30 it is one less, so choice 31 uses filter_30.
            int builder = ksel < 30 ? ksel : ksel == 30 ? 0 : ksel - 1;
            Method filter = Filters.class.getMethod("filter_" + builder, int.class, Resources.class, String.class,
                    boolean.class, boolean.class, boolean.class);
            String expected = signature((GPUImageFilter) filter.invoke(null, 60, resources, TEXTURE, false, false, false));

            List<GPUImageFilter> chosen = Filters.ChooseFilter(ksel, TEXTURE, 60, 50, 50, 50,
                    false, false, false, false, false, resources).getFilters();
            // In both choosers the overlay is the fourth stage, after contrast, exposure and
            // saturation.
            assertEquals("ChooseFilter " + ksel, expected, signature(chosen.get(3)));
            List<GPUImageFilter> chosen2 = Filters.ChooseFilter2(ksel, TEXTURE, 60, false, false, false, resources).getFilters();
            assertEquals("ChooseFilter2 " + ksel, expected, signature(chosen2.get(3)));
        }
    }

    @Test
    public void chooseFilter2KeepsNeutralLevels() throws Exception {
        // ChooseFilter2 takes no level arguments and must produce the neutral ones: contrast 1,
        // exposure 0, saturation 1.
        List<GPUImageFilter> stages = Filters.ChooseFilter2(0, TEXTURE, 50, false, false, false, resources).getFilters();
        assertEquals(4, stages.size());
        assertEquals(1.0f, level(stages.get(0), GPUImageContrastFilter.class, "contrast"), 1e-4);
        assertEquals(0.0f, level(stages.get(1), GPUImageExposureFilter.class, "exposure"), 1e-4);
        assertEquals(1.0f, level(stages.get(2), GPUImageSaturationFilter.class, "saturation"), 1e-4);
    }

    @Test
    public void texturesAreFlippedAndTurnedAsAsked() {
        Bitmap plain = texture(false, false);
        assertEquals(48, plain.getWidth());
        assertEquals(96, plain.getHeight());
        // Turning swaps width and height: 48×96 becomes 96×48.
        Bitmap turned = texture(false, true);
        assertEquals(96, turned.getWidth());
        assertEquals(48, turned.getHeight());

        Bitmap marked = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        marked.setPixel(0, 0, Color.RED);
        // flip returns a new bitmap: vertical moves the red pixel from (0,0) to (0,1), horizontal
        // to (1,0), and the source keeps it at (0,0).
        assertEquals(Color.RED, Filters.flip(marked, Filters.Direction.VERTICAL).getPixel(0, 1));
        assertEquals(Color.RED, Filters.flip(marked, Filters.Direction.HORIZONTAL).getPixel(1, 0));
        assertEquals(Color.RED, marked.getPixel(0, 0));
    }

    @Test
    public void makeTransparentScalesAlpha() {
        Bitmap opaque = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        opaque.eraseColor(Color.rgb(10, 200, 30));
        // range(30, 0, 255) is 76.5, truncated by the cast to alpha 76. The colour channels stay
        // within rounding of the original, and the source bitmap stays opaque.
        Bitmap faded = Filters.makeTransparent(opaque, (int) GallaryActivity.range(30, 0, 255));
        assertEquals(76, Color.alpha(faded.getPixel(2, 2)));
        assertEquals(200, Color.green(faded.getPixel(2, 2)), 2);
        assertEquals(255, Color.alpha(opaque.getPixel(2, 2)));
        // Opacity 0 makes the pixels fully transparent.
        assertEquals(0, Color.alpha(GallaryActivity.makeTransparent(opaque, 0).getPixel(0, 0)));
    }

    @Test
    public void missingTextureOrBadColourIsLeftOut() throws Exception {
        // A missing asset yields null instead of a stage, so a builder whose only stage is that
        // texture returns an empty group.
        assertNull(Filters.createTextureBlendFilter(resources, "dust/none.png", GPUImageScreenBlendFilter.class,
                255, false, false, false));
        assertTrue(Filters.filter_1(50, resources, "dust/none.png", false, false, false).getFilters().isEmpty());
        // filter_0 is a texture then a flat colour; without the texture only the colour is left.
        assertEquals(1, Filters.filter_0(50, resources, "dust/none.png", false, false, false).getFilters().size());

        // createBlendFilter is private, hence the reflective call; a string that does not parse as
        // a colour yields null.
        Method blend = Filters.class.getDeclaredMethod("createBlendFilter", String.class, Class.class, int.class);
        blend.setAccessible(true);
        assertNull(blend.invoke(null, "not-a-colour", GPUImageScreenBlendFilter.class, 100));
    }

    @Test
    public void rangeReachesBothEnds() {
        // range maps 0 to the first bound and 100 to the second, whether the bounds rise or fall.
        assertEquals(0.5f, GallaryActivity.range(0, 0.5f, 1.5f), 1e-6);
        assertEquals(1.5f, GallaryActivity.range(100, 0.5f, 1.5f), 1e-6);
        assertEquals(1.0f, GallaryActivity.range(0, 1.0f, 0.0f), 1e-6);
        assertEquals(0.0f, GallaryActivity.range(100, 1.0f, 0.0f), 1e-6);
        // Floatrange(80, 0.75, 0) is 0.75 + (0 − 0.75) × 0.8 = 0.15.
        assertEquals(0.15f, Filters.Floatrange(80, 0.75f, 0.0f), 1e-6);
    }

    private Bitmap texture(boolean flipVertical, boolean turn) {
        return ((GPUImageTwoInputFilter) Filters.createTextureBlendFilter(resources, TEXTURE,
                GPUImageScreenBlendFilter.class, 255, flipVertical, turn, false)).getBitmap();
    }

    /** The blend classes of a stage, each with its second input's top-left pixel. */
    private static String signature(GPUImageFilter stage) {
        List<String> parts = new ArrayList<>();
        // A group is split into its filters; a single filter is treated as a one-item list.
        List<GPUImageFilter> filters = stage instanceof GPUImageFilterGroup
                ? ((GPUImageFilterGroup) stage).getFilters() : List.of(stage);
        for (GPUImageFilter filter : filters) {
            String part = filter.getClass().getSimpleName();
            if (filter instanceof GPUImageTwoInputFilter) {
                Bitmap input = ((GPUImageTwoInputFilter) filter).getBitmap();
                part += Integer.toHexString(input.getPixel(0, 0)) + "/" + input.getWidth();
            }
            parts.add(part);
        }
        return parts.toString();
    }

    private static float level(GPUImageFilter filter, Class<?> type, String field) throws Exception {
        assertSame(type, filter.getClass());
        Field value = type.getDeclaredField(field);
        value.setAccessible(true);
        return value.getFloat(filter);
    }
}
