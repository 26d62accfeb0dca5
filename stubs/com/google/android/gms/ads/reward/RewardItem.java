// Plain stand-in for Google Mobile Ads' RewardItem: called members only (none).
package com.google.android.gms.ads.reward;

public class RewardItem {
}
