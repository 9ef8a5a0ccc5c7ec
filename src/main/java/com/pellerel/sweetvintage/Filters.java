/*
 * Builds GPUImage filter chains that adjust, tint and texture a photo. Each chain has a base stage
 * of contrast, exposure and saturation, optionally preceded by a vignette and followed by a
 * GPUImageBeautyFilter, and then one effect picked by an integer index. Each effect is a nested
 * group of two-input blend filters. The second input of each blend is either a solid color held in
 * a 1x1 bitmap or an image read from the app's assets, which can be flipped or mirrored across a
 * diagonal. One transparency value sets the alpha of every overlay in an effect, rescaled by
 * FilterRange to a per-layer maximum, and all overlay bitmaps are built while the chain is
 * assembled.
 */
package com.pellerel.sweetvintage;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import java.io.InputStream;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * All factories are static and need no instance; they reach the app's assets through the Resources
 * argument.
 */
public class Filters {
	
	Context mContext;

	public Filters(Context context) {
			mContext = context;
	}

	/**
	 * Fixed-level variant of ChooseFilter. Contrast, exposure and saturation all use level 50,
	 * which FilterRange maps to the middle of each range: 0.5..1.5 gives 1.0, -2..2 gives 0.0 and
	 * 0..2 gives 1.0. No vignette or beauty stage is added. transcolor is handed to the chosen
	 * effect as its transparency, and strtext as its asset path.
	 */
	public static GPUImageFilterGroup ChooseFilter2(int ksel,String strtext,
																									int transcolor, boolean flipvtext,
																									boolean fliphvtext, boolean altd,
																									Resources rs) {
		GPUImageFilterGroup gpuimageGroup = new GPUImageFilterGroup();

		// Contrast
		GPUImageContrastFilter contrast = new GPUImageContrastFilter(FilterRange(50, 0.5f, 1.5f));
		gpuimageGroup.addFilter(contrast);
		// Exposure
		GPUImageExposureFilter exposure = new GPUImageExposureFilter(FilterRange(50, -2.0f, 2.0f));
		gpuimageGroup.addFilter(exposure);
		// Saturation
		GPUImageSaturationFilter saturation = new GPUImageSaturationFilter(FilterRange(50, 0.0f, 2.0f));
		gpuimageGroup.addFilter(saturation);
		// Index table: 0 is a pass-through, 1..29 call filter_1..filter_29, 30 calls filter_0, and
		// 31..37 call filter_30..filter_36, one below the index. Any other ksel matches no case,
		// so the group holds only the three adjustments.
		switch (ksel) {
			case 0:
				// A plain GPUImageFilter passes its input through unchanged, so index 0 leaves the
				// adjusted image as is.
				gpuimageGroup.addFilter(new GPUImageFilter());
				break;

			case 1:
				gpuimageGroup.addFilter(filter_1(transcolor,rs,strtext,flipvtext,fliphvtext,altd));
				break;
			case 2:
				gpuimageGroup.addFilter(filter_2(transcolor,rs,strtext,flipvtext,fliphvtext,altd));
				break;
			case 3:
				gpuimageGroup.addFilter(filter_3(transcolor,rs,strtext,flipvtext,fliphvtext,altd));
				break;
			case 4:
				gpuimageGroup.addFilter(filter_4(transcolor,rs,strtext,flipvtext,fliphvtext,altd));
				break;
			case 5:
				gpuimageGroup.addFilter(filter_5(transcolor,rs,strtext,flipvtext,fliphvtext,altd));
				break;
			case 6:
				gpuimageGroup.addFilter(filter_6(transcolor,rs,strtext,flipvtext,fliphvtext,altd));
				break;
			case 7:
				gpuimageGroup.addFilter(filter_7(transcolor,rs,strtext,flipvtext,fliphvtext,altd));
				break;
			case 8:
				gpuimageGroup.addFilter(filter_8(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 9:
				gpuimageGroup.addFilter(filter_9(transcolor,  rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 10:
				gpuimageGroup.addFilter(filter_10(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 11:
				gpuimageGroup.addFilter(filter_11(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;

			case 12:
				gpuimageGroup.addFilter(filter_12(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 13:
				gpuimageGroup.addFilter(filter_13(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 14:
				gpuimageGroup.addFilter(filter_14(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 15:
				gpuimageGroup.addFilter(filter_15(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 16:
				gpuimageGroup.addFilter(filter_16(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 17:
				gpuimageGroup.addFilter(filter_17(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 18:
				gpuimageGroup.addFilter(filter_18(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 19:
				gpuimageGroup.addFilter(filter_19(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 20:
				gpuimageGroup.addFilter(filter_20(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 21:
				gpuimageGroup.addFilter(filter_21(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 22:
				gpuimageGroup.addFilter(filter_22(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 23:
				gpuimageGroup.addFilter(filter_23(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 24:
				gpuimageGroup.addFilter(filter_24(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 25:
				gpuimageGroup.addFilter(filter_25(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 26:
				gpuimageGroup.addFilter(filter_26(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 27:
				gpuimageGroup.addFilter(filter_27(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 28:
				gpuimageGroup.addFilter(filter_28(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 29:
				gpuimageGroup.addFilter(filter_29(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 30:
				// From this case on the filter number no longer equals the index, so both switches
				// must be changed together when effects are added.
				gpuimageGroup.addFilter(filter_0(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 31:
				gpuimageGroup.addFilter(filter_30(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 32:
				gpuimageGroup.addFilter(filter_31(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 33:
				gpuimageGroup.addFilter(filter_32(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 34:
				gpuimageGroup.addFilter(filter_33(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 35:
				gpuimageGroup.addFilter(filter_34(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 36:
				gpuimageGroup.addFilter(filter_35(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 37:
				gpuimageGroup.addFilter(filter_36(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;

		}

		return gpuimageGroup;
	}

	/**
	 * Slider-driven variant. ctlevel, bnlevel and satlevel are percentages put through
	 * FilterRange, so 0 gives the low end and 100 the high end; for example ctlevel 75 gives
	 * contrast 0.5 + 1.0 * 0.75 = 1.25. Values outside 0..100 are not clamped and extrapolate past
	 * the range. Stages are appended as vignette (if checked), contrast, exposure, saturation,
	 * beauty (if checked), then the ksel effect, and the group applies them in that order.
	 */
	public static GPUImageFilterGroup ChooseFilter(int ksel,
			 String strtext,
			 int transcolor, int ctlevel,
			 int bnlevel, int satlevel, boolean isVignetteChecked, boolean isTreatmentChecked, boolean flipvtext,
												   boolean fliphvtext, boolean altd, Resources rs) {
		GPUImageFilterGroup gpuimageGroup = new GPUImageFilterGroup();
		if (isVignetteChecked) {
			// vignette
			GPUImageVignetteFilter vignette = new GPUImageVignetteFilter();
			vignette.setVignetteStart(Floatrange(80, 0.75f, 0.0f));
			PointF VignetteCenter = new PointF();
			VignetteCenter.x = 0.5f;
			VignetteCenter.y = 0.5f;
			// The filter added to the group is this one: centered at (0.5, 0.5) in normalized
			// coordinates, with a black vignette color, start 0.3 and end 0.75.
			vignette = new GPUImageVignetteFilter(VignetteCenter,
					new float[] { 0.0f, 0.0f, 0.0f }, 0.3f, 0.75f);
			gpuimageGroup.addFilter(vignette);
		}
		// Contrast
		GPUImageContrastFilter contrast = new GPUImageContrastFilter(FilterRange(ctlevel, 0.5f, 1.5f));
		gpuimageGroup.addFilter(contrast);
		// Exposure
		GPUImageExposureFilter exposure = new GPUImageExposureFilter(FilterRange(bnlevel, -2.0f, 2.0f));
		gpuimageGroup.addFilter(exposure);
		// Saturation
		GPUImageSaturationFilter saturation = new GPUImageSaturationFilter(FilterRange(satlevel, 0.0f, 2.0f));
		gpuimageGroup.addFilter(saturation);
		// Beauty
		if (isTreatmentChecked) {
			GPUImageBeautyFilter beauty = new GPUImageBeautyFilter();
			// FilterRange(70, 0, 1) is 0.7 and FilterRange(80, 0, 1) on the next line is 0.8; both
			// are fixed and do not follow any slider.
			beauty.setBeautyLevel(FilterRange(70, 0.0f, 1.0f));
			beauty.setBrightLevel(FilterRange(80, 0.0f, 1.0f));
			gpuimageGroup.addFilter(beauty);
		}

		// Uses the same index table as ChooseFilter2, including the shift at index 30; an
		// unmatched ksel adds no effect.
		switch (ksel) {
			case 0:
				gpuimageGroup.addFilter(new GPUImageFilter());
				break;

			case 1:
				gpuimageGroup.addFilter(filter_1(transcolor,rs,strtext,flipvtext,fliphvtext,altd));
				break;
			case 2:
				gpuimageGroup.addFilter(filter_2(transcolor,rs,strtext,flipvtext,fliphvtext,altd));
				break;
			case 3:
				gpuimageGroup.addFilter(filter_3(transcolor,rs,strtext,flipvtext,fliphvtext,altd));
				break;
			case 4:
				gpuimageGroup.addFilter(filter_4(transcolor,rs,strtext,flipvtext,fliphvtext,altd));
				break;
			case 5:
				gpuimageGroup.addFilter(filter_5(transcolor,rs,strtext,flipvtext,fliphvtext,altd));
				break;
			case 6:
				gpuimageGroup.addFilter(filter_6(transcolor,rs,strtext,flipvtext,fliphvtext,altd));
				break;
			case 7:
				gpuimageGroup.addFilter(filter_7(transcolor,rs,strtext,flipvtext,fliphvtext,altd));
				break;
			case 8:
				gpuimageGroup.addFilter(filter_8(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 9:
				gpuimageGroup.addFilter(filter_9(transcolor,  rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 10:
				gpuimageGroup.addFilter(filter_10(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 11:
				gpuimageGroup.addFilter(filter_11(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;

			case 12:
				gpuimageGroup.addFilter(filter_12(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 13:
				gpuimageGroup.addFilter(filter_13(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 14:
				gpuimageGroup.addFilter(filter_14(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 15:
				gpuimageGroup.addFilter(filter_15(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 16:
				gpuimageGroup.addFilter(filter_16(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 17:
				gpuimageGroup.addFilter(filter_17(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 18:
				gpuimageGroup.addFilter(filter_18(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 19:
				gpuimageGroup.addFilter(filter_19(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 20:
				gpuimageGroup.addFilter(filter_20(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 21:
				gpuimageGroup.addFilter(filter_21(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 22:
				gpuimageGroup.addFilter(filter_22(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 23:
				gpuimageGroup.addFilter(filter_23(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 24:
				gpuimageGroup.addFilter(filter_24(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 25:
				gpuimageGroup.addFilter(filter_25(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 26:
				gpuimageGroup.addFilter(filter_26(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 27:
				gpuimageGroup.addFilter(filter_27(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 28:
				gpuimageGroup.addFilter(filter_28(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 29:
				gpuimageGroup.addFilter(filter_29(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 30:
				gpuimageGroup.addFilter(filter_0(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 31:
				gpuimageGroup.addFilter(filter_30(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 32:
				gpuimageGroup.addFilter(filter_31(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 33:
				gpuimageGroup.addFilter(filter_32(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 34:
				gpuimageGroup.addFilter(filter_33(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 35:
				gpuimageGroup.addFilter(filter_34(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 36:
				gpuimageGroup.addFilter(filter_35(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
				break;
			case 37:
				gpuimageGroup.addFilter(filter_36(transcolor, rs, strtext, flipvtext, fliphvtext, altd));
					break;

		}

		return gpuimageGroup;
	}

	/**
	 * Two layers. The asset texture is screened at an alpha over the full 0..255 range, so
	 * transparency 100 gives 255. A solid color follows in soft light, with its alpha capped at
	 * 133, so transparency 50 gives (int) 66.5 = 66. The texture goes first because it is added
	 * first.
	 */
	public static GPUImageFilterGroup filter_0(int transparency,
			Resources rs, String strtext, boolean flipvtext,
			boolean fliphvtext, boolean altd) {
		// Each effect returns its own nested group, so the outer chain treats a multi-layer effect
		// as one stage.
		GPUImageFilterGroup ImageFilterGroup = new GPUImageFilterGroup();
		// Screen Bubbles
		ImageFilterGroup
				.addFilter(createTextureBlendFilter(
						rs,
						strtext,
						GPUImageScreenBlendFilter.class,
						(int) (FilterRange(transparency, 0.0f, 255.0f)),
						flipvtext, fliphvtext, altd));
		// Soft Light
		ImageFilterGroup.addFilter(createBlendFilter("8f6b6b",
				GPUImageSoftLightBlendFilter.class,
				(int) (FilterRange(transparency, 0.0f, 133.0f))));

		return ImageFilterGroup;
	}

	/**
	 * Single layer: the asset named by strtext is screened over the image at alpha (int)(2.55 *
	 * transparency), so 40 gives 102. filter_2, 5, 7, 8, 14, 18, 20 and 24 to 30 build this same
	 * chain; their results differ only by the asset the caller passes in strtext.
	 */
	public static GPUImageFilterGroup filter_1(int transparency,
			Resources rs, String strtext, boolean flipvtext,
			boolean fliphvtext, boolean altd) {
		GPUImageFilterGroup ImageFilterGroup = new GPUImageFilterGroup();
		// Screen Vintagetext
		ImageFilterGroup
				.addFilter(createTextureBlendFilter(
						rs,
						strtext,
						GPUImageScreenBlendFilter.class,
						(int) (FilterRange(transparency, 0.0f, 255.0f)),
						flipvtext, fliphvtext, altd));
		return ImageFilterGroup;
	}

	public static GPUImageFilterGroup filter_2(int transparency,
			Resources rs, String strtext, boolean flipvtext,
			boolean fliphvtext, boolean altd) {
		GPUImageFilterGroup ImageFilterGroup = new GPUImageFilterGroup();
		// Screen Vintage2
		ImageFilterGroup
				.addFilter(createTextureBlendFilter(
						rs,
						strtext,
						GPUImageScreenBlendFilter.class,
						(int) (FilterRange(transparency, 0.0f, 255.0f)),
						flipvtext, fliphvtext, altd));

		return ImageFilterGroup;
	}

	/**
	 * Screened texture followed by a color-dodge solid color whose alpha is capped at 84, about a
	 * third of the texture's 255. Transparency 100 gives 84 and 50 gives 42.
	 */
	public static GPUImageFilterGroup filter_3(int transparency,
			Resources rs, String strtext, boolean flipvtext,
			boolean fliphvtext, boolean altd) {
		GPUImageFilterGroup ImageFilterGroup = new GPUImageFilterGroup();
		// Screen WootyB
		ImageFilterGroup
				.addFilter(createTextureBlendFilter(
						rs,
						strtext,
						GPUImageScreenBlendFilter.class,
						(int) (FilterRange(transparency, 0.0f, 255.0f)),
						flipvtext, fliphvtext, altd));
		// Color Dodge
		ImageFilterGroup.addFilter(createBlendFilter("ffaeae",
				GPUImageColorDodgeBlendFilter.class,
				(int) (FilterRange(transparency, 0.0f, 84.0f))));

		return ImageFilterGroup;
	}

	/**
	 * Same two-stage shape as filter_3, but the color-dodge layer uses the full 0..255 alpha range
	 * and a different color.
	 */
	public static GPUImageFilterGroup filter_4(int transparency,
			Resources rs, String strtext, boolean flipvtext,
			boolean fliphvtext, boolean altd) {
		GPUImageFilterGroup ImageFilterGroup = new GPUImageFilterGroup();
		// Screen Flames
		ImageFilterGroup
				.addFilter(createTextureBlendFilter(
						rs,
						strtext,
						GPUImageScreenBlendFilter.class,
						(int) (FilterRange(transparency, 0.0f, 255.0f)),
						flipvtext, fliphvtext, altd));
		// Color Dodge
		ImageFilterGroup.addFilter(createBlendFilter("230820",
				GPUImageColorDodgeBlendFilter.class,
				(int) (FilterRange(transparency, 0.0f, 255.0f))));

		return ImageFilterGroup;
	}

	public static GPUImageFilterGroup filter_5(int transparency,
			Resources rs, String strtext, boolean flipvtext,
			boolean fliphvtext, boolean altd) {
		GPUImageFilterGroup ImageFilterGroup = new GPUImageFilterGroup();
		// Screen Thermal Light
		ImageFilterGroup
				.addFilter(createTextureBlendFilter(
						rs,
						strtext,
						GPUImageScreenBlendFilter.class,
						(int) (FilterRange(transparency, 0.0f, 255.0f)),
						flipvtext, fliphvtext, altd));

		return ImageFilterGroup;
	}

	/**
	 * The texture uses add blending rather than screen. A solid color is then screened on top, on
	 * the same 0..255 alpha scale as the texture.
	 */
	public static GPUImageFilterGroup filter_6(int transparency,
			Resources rs, String strtext, boolean flipvtext,
			boolean fliphvtext, boolean altd) {
		GPUImageFilterGroup ImageFilterGroup = new GPUImageFilterGroup();
		// Add Thermal Dark
		ImageFilterGroup
				.addFilter(createTextureBlendFilter(
						rs,
						strtext,
						GPUImageAddBlendFilter.class,
						(int) (FilterRange(transparency, 0.0f, 255.0f)),
						flipvtext, fliphvtext, altd));
		// Screen
		ImageFilterGroup.addFilter(createBlendFilter("43333d",
				GPUImageScreenBlendFilter.class,
				(int) (FilterRange(transparency, 0.0f, 255.0f))));

		return ImageFilterGroup;
	}

	public static GPUImageFilterGroup filter_7(int transparency,
			Resources rs, String strtext, boolean flipvtext,
			boolean fliphvtext, boolean altd) {
		GPUImageFilterGroup ImageFilterGroup = new GPUImageFilterGroup();
		// Screen 90's Baby
		ImageFilterGroup
				.addFilter(createTextureBlendFilter(
						rs,
						strtext,
						GPUImageScreenBlendFilter.class,
						(int) (FilterRange(transparency, 0.0f, 255.0f)),
						flipvtext, fliphvtext, altd));

		return ImageFilterGroup;
	}

	public static GPUImageFilterGroup filter_8(int transparency, 
			Resources rs, String strtext,boolean flipvtext,
			boolean fliphvtext, boolean altd) {
		GPUImageFilterGroup ImageFilterGroup = new GPUImageFilterGroup();
		//Screen Orchid
		ImageFilterGroup.addFilter(createTextureBlendFilter(rs,
				strtext,GPUImageScreenBlendFilter.class,
				(int)(FilterRange(transparency, 0.0f, 255.0f)),
				flipvtext,fliphvtext,altd));

		return ImageFilterGroup;}

	/**
	 * The lighten layer's alpha is capped at 85, so transparency 100 gives 85 and 60 gives 51,
	 * while the texture gets 255 and 153.
	 */
	public static GPUImageFilterGroup filter_9(int transparency, 
			
			Resources rs, String strtext,boolean flipvtext,
			boolean fliphvtext, boolean altd) {
		GPUImageFilterGroup ImageFilterGroup = new GPUImageFilterGroup();
		//Screen Vivid
		ImageFilterGroup.addFilter(createTextureBlendFilter(rs,
				strtext,GPUImageScreenBlendFilter.class,
				(int)(FilterRange(transparency, 0.0f, 255.0f)),
				flipvtext,fliphvtext,altd));
		//Lighten
		ImageFilterGroup.addFilter(createBlendFilter("863c67",
				GPUImageLightenBlendFilter.class, 
				(int)(FilterRange(transparency, 0.0f, 85.0f))));
		
		return ImageFilterGroup;}

	/**
	 * One texture layer like filter_1, but combined with hard light instead of screen; filter_31
	 * and filter_36 build this same chain.
	 */
	public static GPUImageFilterGroup filter_10(int transparency,

			Resources rs, String strtext,boolean flipvtext,
			boolean fliphvtext, boolean altd) {
		GPUImageFilterGroup ImageFilterGroup = new GPUImageFilterGroup();
		//Textureblend Shader Burn, filter Hard light
		ImageFilterGroup.addFilter(createTextureBlendFilter(rs,
				strtext,GPUImageHardLightBlendFilter.class,
				(int)(FilterRange(transparency, 0.0f, 255.0f)),
				flipvtext,fliphvtext,altd));
        return ImageFilterGroup;}

	/**
	 * Additive counterpart of filter_1: one texture layer with add blending. filter_12, filter_16,
	 * filter_23 and filter_34 build the same chain.
	 */
	public static GPUImageFilterGroup filter_11(int transparency, 

			Resources rs, String strtext,boolean flipvtext,
			boolean fliphvtext, boolean altd) {
		GPUImageFilterGroup ImageFilterGroup = new GPUImageFilterGroup();
		//Add Beachy starttext
		ImageFilterGroup.addFilter(createTextureBlendFilter(rs,
				strtext,GPUImageAddBlendFilter.class,
				(int)(FilterRange(transparency, 0.0f, 255.0f)),
				flipvtext,fliphvtext,altd));
        return ImageFilterGroup;}

	public static GPUImageFilterGroup filter_12(int transparency,

			Resources rs, String strtext,boolean flipvtext,
			boolean fliphvtext, boolean altd) {
		GPUImageFilterGroup ImageFilterGroup = new GPUImageFilterGroup();
		//Add Aurora 
		ImageFilterGroup.addFilter(createTextureBlendFilter(rs,
				strtext,GPUImageAddBlendFilter.class,
				(int)(FilterRange(transparency, 0.0f, 255.0f)),
				flipvtext,fliphvtext,altd));
        return ImageFilterGroup;}

	/**
	 * The solid-color hue blend comes before the texture here, the reverse order of filter_0. The
	 * screened texture therefore enters after the hue step and is not recolored by it.
	 */
	public static GPUImageFilterGroup filter_13(int transparency,

			Resources rs, String strtext,boolean flipvtext,
			boolean fliphvtext, boolean altd) {
		GPUImageFilterGroup ImageFilterGroup = new GPUImageFilterGroup();
		//Hue+ Passedtime
		ImageFilterGroup.addFilter(createBlendFilter("4C4C4C", 
				GPUImageHueBlendFilter.class, 
				(int)(FilterRange(transparency, 0.0f, 255.0f))));
		ImageFilterGroup.addFilter(createTextureBlendFilter(rs,
				strtext,GPUImageScreenBlendFilter.class,
				(int)(FilterRange(transparency, 0.0f, 255.0f)),
				flipvtext,fliphvtext,altd));
        return ImageFilterGroup;}
	
	public static GPUImageFilterGroup filter_14(int transparency,

			Resources rs, String strtext,boolean flipvtext,
			boolean fliphvtext, boolean altd) {
		GPUImageFilterGroup ImageFilterGroup = new GPUImageFilterGroup();
		//Ruby starttext
		ImageFilterGroup.addFilter(createTextureBlendFilter(rs,
				strtext,GPUImageScreenBlendFilter.class,
				(int)(FilterRange(transparency, 0.0f, 255.0f)),
				flipvtext,fliphvtext,altd));
        return ImageFilterGroup;}

	/**
	 * The soft-light color layer uses the full 255 alpha range, unlike filter_0's cap of 133.
	 */
	public static GPUImageFilterGroup filter_15(int transparency,

			Resources rs, String strtext,boolean flipvtext,
			boolean fliphvtext, boolean altd) {
		GPUImageFilterGroup ImageFilterGroup = new GPUImageFilterGroup();
		//Opalala starttext
		ImageFilterGroup.addFilter(createTextureBlendFilter(rs,
				strtext,GPUImageScreenBlendFilter.class,
				(int)(FilterRange(transparency, 0.0f, 255.0f)),
				flipvtext,fliphvtext,altd));
		//d6b5ff soft
		ImageFilterGroup.addFilter(createBlendFilter("d6b5ff",
				GPUImageSoftLightBlendFilter.class,
				(int)(FilterRange(transparency, 0.0f, 255.0f))));
        return ImageFilterGroup;}

	public static GPUImageFilterGroup filter_16(int transparency, 

			Resources rs, String strtext,boolean flipvtext,
			boolean fliphvtext, boolean altd) {
		GPUImageFilterGroup ImageFilterGroup = new GPUImageFilterGroup();
		// Add Sorcery starttext
		ImageFilterGroup.addFilter(createTextureBlendFilter(rs,
				strtext,GPUImageAddBlendFilter.class,
				(int)(FilterRange(transparency, 0.0f, 255.0f)),
				flipvtext,fliphvtext,altd));
        return ImageFilterGroup;}

	/**
	 * Both layers use soft light: first the asset texture, then a solid color, each at alpha
	 * (int)(2.55 * transparency).
	 */
	public static GPUImageFilterGroup filter_17(int transparency, 

			Resources rs, String strtext,boolean flipvtext,
			boolean fliphvtext, boolean altd) {
		GPUImageFilterGroup ImageFilterGroup = new GPUImageFilterGroup();
		//Shine 
		ImageFilterGroup.addFilter(createTextureBlendFilter(rs,
				strtext,GPUImageSoftLightBlendFilter.class,
				(int)(FilterRange(transparency, 0.0f, 255.0f)),
				flipvtext,fliphvtext,altd));
		//Soft
		ImageFilterGroup.addFilter(createBlendFilter("ffb5e2",
				GPUImageSoftLightBlendFilter.class, 
				(int)(FilterRange(transparency, 0.0f, 255.0f))));
		
        return ImageFilterGroup;}
	

	public static GPUImageFilterGroup filter_18(int transparency,

			Resources rs, String strtext,boolean flipvtext,
			boolean fliphvtext, boolean altd) {
		GPUImageFilterGroup ImageFilterGroup = new GPUImageFilterGroup();
		//Zebra starttext
		ImageFilterGroup.addFilter(createTextureBlendFilter(rs,
				strtext, GPUImageScreenBlendFilter.class,
				(int)(FilterRange(transparency, 0.0f, 255.0f)),
				flipvtext, fliphvtext, altd));
		
        return ImageFilterGroup;}
	
	/**
	 * Four stages in order: color dodge capped at alpha 102, darken and soft light each capped at
	 * 200, and last the screened texture at up to 255. With transparency 50 the alphas are 51,
	 * 100, 100 and 127.
	 */
	public static GPUImageFilterGroup filter_19(int transparency,

			Resources rs, String strtext,boolean flipvtext,
			boolean fliphvtext, boolean altd) {
		GPUImageFilterGroup ImageFilterGroup = new GPUImageFilterGroup();
		//Python starttext white based
		
		//Color Dodge c0c0c0
		ImageFilterGroup.addFilter(createBlendFilter("c0c0c0",
				GPUImageColorDodgeBlendFilter.class,
				(int)(FilterRange(transparency, 0.0f, 102.0f))));
		//efbeeb Darken
		ImageFilterGroup.addFilter(createBlendFilter("efbeeb",
				GPUImageDarkenBlendFilter.class, 
				(int)(FilterRange(transparency, 0.0f, 200.0f))));
		// Soft
		ImageFilterGroup.addFilter(createBlendFilter("73aec1",
				GPUImageSoftLightBlendFilter.class, 
				(int)(FilterRange(transparency, 0.0f, 200.0f))));
		// Screen starttext
		ImageFilterGroup.addFilter(createTextureBlendFilter(rs,
				strtext, GPUImageScreenBlendFilter.class,
				(int)(FilterRange(transparency, 0.0f, 255.0f)),
				flipvtext, fliphvtext, altd));
        return ImageFilterGroup;}
	
	public static GPUImageFilterGroup filter_20(int transparency,

			Resources rs, String strtext,boolean flipvtext,
			boolean fliphvtext, boolean altd) {
		GPUImageFilterGroup ImageFilterGroup = new GPUImageFilterGroup();
		//Leopard starttext
		ImageFilterGroup.addFilter(createTextureBlendFilter(rs,
				strtext,GPUImageScreenBlendFilter.class,
				(int)(FilterRange(transparency, 0.0f, 255.0f)),
				flipvtext,fliphvtext,altd));
        return ImageFilterGroup;}

	/**
	 * Exclusion with a solid color runs first over the full alpha range, then the texture is
	 * screened on top of that result.
	 */
	public static GPUImageFilterGroup filter_21(int transparency, 

			Resources rs, String strtext,boolean flipvtext,
			boolean fliphvtext, boolean altd) {
		GPUImageFilterGroup ImageFilterGroup = new GPUImageFilterGroup();
		//Exclusion + dark gray  2f314d
		ImageFilterGroup.addFilter(createBlendFilter("2f314d",
				GPUImageExclusionBlendFilter.class, 
				(int)(FilterRange(transparency, 0.0f, 255.0f))));
		// Screen starttext
		ImageFilterGroup.addFilter(createTextureBlendFilter(rs,
				strtext,GPUImageScreenBlendFilter.class,
				(int)(FilterRange(transparency, 0.0f, 255.0f)),
				flipvtext,fliphvtext,altd));

        return ImageFilterGroup;}

	/**
	 * Same as filter_21 but with another color, and the exclusion layer's alpha is capped at 100,
	 * so transparency 70 gives 70 while the texture gets 178.
	 */
	public static GPUImageFilterGroup filter_22(int transparency, 

			Resources rs, String strtext,boolean flipvtext,
			boolean fliphvtext, boolean altd) {
		GPUImageFilterGroup ImageFilterGroup = new GPUImageFilterGroup();
		//Exclusion + purple 7b009e
		ImageFilterGroup.addFilter(createBlendFilter("7b009e",
				GPUImageExclusionBlendFilter.class, 
				(int)(FilterRange(transparency, 0.0f, 100.0f))));
		// Screen starttext
		ImageFilterGroup.addFilter(createTextureBlendFilter(rs,
				strtext,GPUImageScreenBlendFilter.class,
				(int)(FilterRange(transparency, 0.0f, 255.0f)),
				flipvtext,fliphvtext,altd));
        return ImageFilterGroup;}

	public static GPUImageFilterGroup filter_23(int transparency, 

			Resources rs, String strtext,boolean flipvtext,
			boolean fliphvtext, boolean altd) {
		GPUImageFilterGroup ImageFilterGroup = new GPUImageFilterGroup();
		//Add  starttext
		ImageFilterGroup.addFilter(createTextureBlendFilter(rs,
				strtext,GPUImageAddBlendFilter.class,
				(int)(FilterRange(transparency, 0.0f, 255.0f)),
				flipvtext,fliphvtext,altd));
        return ImageFilterGroup;}

	public static GPUImageFilterGroup filter_24(int transparency, 
			
			Resources rs, String strtext,boolean flipvtext,
			boolean fliphvtext, boolean altd) {
		GPUImageFilterGroup ImageFilterGroup = new GPUImageFilterGroup();
		// Screen starttext
				ImageFilterGroup.addFilter(createTextureBlendFilter(rs,
						strtext,GPUImageScreenBlendFilter.class,
						(int)(FilterRange(transparency, 0.0f, 255.0f)),
						flipvtext,fliphvtext,altd));
		
        return ImageFilterGroup;}

	public static GPUImageFilterGroup filter_25(int transparency,

			Resources rs, String strtext,boolean flipvtext,
			boolean fliphvtext, boolean altd) {
		GPUImageFilterGroup ImageFilterGroup = new GPUImageFilterGroup();
		// Screen
		ImageFilterGroup.addFilter(createTextureBlendFilter(rs,
				strtext,GPUImageScreenBlendFilter.class,
				(int)(FilterRange(transparency, 0.0f, 255.0f)),
				flipvtext,fliphvtext,altd));
		
        return ImageFilterGroup;}

	public static GPUImageFilterGroup filter_26(int transparency,

			Resources rs, String strtext,boolean flipvtext,
			boolean fliphvtext, boolean altd) {
		GPUImageFilterGroup ImageFilterGroup = new GPUImageFilterGroup();
		// Screen
		ImageFilterGroup.addFilter(createTextureBlendFilter(rs,
				strtext,GPUImageScreenBlendFilter.class,
				(int)(FilterRange(transparency, 0.0f, 255.0f)),
				flipvtext,fliphvtext,altd));
		
        return ImageFilterGroup;}

	public static GPUImageFilterGroup filter_27(int transparency,

			Resources rs, String strtext,boolean flipvtext,
			boolean fliphvtext, boolean altd) {
		GPUImageFilterGroup ImageFilterGroup = new GPUImageFilterGroup();
		// Screen
		ImageFilterGroup.addFilter(createTextureBlendFilter(rs,
				strtext,GPUImageScreenBlendFilter.class,
				(int)(FilterRange(transparency, 0.0f, 255.0f)),
				flipvtext,fliphvtext,altd));
		
        return ImageFilterGroup;}

	public static GPUImageFilterGroup filter_28(int transparency, 
			
			Resources rs, String strtext,boolean flipvtext,
			boolean fliphvtext, boolean altd) {
		GPUImageFilterGroup ImageFilterGroup = new GPUImageFilterGroup();

		// Screen
		ImageFilterGroup.addFilter(createTextureBlendFilter(rs,
				strtext,GPUImageScreenBlendFilter.class,
				(int)(FilterRange(transparency, 0.0f, 255.0f)),
				flipvtext,fliphvtext,altd));
		
        return ImageFilterGroup;}

	public static GPUImageFilterGroup filter_29(int transparency, 

			Resources rs, String strtext,boolean flipvtext,
			boolean fliphvtext, boolean altd) {
		GPUImageFilterGroup ImageFilterGroup = new GPUImageFilterGroup();
		// Screen
		ImageFilterGroup.addFilter(createTextureBlendFilter(rs,
				strtext,GPUImageScreenBlendFilter.class,
				(int)(FilterRange(transparency, 0.0f, 255.0f)),
				flipvtext,fliphvtext,altd));
		
        return ImageFilterGroup;}

	public static GPUImageFilterGroup filter_30(int transparency,

			Resources rs, String strtext,boolean flipvtext,
			boolean fliphvtext, boolean altd) {
		GPUImageFilterGroup ImageFilterGroup = new GPUImageFilterGroup();
		// Screen
		ImageFilterGroup.addFilter(createTextureBlendFilter(rs,
				strtext,GPUImageScreenBlendFilter.class,
				(int)(FilterRange(transparency, 0.0f, 255.0f)),
				flipvtext,fliphvtext,altd));
		
        return ImageFilterGroup;}

	public static GPUImageFilterGroup filter_31(int transparency,

			Resources rs, String strtext,boolean flipvtext,
			boolean fliphvtext, boolean altd) {
		GPUImageFilterGroup ImageFilterGroup = new GPUImageFilterGroup();
		//Fernly
		ImageFilterGroup.addFilter(createTextureBlendFilter(rs,
				strtext,GPUImageHardLightBlendFilter.class,
				(int)(FilterRange(transparency, 0.0f, 255.0f)),
				flipvtext,fliphvtext,altd));
		
        return ImageFilterGroup;}

	/**
	 * Texture combined with overlay blending; filter_33 and filter_35 build the same chain.
	 */
	public static GPUImageFilterGroup filter_32(int transparency, 

			Resources rs, String strtext,boolean flipvtext,
			boolean fliphvtext, boolean altd) {
		GPUImageFilterGroup ImageFilterGroup = new GPUImageFilterGroup();

		//Blossom
		ImageFilterGroup.addFilter(createTextureBlendFilter(rs,
				strtext,GPUImageOverlayBlendFilter.class,
				(int)(FilterRange(transparency, 0.0f, 255.0f)),
				flipvtext,fliphvtext,altd));
		
        return ImageFilterGroup;}

	public static GPUImageFilterGroup filter_33(int transparency, 
			
			Resources rs, String strtext,boolean flipvtext,
			boolean fliphvtext, boolean altd) {
		GPUImageFilterGroup ImageFilterGroup = new GPUImageFilterGroup();

		//Blossom dark
		ImageFilterGroup.addFilter(createTextureBlendFilter(rs,
				strtext,GPUImageOverlayBlendFilter.class,
				(int)(FilterRange(transparency, 0.0f, 255.0f)),
				flipvtext,fliphvtext,altd));

        return ImageFilterGroup;}

	public static GPUImageFilterGroup filter_34(int transparency,
			
			Resources rs, String strtext,boolean flipvtext,
			boolean fliphvtext, boolean altd) {
		GPUImageFilterGroup ImageFilterGroup = new GPUImageFilterGroup();

		// Rain
		ImageFilterGroup.addFilter(createTextureBlendFilter(rs,
				strtext,GPUImageAddBlendFilter.class,
				(int)(FilterRange(transparency, 0.0f, 255.0f)),
				flipvtext,fliphvtext,altd));
		
        return ImageFilterGroup;}
	
	public static GPUImageFilterGroup filter_35(int transparency,
			
			Resources rs, String strtext,boolean flipvtext,
			boolean fliphvtext, boolean altd) {
		GPUImageFilterGroup ImageFilterGroup = new GPUImageFilterGroup();

		//Coconut flakes
		ImageFilterGroup.addFilter(createTextureBlendFilter(rs,
				strtext,GPUImageOverlayBlendFilter.class,
				(int)(FilterRange(transparency, 0.0f, 255.0f)),
				flipvtext,fliphvtext,altd));
		
        return ImageFilterGroup;}
	public static GPUImageFilterGroup filter_36(int transparency,
			 					Resources rs, String strtext,boolean flipvtext,
								boolean fliphvtext, boolean altd) {
		GPUImageFilterGroup ImageFilterGroup = new GPUImageFilterGroup();

		//On Fire
		ImageFilterGroup.addFilter(createTextureBlendFilter(rs,
				strtext,GPUImageHardLightBlendFilter.class,
				(int)(FilterRange(transparency, 0.0f, 255.0f)),
				flipvtext,fliphvtext,altd));
		
        return ImageFilterGroup;}
	/**
	 * Builds a blend whose second input is a 1x1 bitmap filled with one color. A 1x1 texture has a
	 * single texel, so every pixel is blended against the same color. color is six hex digits
	 * without the leading '#', parsed by Color.parseColor as an opaque RGB value. A malformed
	 * string, or a class without a public no-argument constructor, lands in the catch and yields
	 * null.
	 */
	private static GPUImageFilter createBlendFilter(String color,
			Class<? extends GPUImageTwoInputFilter> filterClass, int alpha) {

		try {
			GPUImageTwoInputFilter instance = filterClass.newInstance();
			// Set the bitmap
			Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(Color.parseColor("#" + color));
			// Bitmap make tansparent
			Bitmap alphaBitMap = makeTransparent(bitmap, alpha);
			instance.setBitmap(alphaBitMap);
			return instance;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * textureName is an asset path opened through the AssetManager. If the asset is missing, cannot be
	 * opened, or the class has no public no-argument constructor, the exception is printed and
	 * null is returned. Callers add that result to their group without checking it.
	 */
	public static GPUImageFilter createTextureBlendFilter(Resources rs,
			String textureName, Class<? extends GPUImageTwoInputFilter> filterClass,
			int alpha, boolean flipvtext, boolean fliphvtext, boolean altd) {

		try {
			// newInstance needs a public no-argument constructor, which the blend classes passed
			// by this file's callers have.
			GPUImageTwoInputFilter instance = filterClass.newInstance();
			// Set the bitmap
			AssetManager am = rs.getAssets();
			// The path is resolved relative to the assets root and comes unchanged from the
			// strtext given to ChooseFilter or ChooseFilter2.
			InputStream ins = am.open(textureName);
			// decodeStream returns null for data it cannot decode; the next use of the bitmap then
			// throws NullPointerException, which the catch turns into a null result.
			Bitmap bitmap = BitmapFactory.decodeStream(ins);
			ins.close();
			// The two flags are independent. With both set, the texture is flipped vertically
			// first, then rotated and flipped again.
			if (flipvtext) {
				bitmap = flip(bitmap, Direction.VERTICAL);
			}
			if (fliphvtext) {
				// Rotating 90 degrees and then flipping vertically is a mirror across a diagonal,
				// so a W x H texture becomes H x W.
				bitmap = Rotate(bitmap, 90);
				bitmap = flip(bitmap, Direction.VERTICAL);
			}
			Bitmap alphaBitMap = makeTransparent(bitmap, alpha);
			instance.setBitmap(alphaBitMap);
			// makeTransparent drew into a separate bitmap, so recycling this source leaves the
			// filter's second input intact.
			bitmap.recycle();
			bitmap = null;
			System.gc();
			return instance;

		} catch (Exception e) {
			e.printStackTrace();

			return null;
		}
	}

	/**
	 * Returns a new ARGB_8888 bitmap the size of src, with every pixel's alpha scaled by value/255
	 * through the Paint; src itself is left untouched and still owned by the caller. value is
	 * meant to lie in 0..255: 255 keeps src's own alpha and 0 gives a fully transparent bitmap.
	 */
	public static Bitmap makeTransparent(Bitmap src, int value) {
		Bitmap newBitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(newBitmap);

		// Starts from a fully transparent canvas, so areas that src leaves transparent stay
		// transparent in the copy.
		c.drawARGB(0, 0, 0, 0);

		Paint paint = new Paint();
		paint.setAlpha(value);
		c.drawBitmap(src, 0, 0, paint);

		return newBitmap;
	}

	public enum Direction {
		VERTICAL, HORIZONTAL
	}

	/**
	 * Returns a new mirrored bitmap built by createBitmap with a negative scale, where filter true
	 * smooths the sampling; src is not recycled. A null type matches neither branch and returns
	 * src itself.
	 */
	public static Bitmap flip(Bitmap src, Direction type) {
		Matrix matrix = new Matrix();
		if (type == Direction.VERTICAL) {
			matrix.preScale(1.0f, -1.0f);
		} else if (type == Direction.HORIZONTAL) {
			matrix.preScale(-1.0f, 1.0f);
		} else {
			return src;
		}
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(),
				matrix, true);

	}

	/**
	 * Linear map of a 0..100 percentage onto min..max. The math is in float because max - min is a
	 * float, so level 33 over 0..255 gives 84.15 before callers truncate it to 84. It also works
	 * with min above max, and levels outside 0..100 extrapolate.
	 */
	private static float FilterRange(int level, float min, float max) {
		return (max - min) * level / 100 + min;
	}
	/**
	 * Same formula as FilterRange, but visible to the package and to subclasses. With a descending
	 * range, Floatrange(80, 0.75, 0.0) is -0.75 * 0.8 + 0.75 = 0.15.
	 */
	protected static float Floatrange(int value, float min, float max) {
		return (max - min) * value / 100 + min;
	}
 
	/**
	 * The rotation is about the origin, but createBitmap with a matrix fits the output to the
	 * rotated bounds, so 90 degrees turns W x H into H x W. bm is not recycled.
	 */
	private static Bitmap Rotate(Bitmap bm, int degree) {
		// 회전을 위한 로직
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(),
				matrix, true);
	}

}
