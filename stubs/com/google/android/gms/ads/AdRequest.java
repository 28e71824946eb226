// Stand-in for Google's AdMob SDK (not served here): a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    /** Network error, given when a load fails offline. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
