package com.pelverel.malayalam_newspapers

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Starts the app in Robolectric, its host here, from the manifest's launcher intent, and prints what its screen
 * shows. Not a test: the README runs it by name (mvn -q test -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val activity = launch()
        println("Action bar: " + activity.supportActionBar!!.title)
        println("Bottom bar: " + barItems(activity).map { it.text })
        println("Newspapers: " + buttons(activity).map { it.text })
    }
}

/** MainActivity as the manifest's launcher intent starts it: created, started and resumed. */
fun launch(): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    // Null if the manifest declares no launcher activity, so !! stops here.
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    // Throws ClassCastException if the launcher activity is not a MainActivity.
    val activityClass = Class.forName(intent.component!!.className).asSubclass(MainActivity::class.java)
    return Robolectric.buildActivity(activityClass, intent).setup().get()
}

fun barItems(activity: MainActivity): List<TextView> {
    val bar = activity.findViewById<ViewGroup>(R.id.bottomBar)!!
    // Every child must be a TextView, or the cast throws.
    return (0 until bar.childCount).map { bar.getChildAt(it) as TextView }
}

/** The newspaper buttons of the destination that MainActivity shows now. */
fun buttons(activity: MainActivity): List<Button> {
    val found = mutableListOf<Button>()
    fun walk(view: View) {
        if (view is Button) found += view
        // Depth-first, so buttons come in layout order.
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(activity.findViewById<View>(R.id.main_fragment)!!)
    return found
}
