/*
 * Lets the user edit one photo passed in through the launching intent, preview the edit on a
 * GPU-rendered view, save it as a JPEG and share it. Every control change writes a 0 to 100 value
 * into one of the opacity fields, or a list position into default shared preferences, and then
 * RefreshFilters rebuilds the whole filter chain through getFilters. slider_mode is the shared
 * state that decides which field the slider writes and which preference key a list tap writes.
 * Saving runs SaveTask off the UI thread with a fresh chain from getFilters applied to the
 * unfiltered SavedImg, and stores the result in ShareFile for the share buttons. It also flips
 * save_screen_backed, so the first Back press closes the share panel instead of leaving.
 */
package com.pellerel.sweetvintage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pellerel.sweetvintage.Utils.ConsentAd;
import com.pellerel.sweetvintage.Utils.FilterList;
import com.pellerel.sweetvintage.Utils.GPUImageFiltersTools;
import com.pellerel.sweetvintage.Utils.MyApplication;
import com.pellerel.sweetvintage.Utils.SocialShare;
import com.rey.material.widget.ProgressView;
import com.rey.material.widget.Slider;

import hotchemi.android.rate.AppRate;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * Holds all edit strengths in instance fields, so a new instance starts again from the defaults
 * below, while the chosen list positions survive in shared preferences.
 */
public class GallaryActivity extends AppCompatActivity {
    /**
     * Live preview; it stays invisible until FetchImage has sized it to match the fitted photo.
     */
    public GPUImageView gpuimageView;
    /**
     * Unfiltered bitmap decoded by Glide; null until loading finishes, and GallerySaveClick does
     * nothing while it is null. Saving always filters this original, never the preview.
     */
    public Bitmap SavedImg;
    HorizontalScrollView Adjust_layout;
    /**
     * Filters Variables
     */
    GPUImageFilterGroup filtersGroup;
    /**
     * Default shared preferences, read by getPreferencePosition; savePreferencePosition writes the
     * same store through its own lookup.
     */
    SharedPreferences preferences;
    public ProgressView progressBar;
    private ImageView filters_btn;
    private ImageView dust_btn;
    private ImageView gradient_btn;
    private ImageView rain_btn;

    private ImageView SaveBtn;
    private ImageView BackBtn;
    private ImageView ResetBtn;
    private ImageView adjust_btn;

    private ImageView contrast_btn;
    private ImageView brightness_btn;
    private ImageView saturation_btn;
    private ImageView sharpen_btn;
    private ImageView highlight_btn;
    private ImageView shadow_btn;
    private ImageView wb_btn;
    private ImageView hue_btn;

    public RecyclerView recyclerView;
    private Filters_Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private InterstitialAd mInterstitialAd;
    private String[] assetNames;
    /**
     * Index i pairs with Adjbtns[i] and AdjBtn_SelectedResources[i]; all three must keep the same
     * order: contrast, brightness, saturation, sharpness, highlight, shadow, white balance, hue.
     */
    private int[] AdjBtn_Resources = {
            R.drawable.contrast_icon,
            R.drawable.brightness_icon,
            R.drawable.saturation_icon,
            R.drawable.sharpness_icon,
            R.drawable.highlight_icon,
            R.drawable.shadow_icon,
            R.drawable.wb_icon,
            R.drawable.hue_icon
    };
    private int[] AdjBtn_SelectedResources = {
            R.drawable.contrast_icon_selected,
            R.drawable.brightness_icon_selected,
            R.drawable.saturation_icon_selected,
            R.drawable.sharpness_icon_selected,
            R.drawable.highlight_icon_selected,
            R.drawable.shadow_icon_selected,
            R.drawable.wb_icon_selected,
            R.drawable.hue_icon_selected,
    };
    private FilterList filters = new FilterList();
    /**
     * Eight adjust buttons, filled in onCreate; AdjButtonsSelected and the click handlers address
     * them by 1-based position.
     */
    private ImageView[] Adjbtns = new ImageView[8];
    /**
     * Percentages from 0 to 100 as reported by the slider; getFilters maps each onto its filter's
     * own range with range(). Defaults of 50 give contrast 1.0, brightness 0.0, saturation 1.0 and
     * a 5000 white balance temperature, and 0 gives no sharpening, no hue shift, shadows 0.0 and
     * highlights 1.0. The three overlay values start at 30, which becomes a blend alpha of 76 out
     * of 255.
     */
    public int FilterOpacity = 0;
    public int DustOpacity = 30;
    public int GradientOpacity = 30;
    public int RainOpacity = 30;
    public int BrightnessOpacity = 50;
    public int ContrastOpacity = 50;
    public int HighlightOpacity = 0;
    public int SaturationOpacity = 50;
    public int SharpnessOpacity = 0;
    public int WBOpacity = 50;
    public int HueOpacity = 0;
    public int ShadowOpacity = 0;
    /**
     * Most recent successfully saved JPEG, set on the SaveTask worker thread and handed to every
     * share button; it stays null until a save succeeds.
     */
    public File ShareFile;
    public Slider opacitySlider;
    /**
     * True when Back should leave the activity; false while the share panel is up or a save is in
     * progress, so Back first closes the panel.
     */
    public boolean save_screen_backed = true;
    private ImageView LineBtn;
    private ImageView TwitterBtn;
    private ImageView InstaBtn;
    private ImageView WhatsBtn;
    private ImageView FBBtn;
    private ImageView MoreBtn;
    /**
     * Hidden ImageView used only to measure how large the fitted photo is laid out; see
     * FetchImage.
     */
    public ImageView BG_imgV;
    /**
     * Current target of the slider and of list taps; each toolbar button sets it before rebuilding
     * the list.
     */
    SLIDER_MODE slider_mode;
    /**
     * Items List
     */
    private List<Filters_Item> filtersList = new ArrayList<>();
    /**
     * Preset looks indexed by the position saved under the "filter" key, so its entries must line
     * up with the thumbnails listed from the filter asset folder.
     */
    private FilterList presetFilters = new FilterList();

