// Stand-in for AppLovin MAX's MaxError (the ad SDK is not served here): why a load or show failed.
package com.applovin.mediation;

public interface MaxError {
}
