/*
 * Stand-in for the GPU on Robolectric runs, which have no OpenGL: GPUImage's off-screen render
 * fails in EGL there. This shadow returns an unfiltered copy of the image instead. Listed in
 * robolectric.properties; compiled for the Robolectric runs only.
 */
package com.pellerel.sweetvintage.stubs;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GPUImage.class)
public class ShadowGPUImage {

    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap, boolean recycle) {
        // Immutable copy, unlike the mutable bitmap GPUImage renders.
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        if (recycle) {
            bitmap.recycle();
        }
        return copy;
    }
}
