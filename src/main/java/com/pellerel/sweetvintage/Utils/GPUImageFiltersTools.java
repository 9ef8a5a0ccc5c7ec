/*
 * Maps each FilterType to a newly constructed GPUImage filter with the library's default settings,
 * so separate calls never share a filter instance.
 */
package com.pellerel.sweetvintage.Utils;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * Makes the preset filters that the editor's filter list offers.
 */
public class GPUImageFiltersTools {

    public enum FilterType {
        NORMAL,
        SEPIA,
        GRAYSCALE,
        MONOCHROME,
        VIGNETTE,
        HAZE
    }

    /**
     * Returns a new filter for type. NORMAL leaves the image untouched.
     */
    public static GPUImageFilter createFilterForType(Context context, FilterType type) {
        // NORMAL has no case of its own and falls to default, a plain pass-through GPUImageFilter;
        // a null type throws NullPointerException at the switch.
        switch (type) {
            case SEPIA:
                return new GPUImageSepiaToneFilter();
            case GRAYSCALE:
                return new GPUImageGrayscaleFilter();
            case MONOCHROME:
                return new GPUImageMonochromeFilter();
            case VIGNETTE:
                return new GPUImageVignetteFilter();
            case HAZE:
                return new GPUImageHazeFilter();
            default:
                return new GPUImageFilter();
        }
    }
}
