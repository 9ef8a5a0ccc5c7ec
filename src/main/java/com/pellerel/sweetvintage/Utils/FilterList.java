package com.pellerel.sweetvintage.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The preset filters in list order. assets/filter holds one thumbnail for each, in the same order.
 */
public class FilterList {
    /**
     * Empty until initData. A second call appends all six again, so positions past 5 no longer
     * match a thumbnail.
     */
    public List<GPUImageFiltersTools.FilterType> filters = new ArrayList<>();

    public void initData() {
        filters.add(GPUImageFiltersTools.FilterType.NORMAL);
        filters.add(GPUImageFiltersTools.FilterType.SEPIA);
        filters.add(GPUImageFiltersTools.FilterType.GRAYSCALE);
        filters.add(GPUImageFiltersTools.FilterType.MONOCHROME);
        filters.add(GPUImageFiltersTools.FilterType.VIGNETTE);
        filters.add(GPUImageFiltersTools.FilterType.HAZE);
    }
}
