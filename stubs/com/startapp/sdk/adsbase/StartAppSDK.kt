package com.startapp.sdk.adsbase

import android.content.Context

/** Plain stand-in for the StartApp ad SDK, which no registry here serves: init only, and no ads are shown. */
object StartAppSDK {
    /**
     * Ignores all three arguments, unlike the real SDK, which initializes with them.
     */
    @JvmStatic
    fun init(context: Context, appId: String, returnAds: Boolean) {
    }
}
