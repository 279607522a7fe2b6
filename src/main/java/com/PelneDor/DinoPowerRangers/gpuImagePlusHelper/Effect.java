package com.PelneDor.DinoPowerRangers.gpuImagePlusHelper;

/**
 * A filter of the strip: its name, its preview drawable and the filter rule string that
 * ImageGLSurfaceView applies.
 */
public class Effect {

    public String name;
    public int preRes;
    /**
     * Index, in the rule's chain of filters, of the one whose strength can be changed.
     */
    public int applyFilterIndex;
    private String config;
    private float intensity = 1f;

    public Effect(String name, int preRes, String config) {
        this.name = name;
        this.preRes = preRes;
        this.config = config;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    /**
     * Back to the filter's full strength.
     */
    public void reset() {
        intensity = 1f;
    }
}
