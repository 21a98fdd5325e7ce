// Stand-in for AppLovin MAX's MaxAd (the ad SDK is not served here): an ad that a callback names.
package com.applovin.mediation;

public interface MaxAd {
}