    /**
     * Maps a percentage linearly onto start..end, and end may be below start. For example
     * range(30, 0, 255) is 76.5, which callers cast to 76, and range(0, 1.0f, 0.0f) is 1.0. Values
     * outside 0..100 are not clamped.
     */
    protected static float range(final int percentage, final float start, final float end) {
        return (end - start) * percentage / 100.0f + start;
    }

    /**
     * Wires every view and listener, builds the first filter chain and starts loading the photo.
     * Order matters: Adjbtns must be filled before AdjButtonsSelected, presetFilters.initData must
     * run before the first getFilters indexes into it, and initAds must create mInterstitialAd
     * before the Save and Back handlers can use it.
     */
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title request has to come before setContentView, which follows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gallary);

        progressBar = findViewById(R.id.Gallery_loadingBar);

        /**
         * ADJUST Layout Init
         */
        contrast_btn = findViewById(R.id.Gallary_Contrast_btn);
        brightness_btn = findViewById(R.id.Gallary_Exposure_btn);
        saturation_btn = findViewById(R.id.Gallary_Saturation_btn);
        highlight_btn = findViewById(R.id.Gallary_Highlight_btn);
        sharpen_btn = findViewById(R.id.Gallary_Sharpen_btn);
        shadow_btn = findViewById(R.id.Gallary_Shadow_btn);
        wb_btn = findViewById(R.id.Gallary_WB_btn);
        hue_btn = findViewById(R.id.Gallary_HUE_btn);
        // The reset button only belongs to the adjust panel, so it starts hidden.
        findViewById(R.id.Gallary_Adjust_reset_btn).setVisibility(View.INVISIBLE);


        /**
         * Filters Layout Init
         */
        filters_btn = findViewById(R.id.Gallary_filters_btn);
        dust_btn = findViewById(R.id.Gallary_dust_btn);
        gradient_btn = findViewById(R.id.Gallary_gradient_btn);
        rain_btn = findViewById(R.id.Gallary_rain_btn);
        adjust_btn = findViewById(R.id.Gallary_adjust_btn);

        /**
         * Btn Adjust State Init
         */
        adjust_btn.setImageResource(R.drawable.adjust_icon);
        Adjbtns[0] = contrast_btn;
        Adjbtns[1] = brightness_btn;
        Adjbtns[2] = saturation_btn;
        Adjbtns[3] = sharpen_btn;
        Adjbtns[4] = highlight_btn;
        Adjbtns[5] = shadow_btn;
        Adjbtns[6] = wb_btn;
        Adjbtns[7] = hue_btn;


        /**
         * Selected First Adjust Btn
         */
        AdjButtonsSelected(1);

        /**
         * Adjust Panel Init
         */
        Adjust_layout = findViewById(R.id.Gallary_Adjust_panel);
        // The screen opens on the preset list, so the adjust panel starts hidden.
        Adjust_layout.setVisibility(View.INVISIBLE);

        /**
         * GPUImageView Init
         */
        gpuimageView = findViewById(R.id.Gallary_Gpu);
        // Kept hidden until FetchImage has resized it, so the preview is not shown at the wrong
        // size.
        gpuimageView.setVisibility(View.INVISIBLE);
        /**
         * RecycleView Init
         */
        recyclerView = findViewById(R.id.Gallary_recycler_view);
        opacitySlider = findViewById(R.id.GallarySlider);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // The preset list has no strength control, so the slider starts hidden, as
        // GallaryFiltersBtnClick("filter") also does.
        LayoutAnimations.toolBarHide(opacitySlider);

        //Show Consent Form
        new ConsentAd().init(this);

        // Initializing Inters and Banner
        initAds();


        // Initializing AppRate and ShowRateMe
        initRateMe();
        showRateMe();


        // Initializing Adapter
        presetFilters.initData();
        // Builds the list for the preset folder; slider_mode is still null here, but the tap
        // handler only reads it when a tap arrives, after it is set to FILTER below.
        notifyAdapter("filter");

        // Loads asynchronously; SavedImg is only set later in the Glide callback.
        FetchImage();

        /**
         * Init Share Panel
         */
        findViewById(R.id.Gallery_Share_panel).setVisibility(View.INVISIBLE);

        // Tapping the open share panel dismisses it and restores normal Back behaviour.
        findViewById(R.id.Gallery_Share_panel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutAnimations.SlideBarHide(findViewById(R.id.Gallery_Share_panel));
                v.setClickable(false);
                save_screen_backed = true;
            }
        });


        slider_mode = SLIDER_MODE.FILTER;

        // Each move stores newValue into the field chosen by slider_mode and rebuilds the whole
        // chain, which lists and decodes the three overlay textures from assets again every time.
        opacitySlider.setOnPositionChangeListener(new Slider.OnPositionChangeListener() {
            @Override
            public void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
                switch (slider_mode) {
                    case FILTER:
                        FilterOpacity = newValue;
                        break;
                    case DUST:
                        DustOpacity = newValue;
                        break;
                    case GRADIENT:
                        GradientOpacity = newValue;
                        break;
                    case RAIN:
                        RainOpacity = newValue;
                        break;
                    case BRIGHTNESS:
                        BrightnessOpacity = newValue;
                        break;
                    case CONTRAST:
                        ContrastOpacity = newValue;
                        break;
                    case SATURATION:
                        SaturationOpacity = newValue;
                        break;
                    case SHARPNESS:
                        SharpnessOpacity = newValue;
                        break;
                    case WB:
                        WBOpacity = newValue;
                        break;
                    case HUE:
                        HueOpacity = newValue;
                        break;
                    case SHADOW:
                        ShadowOpacity = newValue;
                        break;
                    case HIGHLIGHT:
                        HighlightOpacity = newValue;
                        break;
                }
                RefreshFilters();
            }
        });

        // position is 1-based to match AdjButtonsSelected, and the switch maps it in the same
        // order as Adjbtns, 1 for contrast through 8 for hue. Each click moves the slider to the
        // stored value for that adjustment.
        for (int i = 0; i < Adjbtns.length; i++) {
            final int position = i + 1;
            Adjbtns[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AdjButtonsSelected(position);

                    switch (position) {
                        case 1:
                            slider_mode = SLIDER_MODE.CONTRAST;
                            opacitySlider.setValue(ContrastOpacity, true);
                            break;
                        case 2:
                            slider_mode = SLIDER_MODE.BRIGHTNESS;
                            opacitySlider.setValue(BrightnessOpacity, true);
                            break;
                        case 3:
                            slider_mode = SLIDER_MODE.SATURATION;
                            opacitySlider.setValue(SaturationOpacity, true);
                            break;
                        case 4:
                            slider_mode = SLIDER_MODE.SHARPNESS;
                            opacitySlider.setValue(SharpnessOpacity, true);
                            break;
                        case 5:
                            slider_mode = SLIDER_MODE.HIGHLIGHT;
                            opacitySlider.setValue(HighlightOpacity, true);
                            break;
                        case 6:
                            slider_mode = SLIDER_MODE.SHADOW;
                            opacitySlider.setValue(ShadowOpacity, true);
                            break;
                        case 7:
                            slider_mode = SLIDER_MODE.WB;
                            opacitySlider.setValue(WBOpacity, true);
                            break;
                        case 8:
                            slider_mode = SLIDER_MODE.HUE;
                            opacitySlider.setValue(HueOpacity, true);
                            break;
                    }
                }
            });
        }

        // Applies the saved list positions and default strengths before the photo arrives, so the
        // chain is already in place when the image is set.
        RefreshFilters();


        MoreBtn = findViewById(R.id.Gallery_share_more);
        FBBtn = findViewById(R.id.Gallery_share_fb);
        InstaBtn = findViewById(R.id.Gallery_share_insta);
        WhatsBtn = findViewById(R.id.Gallery_share_whatsapp);
        TwitterBtn = findViewById(R.id.Gallery_share_twitter);
        LineBtn = findViewById(R.id.Gallery_share_line);
        ResetBtn = findViewById(R.id.Gallary_Adjust_reset_btn);
        SaveBtn = findViewById(R.id.Gallary_save_btn);
        BackBtn = findViewById(R.id.Gallary_back_btn);

        TwitterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GalleryTwitterClick();
            }
        });

        WhatsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GalleryWhatsappClick();
            }
        });

        LineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GalleryLineClick();
            }
        });

        MoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GalleryMoreClick();
            }
        });

        FBBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GalleryFBClick();
            }
        });


        InstaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GalleryInstaClick();
            }
        });

        /**
         * Adjust Btn Click
         */
        adjust_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GallaryAdjustBtnClick();
            }
        });



        /**
         * Filter Btn Click
         */
        filters_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // slider_mode is set before GallaryFiltersBtnClick so that later list taps save
                // under the matching preference key.
                slider_mode = SLIDER_MODE.FILTER;

                GallaryFiltersBtnClick("filter");
            }
        });

        // The string passed to GallaryFiltersBtnClick is the asset folder name and must also match
        // one of that method's case labels.
        dust_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slider_mode = SLIDER_MODE.DUST;
                GallaryFiltersBtnClick("dust");
            }
        });

        gradient_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slider_mode = SLIDER_MODE.GRADIENT;
                GallaryFiltersBtnClick("gradientfilter");
            }
        });

        rain_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slider_mode = SLIDER_MODE.RAIN;
                GallaryFiltersBtnClick("raino");
            }
        });

        /**
         * Save Btn Click
         */

        SaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The interstitial is shown only if one is loaded; saving starts either way.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                GallerySaveClick();
            }
        });

        /**
         * Reset Btn Click
         */

        ResetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GallaryAdjustResetClick();
            }
        });

        /**
         * BackBtn
         */
        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GalleryBackClick forces a real exit even when the share panel is open.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                GalleryBackClick();
            }
        });
    }

    /**
     * Lists the asset folder named by type and wraps each file as a list item, in the order the
     * asset manager returns them. Names are the folder's first letter upper-cased plus a 1-based
     * index, so "dust" gives D1, D2 and so on, and the image path is folder/file. An IOException
     * is printed and yields an empty list; assetNames is overwritten on every call.
     */
    private LinkedList<Filters_Item> getAssetFilter(String type) {
        LinkedList<Filters_Item> filters = new LinkedList<>();

        try {
            assetNames = getAssets().list(type);
            for (int i = 1; i <= assetNames.length; i++) {
                String name = assetNames[i - 1];
                Filters_Item itemFilter = new Filters_Item();
                itemFilter.setName(String.valueOf(type.charAt(0)).toUpperCase() + i);
                itemFilter.setImg(type + "/" + name);

                filters.add(itemFilter);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return filters;
    }

    /**
     * Rebuilds the full chain and hands it to the preview; called after every slider move, list
     * tap and reset.
     */
    public void RefreshFilters() {
        gpuimageView.setFilter(getFilters());
    }

    /**
     * Reads a saved list position, 0 when the key is missing, and a negative stored value is also
     * turned into 0. No upper bound is checked, so the caller's list must still have that index.
     */
    int getPreferencePosition(String type) {
        if (preferences.getInt(type, 0) < 0) {
            return 0;
        }
        return preferences.getInt(type, 0);
    }

    /**
     * Builds a new group in a fixed order: preset look, rain, dust and gradient screen blends,
     * then contrast, shadows and highlights, brightness, saturation, sharpen, hue and white
     * balance. It is synchronized because SaveTask calls it from its worker thread while the UI
     * thread may call it too. With defaults, contrast gets range(50, 0.5, 1.5) = 1.0 and white
     * balance gets range(50, 3000, 7000) = 5000.
     */
    public synchronized GPUImageFilterGroup getFilters() {

        filtersGroup = new GPUImageFilterGroup();

        filtersGroup.addFilter(GPUImageFiltersTools.createFilterForType(GallaryActivity.this, presetFilters.filters.get(getPreferencePosition("filter"))));

        // Blend strength is baked into the texture, not set on the filter: RainOpacity 30 becomes
        // alpha 76 in makeTransparent. The rain position is saved under "raino", the same as its
        // folder name.
        filtersGroup.addFilter(createTextureBlendFilter(getResources(), getAssetFilter("raino").get(getPreferencePosition("raino")).getImg(), GPUImageScreenBlendFilter.class, (int) range(RainOpacity, 0, 255), false, false, true));

        filtersGroup.addFilter(createTextureBlendFilter(getResources(), getAssetFilter("dust").get(getPreferencePosition("dust")).getImg(), GPUImageScreenBlendFilter.class, (int) range(DustOpacity, 0, 255), false, false, true));

        // The folder is "gradientfilter" but the position key is "gradient", matching what the
        // list tap handler saves in GRADIENT mode.
        filtersGroup.addFilter(createTextureBlendFilter(getResources(), getAssetFilter("gradientfilter").get(getPreferencePosition("gradient")).getImg(), GPUImageScreenBlendFilter.class, (int) range(GradientOpacity, 0, 255), false, false, true));

        filtersGroup.addFilter(new GPUImageContrastFilter(range(ContrastOpacity, 0.5f, 1.5f)));

        // Highlights run from 1.0 down to 0.0, so a slider value of 0 leaves highlights at 1.0 and
        // 100 lowers them to 0.0, while shadows rise from 0.0 to 1.0.
        filtersGroup.addFilter(new GPUImageHighlightShadowFilter(range(ShadowOpacity, 0.0f, 1.0f), range(HighlightOpacity, 1.0f, 0.0f)));

        filtersGroup.addFilter(new GPUImageBrightnessFilter(range(BrightnessOpacity, -0.4f, 0.4f)));

        filtersGroup.addFilter(new GPUImageSaturationFilter(range(SaturationOpacity, 0.0f, 2.0f)));

        filtersGroup.addFilter(new GPUImageSharpenFilter(range(SharpnessOpacity, 0.0f, 2.0f)));


        GPUImageHueFilter hueFilter = new GPUImageHueFilter();
        // The 0 to 100 value maps onto 0 to 360 degrees; 25 gives 90.
        hueFilter.setHue(range(HueOpacity, 0.0f, 360.0f));
        filtersGroup.addFilter(hueFilter);

        GPUImageWhiteBalanceFilter whiteBalanceFilter = new GPUImageWhiteBalanceFilter();
        whiteBalanceFilter.setTemperature(range(WBOpacity, 3000.0f, 7000.0f));
        filtersGroup.addFilter(whiteBalanceFilter);
        return filtersGroup;
    }

    /**
     * Restores the eight adjustment values to their defaults but keeps the preset, the overlay
     * strengths and the saved list positions. The slider then moves to whatever the current mode
     * now holds, so it shows the reset value when an adjustment is selected and stays put
     * otherwise.
     */
    public void GallaryAdjustResetClick() {
        ContrastOpacity = 50;
        BrightnessOpacity = 50;
        SaturationOpacity = 50;
        SharpnessOpacity = 0;
        HighlightOpacity = 0;
        ShadowOpacity = 0;
        WBOpacity = 50;
        HueOpacity = 0;
        switch (slider_mode) {
            case FILTER:
                opacitySlider.setValue(FilterOpacity, true);
                break;
            case DUST:
                opacitySlider.setValue(DustOpacity, true);
                break;
            case GRADIENT:
                opacitySlider.setValue(GradientOpacity, true);
                break;
            case RAIN:
                opacitySlider.setValue(RainOpacity, true);
                break;
            case BRIGHTNESS:
                opacitySlider.setValue(BrightnessOpacity, true);
                break;
            case CONTRAST:
                opacitySlider.setValue(ContrastOpacity, true);
                break;
            case SATURATION:
                opacitySlider.setValue(SaturationOpacity, true);
                break;
            case SHARPNESS:
                opacitySlider.setValue(SharpnessOpacity, true);
                break;
            case WB:
                opacitySlider.setValue(WBOpacity, true);
                break;
            case HUE:
                opacitySlider.setValue(HueOpacity, true);
                break;
            case SHADOW:
                opacitySlider.setValue(ShadowOpacity, true);
                break;
            case HIGHLIGHT:
                opacitySlider.setValue(HighlightOpacity, true);
                break;
        }
        RefreshFilters();
    }

    /**
     * With save_screen_backed false, the first Back only hides the share panel and re-arms normal
     * exit; the next Back leaves with the slide-out animation.
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    @Override
    public void onBackPressed() {

        if (save_screen_backed) {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else {

            LayoutAnimations.SlideBarHide(findViewById(R.id.Gallery_Share_panel));
            findViewById(R.id.Gallery_Share_panel).setClickable(false);

            save_screen_backed = true;
        }
    }

    /**
     * Resets all eight icons, then swaps in the selected icon for one 1-based position; position
     * must be 1 to 8, or the array access throws.
     */
    public void AdjButtonsSelected(int position) {
        for (int i = 0; i < Adjbtns.length; i++) {
            Adjbtns[i].setImageResource(AdjBtn_Resources[i]);
        }
        Adjbtns[position - 1].setImageResource(AdjBtn_SelectedResources[position - 1]);
    }

    /**
     * Switches to the adjust panel: shows the reset button and slider, swaps the list out for the
     * panel, and always starts on contrast.
     */
    public void GallaryAdjustBtnClick() {
        findViewById(R.id.Gallary_Adjust_reset_btn).setVisibility(View.VISIBLE);
        LayoutAnimations.toolBarShow(opacitySlider);

        adjust_btn.setImageResource(R.drawable.adjust_icon_selected);
        dust_btn.setImageResource(R.drawable.dust_icon);
        gradient_btn.setImageResource(R.drawable.gradient_icon);
        rain_btn.setImageResource(R.drawable.rain_icon);
        filters_btn.setImageResource(R.drawable.filter_icon_black);

        LayoutAnimations.toolBarShow(findViewById(R.id.Gallary_Adjust_panel));
        LayoutAnimations.toolBarHide(findViewById(R.id.Gallary_recycler_view));
        slider_mode = SLIDER_MODE.CONTRAST;
        opacitySlider.setValue(ContrastOpacity, true);
        AdjButtonsSelected(1);

    }

    /**
     * Rebuilds the list for asset folder type and updates the toolbar icons; the slider is hidden
     * for presets and shown for the three overlays. An unknown type still rebuilds the list but
     * changes no icons.
     */
    public void GallaryFiltersBtnClick(String type) {
        notifyAdapter(type);
        findViewById(R.id.Gallary_Adjust_reset_btn).setVisibility(View.INVISIBLE);

        switch (type) {
            case "filter":
                LayoutAnimations.toolBarHide(opacitySlider);
                opacitySlider.setValue(FilterOpacity, true);
                adjust_btn.setImageResource(R.drawable.adjust_icon);
                dust_btn.setImageResource(R.drawable.dust_icon);
                gradient_btn.setImageResource(R.drawable.gradient_icon);
                rain_btn.setImageResource(R.drawable.rain_icon);
                filters_btn.setImageResource(R.drawable.filter_icon_selected);
                break;
            case "dust":
                LayoutAnimations.toolBarShow(opacitySlider);
                opacitySlider.setValue(DustOpacity, true);
                adjust_btn.setImageResource(R.drawable.adjust_icon);
                gradient_btn.setImageResource(R.drawable.gradient_icon);
                rain_btn.setImageResource(R.drawable.rain_icon);
                filters_btn.setImageResource(R.drawable.filter_icon_black);
                dust_btn.setImageResource(R.drawable.dust_icon_selected);
                break;
            case "gradientfilter":
                LayoutAnimations.toolBarShow(opacitySlider);
                opacitySlider.setValue(GradientOpacity, true);
                adjust_btn.setImageResource(R.drawable.adjust_icon);
                dust_btn.setImageResource(R.drawable.dust_icon);
                rain_btn.setImageResource(R.drawable.rain_icon);
                filters_btn.setImageResource(R.drawable.filter_icon_black);
                gradient_btn.setImageResource(R.drawable.gradient_icon_selected);
                break;
            case "raino":
                LayoutAnimations.toolBarShow(opacitySlider);
                opacitySlider.setValue(RainOpacity, true);
                adjust_btn.setImageResource(R.drawable.adjust_icon);
                dust_btn.setImageResource(R.drawable.dust_icon);
                gradient_btn.setImageResource(R.drawable.gradient_icon);
                filters_btn.setImageResource(R.drawable.filter_icon_black);
                rain_btn.setImageResource(R.drawable.rain_icon_selected);
                break;
        }

        LayoutAnimations.toolBarHide(findViewById(R.id.Gallary_Adjust_panel));

        // When the list is already on screen it is hidden and brought back after 300 ms so the new
        // contents animate in; the direct show call that follows covers the case where the adjust
        // panel had replaced it.
        if (findViewById(R.id.Gallary_recycler_view).isShown()) {
            findViewById(R.id.Gallary_recycler_view).setVisibility(View.INVISIBLE);
            LayoutAnimations.toolBarHide(findViewById(R.id.Gallary_recycler_view));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LayoutAnimations.toolBarShow(findViewById(R.id.Gallary_recycler_view));
                }
            }, 300);
        }
        LayoutAnimations.toolBarShow(findViewById(R.id.Gallary_recycler_view));
    }

    /**
     * Replaces the adapter and layout manager with fresh ones for folder type. A tap saves its
     * position under the key for slider_mode as read at tap time, then rebuilds the chain and
     * scrolls to the item; in the adjust modes no key is written. Saved positions persist, so the
     * next photo opens with the same choices.
     */
    public void notifyAdapter(String type) {
        filtersList = getAssetFilter(type);
        mAdapter = new Filters_Adapter(filtersList, new Filters_Adapter.FiltersAdapterListener() {
            @Override
            public void FilterOnClick(View view, int position) {
                switch (slider_mode) {
                    case FILTER:
                        savePreferencePosition("filter", position);
                        break;
                    case DUST:
                        savePreferencePosition("dust", position);
                        break;
                    case GRADIENT:
                        savePreferencePosition("gradient", position);
                        break;
                    case RAIN:
                        savePreferencePosition("raino", position);
                        break;
                }

                RefreshFilters();
                recyclerView.smoothScrollToPosition(position);
            }
        }, this, CaptureMode.GALLERY);
        mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Clears save_screen_backed before the task starts, so Back during or after the save closes
     * the share panel rather than the screen.
     */
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public void GallerySaveClick() {
        // There is nothing to save until the photo has loaded.
        if (SavedImg == null) {
            return;
        }
        save_screen_backed = false;
        new SaveTask().execute(SavedImg);
    }

    /**
     * Each share button passes the latest ShareFile, which is null before the first successful
     * save.
     */
    public void GalleryWhatsappClick() {
        new SocialShare(this, ShareFile).shareImageWhatsApp();
    }

    public void GalleryFBClick() {
        new SocialShare(this, ShareFile).shareImageFB();
    }

    public void GalleryInstaClick() {
        new SocialShare(this, ShareFile).shareImageInstagram();
    }

    public void GalleryLineClick() {
        new SocialShare(this, ShareFile).shareImageLine();
    }

    public void GalleryTwitterClick() {
        new SocialShare(this, ShareFile).shareImageTwitter();
    }

    public void GalleryMoreClick() {
        new SocialShare(this, ShareFile).shareImageMore();
    }

    /**
     * Setting the flag first makes the toolbar Back leave the screen even while the share panel is
     * open.
     */
    public void GalleryBackClick() {
        save_screen_backed = true;
        onBackPressed();
    }

    /**
     * Sets the rating prompt to wait for three days after install and three launches; monitor
     * records this launch toward those counts.
     */
    private void initRateMe() {
        AppRate.with(this)
                /**
                 * Set Visibility try Show RateMe Dialog
                 */
                .setInstallDays(3)
                .setLaunchTimes(3)
                .monitor();

    }

    /**
     * Shows the dialog only once the thresholds set in initRateMe are met.
     */
    private void showRateMe() {
        AppRate.showRateDialogIfMeetsConditions(this);
    }

    /**
     * Opens this app's store page through the market scheme, built from the running package name.
     */
    public void onRateClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
        startActivity(intent);
    }

    /**
     * Shares a plain-text message ending in a fixed store link through the system chooser.
     */
    public void onShareClick(View view) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.shareBody) + "\n" + "https://play.google.com/store/apps/details?id=com.pellerel.sweetvintage");

        startActivity(Intent.createChooser(intent, getString(R.string.share_via)));
    }

    public enum Direction {
        VERTICAL,
        HORIZONTAL
    }

    /**
     * Filters the full photo off the UI thread and writes it as a JPEG. onPreExecute and
     * onPostExecute run on the UI thread, so they own the progress bar and share panel, while
     * doInBackground only touches files and ShareFile.
     */
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    private class SaveTask extends AsyncTask<Bitmap, Void, File> {
        @Override
        protected void onPreExecute() {
            progressBar.start();
        }

        @Override
        protected void onPostExecute(File result) {
            // A failed save returns null and shows no share panel, so Back leaves the screen
            // again unless an earlier save's panel is still open.
            if (result != null) {
                LayoutAnimations.SlideBarShow(findViewById(R.id.Gallery_Share_panel));
                findViewById(R.id.Gallery_Share_panel).setClickable(true);
            } else {
                save_screen_backed = !findViewById(R.id.Gallery_Share_panel).isShown();
            }
            progressBar.stop();
        }

        /**
         * Uses a separate offscreen GPUImage with a fresh chain, so the saved picture matches the
         * preview settings without reusing the view's group. A compress failure returns null; on
         * success the media scanner is told about the file before it is published in ShareFile.
         */
        @SuppressLint("SimpleDateFormat")
        @Override
        protected File doInBackground(Bitmap... params) {
            GPUImage gpuimage = new GPUImage(GallaryActivity.this);

            gpuimage.setImage(params[0]);
            gpuimage.setFilter(getFilters());

            // The name is the current time down to milliseconds between fixed quoted text and the
            // .jpg suffix.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ShoCandy", new SimpleDateFormat("'ShoCandy-Rainbow_'yyyy-MM-dd_HH-mm-ss.S'.jpg'").format(new Date()));

            // The folder must exist before FileOutputStream opens, or the first save into a
            // missing folder fails with FileNotFoundException.
            File dirs = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ShoCandy");
            if (!dirs.exists()) {
                dirs.mkdirs();
            }

            try (FileOutputStream fos = new FileOutputStream(file)) {
                // Quality 100 is the highest JPEG setting.
                boolean success = gpuimage.getBitmapWithFilterApplied().compress(Bitmap.CompressFormat.JPEG, 100, fos);
                if (success) {
                    // Announce the new file to the media scanner

                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(file);
                    mediaScanIntent.setData(contentUri);
                    sendBroadcast(mediaScanIntent);
                    fos.close();


                    ShareFile = file;
                    return file;
                } else {
                    return null;
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reached only after an exception, when no complete file was written.
            return null;
        }
    }

    /**
     * Only acts when the intent carries a "Gallery" file path; otherwise nothing loads and
     * SavedImg stays null. Glide decodes and fits the file, then the bitmap is kept as SavedImg
     * and shown in both the preview and the hidden ImageView.
     */
    private void FetchImage() {
        if (getIntent().hasExtra("Gallery")) {
            Glide.with(this)
                    .load(new File(getIntent().getStringExtra("Gallery")))
                    .fitCenter()
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Relies on the loaded drawable being a BitmapDrawable.
                            SavedImg = ((BitmapDrawable) resource).getBitmap();
                            gpuimageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
                            gpuimageView.setImage(SavedImg);

                            BG_imgV = findViewById(R.id.Gallery_Buffer_imgV);
                            BG_imgV.setVisibility(View.INVISIBLE);

                            BG_imgV.setImageBitmap(SavedImg);
                            // The hidden ImageView lays the photo out at its fitted size; before
                            // its first draw that measured size is copied to the preview, centred,
                            // and the preview is revealed. The listener removes itself so this
                            // runs once per load.
                            BG_imgV.getViewTreeObserver().addOnPreDrawListener(
                                    new ViewTreeObserver.OnPreDrawListener() {
                                        @Override
                                        public boolean onPreDraw() {
                                            BG_imgV.getViewTreeObserver().removeOnPreDrawListener(this);

                                            gpuimageView.setLayoutParams(new FrameLayout.LayoutParams(BG_imgV.getMeasuredWidth(), BG_imgV.getMeasuredHeight(), Gravity.CENTER));
                                            gpuimageView.setVisibility(View.VISIBLE);

                                            return true;
                                        }
                                    });


                        }
                    });
        }
    }

    /**
     * Creates the two-input filter through its no-argument constructor, loads the named asset as
     * its second input and bakes blendAlpha, from 0 to 255, into that texture. Any exception is
     * printed and null is returned.
     */
    public static GPUImageFilter createTextureBlendFilter(Resources resources, String textureName, Class<? extends GPUImageTwoInputFilter> filter, int blendAlpha, boolean width, boolean height, boolean repeat) {
        try {
            final GPUImageTwoInputFilter gpuImageTwoInputFilter = filter.newInstance();
            final InputStream inputStream = resources.getAssets().open(textureName);
            final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            gpuImageTwoInputFilter.setBitmap(makeTransparent(bitmap, blendAlpha));
            // The decoded original can be recycled because makeTransparent has already drawn it
            // into a new bitmap, which the filter keeps.
            bitmap.recycle();
            System.gc();
            return gpuImageTwoInputFilter;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies bitmap into a new ARGB_8888 bitmap of the same size with every pixel's alpha scaled
     * by alpha/255; alpha 76 keeps about 30 percent, 255 keeps the image as it is. The input
     * bitmap is left unchanged.
     */
    public static Bitmap makeTransparent(Bitmap bitmap, int alpha) {
        Bitmap workingBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(workingBitmap);
        canvas.drawARGB(0, 0, 0, 0);
        Paint paint = new Paint();
        paint.setAlpha(alpha);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return workingBitmap;
    }

    /**
     * commit writes synchronously on the calling thread, so the next getFilters already reads the
     * new position.
     */
    public void savePreferencePosition(String key, int position) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(GallaryActivity.this).edit();
        editor.putInt(key, position);
        editor.commit();
    }

    /**
     * Loads the next interstitial using the ad request built by MyApplication.
     */
    private void requestNewInterstitial() {
        mInterstitialAd.loadAd(new MyApplication().getAdRequest());
    }

    /**
     * Starts the banner and creates the interstitial, loading one immediately and requesting
     * another each time one is closed, so later Save and Back clicks can show it.
     */
    private void initAds() {
        AdView mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new MyApplication().getAdRequest());
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                requestNewInterstitial();
            }
        });


        requestNewInterstitial();
    }

    /**
     * The first four modes belong to the list panels and also pick the preference key for list
     * taps; the other eight are adjustments edited only through the slider.
     */
    private enum SLIDER_MODE {
        FILTER,
        DUST,
        GRADIENT,
        RAIN,
        SATURATION,
        CONTRAST,
        BRIGHTNESS,
        SHARPNESS,
        SHADOW,
        HIGHLIGHT,
        WB,
        HUE,
    }
}
