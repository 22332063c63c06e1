// Stand-in for AdMob (Google Mobile Ads), whose ads come from Google's servers: a request carries
// nothing and every ad in these stand-ins loads at once.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
