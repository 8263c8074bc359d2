// Stand-in for the ad SDK's AdRequest: an empty request object built by AdRequest.Builder.
package com.google.android.gms.ads;

public class AdRequest {

    AdRequest() {
    }

    /**
     * This Builder offers only build().
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
