/*
 * Robolectric tests of MainActivity that drive it only through what the user can touch: bottom bar
 * labels, newspaper buttons, options menu items, dialog buttons and Back. Each test then checks
 * the navigation destination, the action bar title, the selected bar item or the intent the
 * activity started. The shared helpers launch, barItems and buttons do the launching and view
 * lookups. Work a click posts to the main looper is run by idling it before the test asserts on
 * its effects.
 */
package com.pelverel.malayalam_newspapers

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit makes a new instance of this class for each test, so each test gets its own activity,
     * launched from the manifest's launcher intent and resting on the start destination.
     */
    private val activity = launch()
    private val navController = activity.findNavController(R.id.main_fragment)

    /**
     * Returns the most recently shown dialog; the cast throws if that dialog is not an
     * AlertDialog.
     */
    private fun dialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * The button is an AlertDialog.BUTTON_* constant. Idling the main looper runs what the click
     * posted, such as a started activity or a finish, before the caller asserts.
     */
    private fun click(button: Int) {
        dialog().getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun title() = activity.supportActionBar!!.title.toString()

    @Test
    fun startsOnTheStartDestinationWithItsLabelAndTheBottomBar() {
        assertEquals(navController.graph.startDestination, navController.currentDestination!!.id)
        assertEquals("Malayalam", title())
        // Labels follow the menu's item order, one per menu item.
        assertEquals(listOf("Malayalam", "National"), barItems(activity).map { it.text.toString() })
        assertTrue(barItems(activity)[0].isSelected)
    }

    @Test
    fun bottomBarShowsTheOtherScreenAndUpGoesBack() {
        // The label's listener navigates through NavigationUI. The bar's destination listener then
        // moves the selection to the second label.
        barItems(activity)[1].performClick()
        assertEquals(R.id.nationalFragment, navController.currentDestination!!.id)
        assertEquals("National", title())
        assertEquals(listOf(false, true), barItems(activity).map { it.isSelected })

        // Returns true only when the controller actually popped back to an earlier destination.
        assertTrue(activity.onSupportNavigateUp())
        assertEquals(R.id.malayalamFragment, navController.currentDestination!!.id)
        assertEquals("Malayalam", title())
        assertEquals(listOf(true, false), barItems(activity).map { it.isSelected })
    }

    @Test
    fun newspaperButtonOpensItsSiteInWebViewsNews() {
        // first throws NoSuchElementException if no button on the screen reads Mathrubhumi.
        buttons(activity).first { it.text == "Mathrubhumi" }.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewsNews::class.java.name, intent.component!!.className)
        assertEquals("https://www.mathrubhumi.com/", intent.getStringExtra("NewsLink"))

        // The captured intent is replayed into a real WebViewsNews, so its NewsLink extra goes
        // through that activity's loadUrl.
        val news = Robolectric.buildActivity(WebViewsNews::class.java, intent).setup().get()
        // WebViewsNews passes the WebView itself to setContentView, so it is the only child of the
        // content frame.
        val webView = news.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        assertEquals("https://www.mathrubhumi.com/", shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
    }

    @Test
    fun everyButtonOfBothScreensStartsWebViewsNews() {
        for (destination in listOf(R.id.malayalamFragment, R.id.nationalFragment)) {
            // Idling afterwards lets the fragment transaction finish, so buttons() walks the new
            // screen's views.
            activity.runOnUiThread { navController.navigate(destination) }
            shadowOf(Looper.getMainLooper()).idle()
            val screen = buttons(activity)
            assertTrue(screen.isNotEmpty())
            for (button in screen) {
                button.performClick()
                // nextStartedActivity takes started intents one at a time. Each click is therefore
                // matched with its own intent. A click that starts nothing yields null, and the
                // next line fails on it.
                val started = shadowOf(activity).nextStartedActivity
                // The button's text is the assertion message, naming the newspaper that failed.
                assertEquals(button.text.toString(), WebViewsNews::class.java.name, started.component!!.className)
                if (button.text == "BBC") assertEquals("https://www.bbc.com/", started.getStringExtra("NewsLink"))
            }
        }
    }

    @Test
    fun rateOpensTheStoreOnlyOnRateIt() {
        shadowOf(activity).clickMenuItem(R.id.rateId)
        // Declining must start nothing.
        click(AlertDialog.BUTTON_NEGATIVE)
        assertNull(shadowOf(activity).nextStartedActivity)

        shadowOf(activity).clickMenuItem(R.id.rateId)
        click(AlertDialog.BUTTON_POSITIVE)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=com.pelverel.malayalam_newspapers", intent.dataString)

        // A device with a browser but no store app gets the store's web page.
        val web = "https://play.google.com/store/apps/details?id=com.pelverel.malayalam_newspapers"
        // With activity checking on, starting an intent that no activity resolves throws. Only the
        // web URL gets a resolver here, so the market intent fails and the web link is expected
        // instead.
        shadowOf(activity.application).checkActivities(true)
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(web)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        shadowOf(activity).clickMenuItem(R.id.rateId)
        click(AlertDialog.BUTTON_POSITIVE)
        assertEquals(web, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun shareOffersTheStoreLinkInAChooser() {
        shadowOf(activity).clickMenuItem(R.id.shareId)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals("Malayalam Newspapers", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("https://play.google.com/store/apps/details?id=com.pelverel.malayalam_newspapers",
            send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun backAsksBeforeQuitting() {
        // Back opens the confirmation dialog rather than leaving at once. Idling lets the dialog
        // appear before dialog() looks for it.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Malayalam Newspapers",
            dialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        click(AlertDialog.BUTTON_NEGATIVE)
        // The negative button only dismisses; the activity keeps running.
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        click(AlertDialog.BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
    }
}
