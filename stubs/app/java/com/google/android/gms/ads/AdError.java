// Stand-in for Google Mobile Ads (not served here): an error of a full-screen ad.
package com.google.android.gms.ads;

public class AdError {
}
