package com.pelverel.malayalam_newspapers.databinding

import android.view.LayoutInflater
import android.view.View
import com.pelverel.malayalam_newspapers.R
import me.ibrahimsn.lib.SmoothBottomBar

/** The view binding of layout activity_main that Android's Gradle plugin would generate, written by hand. */
class ActivityMainBinding private constructor(val root: View, val bottomBar: SmoothBottomBar) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityMainBinding {
            // Inflated with no parent, so root has no layout params until it is set as content.
            val root = inflater.inflate(R.layout.activity_main, null, false)
            // !! makes inflate throw at once if the layout has no bottomBar view.
            return ActivityMainBinding(root, root.findViewById<SmoothBottomBar>(R.id.bottomBar)!!)
        }
    }
}
