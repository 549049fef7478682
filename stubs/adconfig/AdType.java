// Stand-in for the Google Mobile Ads SDK: the ad formats that have preloaders.
package adconfig;

public enum AdType {
    INTERSTITIAL, REWARDED, APP_OPEN_AD
}
