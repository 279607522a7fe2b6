package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request (not served by any registry here): it only records the
 * test devices it was built with. No ad is ever fetched.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        /**
         * The id is ignored here; the library's builder keeps it as a test device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
