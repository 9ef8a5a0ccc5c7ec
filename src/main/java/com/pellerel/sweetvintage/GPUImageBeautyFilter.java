/*
 * Smooths and brightens a picture on the GPU. For each pixel, the fragment shader averages a 5×5
 * grid of samples, weighting each sample by how close its colour is to the centre's. It mixes that
 * average in by beautyLevel, then mixes in a screened copy by brightLevel. onInit looks up the
 * three uniform locations, onInitialized sends the stored levels to them, and onOutputSizeChanged
 * sets singleStepOffset to one texel so the grid spacing follows the output size.
 */
package com.pellerel.sweetvintage;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Skin smoothing: each pixel is mixed with an edge-preserving blur of its neighbours, then
 * brightened. Both levels run from 0 (no change) to 1.
 */
public class GPUImageBeautyFilter extends GPUImageFilter {
    /**
     * The grid steps two texels at a time, so it reaches four texels each way. The x=0, y=0 sample
     * is the centre again, with weight exp(0) = 1. Since weightSum starts at 1, the centre counts
     * twice, and weightSum always lies between 2 and 26.
     */
    public static final String BEAUTY_FRAGMENT_SHADER = ""
            + "precision highp float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform vec2 singleStepOffset;\n"
            + "uniform float beautyLevel;\n"
            + "uniform float brightLevel;\n"
            + "\n"
            + "void main() {\n"
            + "    vec4 centre = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 sum = centre.rgb;\n"
            + "    float weightSum = 1.0;\n"
            + "    for (int x = -2; x <= 2; x++) {\n"
            + "        for (int y = -2; y <= 2; y++) {\n"
            + "            vec2 offset = vec2(float(x), float(y)) * singleStepOffset * 2.0;\n"
            + "            vec3 neighbour = texture2D(inputImageTexture, textureCoordinate + offset).rgb;\n"
            // A neighbour across an edge differs much from the centre and so counts little.
            + "            vec3 difference = neighbour - centre.rgb;\n"
            + "            float weight = exp(-dot(difference, difference) * 30.0);\n"
            + "            sum += neighbour * weight;\n"
            + "            weightSum += weight;\n"
            + "        }\n"
            + "    }\n"
            + "    vec3 color = mix(centre.rgb, sum / weightSum, beautyLevel);\n"
            // Screening the colour with itself lifts the mid tones and keeps black and white.
            + "    color = mix(color, 1.0 - (1.0 - color) * (1.0 - color), brightLevel);\n"
            + "    gl_FragColor = vec4(color, centre.a);\n"
            + "}";

    private int singleStepOffsetLocation;
    private int beautyLevelLocation;
    private int brightLevelLocation;
    private float beautyLevel = 0.5f;
    /**
     * Both levels start at 0.5: the brightening step then turns a channel of 0.5 into 0.75 and
     * mixes halfway, ending at 0.625.
     */
    private float brightLevel = 0.5f;

    public GPUImageBeautyFilter() {
        super(NO_FILTER_VERTEX_SHADER, BEAUTY_FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        // The uniform locations exist only after super.onInit has built the program.
        singleStepOffsetLocation = GLES20.glGetUniformLocation(getProgram(), "singleStepOffset");
        beautyLevelLocation = GLES20.glGetUniformLocation(getProgram(), "beautyLevel");
        brightLevelLocation = GLES20.glGetUniformLocation(getProgram(), "brightLevel");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // The setters may have run before the locations were known, so the stored levels are sent
        // again here to reach the real uniforms.
        setBeautyLevel(beautyLevel);
        setBrightLevel(brightLevel);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // One texel in texture coordinates: for example, an output 400 wide gives 1/400 = 0.0025.
        setFloatVec2(singleStepOffsetLocation, new float[]{1.0f / width, 1.0f / height});
    }

    public void setBeautyLevel(float beautyLevel) {
        this.beautyLevel = beautyLevel;
        setFloat(beautyLevelLocation, beautyLevel);
    }

    public void setBrightLevel(float brightLevel) {
        this.brightLevel = brightLevel;
        setFloat(brightLevelLocation, brightLevel);
    }
}
