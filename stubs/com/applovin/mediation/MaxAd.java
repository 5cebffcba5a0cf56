// Stand-in for the AppLovin MAX SDK's loaded ad: the project reads nothing from it.
package com.applovin.mediation;

public interface MaxAd {
}
