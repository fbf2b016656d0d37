package com.xiaomi.ad.mediation.rewardvideoad;

/**
 * Stand-in for the Xiaomi ad mediation SDK's reward item, handed to onAdReward; the project reads nothing from it.
 */
public class MMAdReward {
}
