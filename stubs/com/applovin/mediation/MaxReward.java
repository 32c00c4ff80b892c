// Stand-in for AppLovin MAX's MaxReward: the reward of a rewarded ad; the code only passes it on.
package com.applovin.mediation;

public interface MaxReward {
}
