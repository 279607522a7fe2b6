package com.PelneDor.DinoPowerRangers.gpuImagePlusHelper;

import com.PelneDor.DinoPowerRangers.R;

public class EffectsHelper {

    /**
     * The filter strip; the first one leaves the photo as it is.
     */
    public static Effect[] effects = {
            new Effect("Original", R.drawable.effect_original, ""),
            new Effect("Mono", R.drawable.effect_mono, "@adjust saturation 0"),
            new Effect("Warm", R.drawable.effect_warm, "@adjust whitebalance 0.3 1"),
            new Effect("Cool", R.drawable.effect_cool, "@adjust whitebalance -0.3 1"),
            new Effect("Bright", R.drawable.effect_bright, "@adjust brightness 0.25"),
    };

    /**
     * Single adjustments whose strength can be changed.
     */
    public static Effect[] effectConfigs = {
            new Effect("Brightness", R.drawable.effect_bright, "@adjust brightness 0"),
            new Effect("Contrast", R.drawable.effect_mono, "@adjust contrast 1"),
            new Effect("Saturation", R.drawable.effect_warm, "@adjust saturation 1"),
    };
}
