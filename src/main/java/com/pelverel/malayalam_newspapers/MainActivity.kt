/*
 * Hosts the app's main screen: a layout inflated through view binding, whose navigation host
 * drives the action bar title, the Up button and a bottom bar built from a menu resource. onCreate
 * wires these in a fixed order, then creates a review manager and starts the ad SDK with an id
 * from string resources. The overflow menu offers a rate dialog that opens this app's store page
 * and a share sheet that carries the store link. The back key asks before closing the app. The
 * remaining public methods are layout click targets, and each launches WebViewsNews with one fixed
 * site address in the NewsLink extra.
 */
package com.pelverel.malayalam_newspapers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.setupActionBarWithNavController
import com.pelverel.malayalam_newspapers.databinding.ActivityMainBinding
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.startapp.sdk.adsbase.StartAppSDK

class MainActivity : AppCompatActivity() {
    /**
     * Assigned first in onCreate, and every other member reads it after that. Reading a lateinit
     * field before it is assigned throws UninitializedPropertyAccessException, and the same holds
     * for the two fields below.
     */
    private lateinit var binding: ActivityMainBinding
    private lateinit var reviewManager: ReviewManager
    /**
     * Taken from the navigation host in the inflated layout. The action bar setup, the bottom bar
     * and onSupportNavigateUp all share this one controller, so it must be assigned before
     * setupSmoothBottomMenu runs.
     */
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // findNavController looks the host up among the activity's views, so it works only after
        // setContentView has attached the bound layout. Moving it above that line makes it fail.
        navController = findNavController(R.id.main_fragment)

        // The action bar now shows each destination's label and shows an Up arrow away from the
        // graph's start destination. Pressing that arrow lands in onSupportNavigateUp.
        setupActionBarWithNavController(navController)

        // This needs both binding and navController, so it has to stay after the lines that assign
        // them.
        setupSmoothBottomMenu()

        reviewManager = ReviewManagerFactory.create(this)

        val appId = getString(R.string.startapp_ad_unit_id)
        // The ad SDK is initialised last, after the UI is in place, with its id read from
        // resources rather than written in code.
        StartAppSDK.init(this, appId, false)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.another_menu, menu)
        // Returning true lets the inflated overflow items show. Returning false would hide the
        // options menu.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the rate and share ids trigger an action here. Any other item id goes straight on
        // to super.
        when (item.itemId) {
            R.id.rateId -> RateAlert()
            R.id.shareId -> ShareButton()
        }
        // The result of super is returned even after a rate or share action ran, so this method
        // does not report those items as consumed itself.
        return super.onOptionsItemSelected(item)
    }

    /**
     * super.onBackPressed is never called, so the back key neither pops fragment destinations nor
     * closes the activity on its own. Every press opens this quit dialog instead.
     */
    override fun onBackPressed() {
        val appName = getString(R.string.app_name)
        // Yes calls finishAffinity, which finishes this activity together with the activities
        // beneath it in the task that share its affinity. No has a null listener, so that button
        // only dismisses the dialog.
        AlertDialog.Builder(this)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle(appName)
            .setMessage(getString(R.string.quitApp))
            .setPositiveButton("Yes"){_ , _ ->
                finishAffinity()
            }
            .setNegativeButton("No", null)
            .show()
    }

    /**
     * Builds a plain-text send intent with the app name as subject and this app's store listing
     * link as body, then routes it through a chooser titled Share via.
     */
    fun ShareButton(){
        val appName = getString(R.string.app_name)
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        // packageName is the installed application id, which is what the store link needs. It can
        // differ from the Kotlin package declared at the top of the file.
        val appPackageName = packageName
        // The application id is placed after id= exactly as returned, with no encoding. Ids
        // contain only letters, digits, dots and underscores, so no encoding is needed.
        val shareMessage = "https://play.google.com/store/apps/details?id=$appPackageName"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT,appName)
        shareIntent.putExtra(Intent.EXTRA_TEXT,shareMessage)
        // createChooser makes the system list the apps that accept text/plain and show the picker
        // on each call, even if the user has set a default app.
        startActivity(Intent.createChooser(shareIntent,"Share via"))
    }

    /**
     * Asks first. Only the Rate It button leaves the app, while Cancel has a null listener and
     * only dismisses the dialog.
     */
    fun RateAlert(){
        val appName = getString(R.string.app_name)
        AlertDialog.Builder(this)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle(appName)
            .setMessage(getString(R.string.rate_app_message))
            .setPositiveButton("Rate It"){
                    // Both lambda parameters, the dialog and the button id, are ignored.
                    _, _ ->
                val rateIntent = Intent(Intent.ACTION_VIEW)
                val appPackageName = packageName
                // Built from the same application id as in ShareButton, so both the share text and
                // the rate action point at this app's own listing.
                rateIntent.data = Uri.parse("market://details?id=$appPackageName")
                // startActivity is called directly, with no chooser. Without an app for the market
                // scheme, the store page opens on the web instead.
                try {
                    startActivity(rateIntent)
                } catch (e: ActivityNotFoundException) {
                    // The same intent object is reused and only its data changes, to the web form
                    // of the listing. The action stays ACTION_VIEW, so a browser can handle it.
                    rateIntent.data = Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                    startActivity(rateIntent)
                }
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    /**
     * This PopupMenu has no anchor view and is never shown. It only serves to inflate the menu
     * resource into a Menu object that the bottom bar can take.
     */
    private fun setupSmoothBottomMenu() {
        val popupMenu = PopupMenu(this, null)
        popupMenu.inflate(R.menu.menu_bottom)
        val menu = popupMenu.menu
        // Passes the inflated menu together with the same controller the action bar uses. This
        // reads navController, so the method must run after onCreate has assigned it.
        binding.bottomBar.setupWithNavController(menu, navController)
    }

    override fun onSupportNavigateUp(): Boolean {
        // The controller's navigateUp is tried first. Only when it has nothing to pop, for example
        // at the start destination, does the activity's own Up handling run.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    // Click handlers bound from layouts; each opens its site in WebViewsNews.
    fun aswamedham(view: View) {
        // Each handler builds a fresh explicit intent, so every tap starts a new WebViewsNews on
        // top of this activity, and back from there returns here. The View argument is unused but
        // must stay: onClick targets named in a layout are looked up by reflection as public
        // methods that take exactly one View.
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","http://aswamedham.com/")
        startActivity(intent)
    }

    /**
     * Same shape as the handler above, with only the address in the NewsLink extra changing.
     * Adding a site therefore means one more method like this plus a layout reference to its name.
     */
    fun chandrikadaily(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.chandrikadaily.com/")
        startActivity(intent)
    }

    fun deepika(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.deepika.com/")
        startActivity(intent)
    }

    fun deshabhimani(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.deshabhimani.com/")
        startActivity(intent)
    }

    fun evartha(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        // Some addresses use plain http and others https. Whichever scheme is written here is
        // handed on unchanged.
        intent.putExtra("NewsLink","http://www.evartha.in/")
        startActivity(intent)
    }

    fun google(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        // The query parameters in this address are part of the fixed string and pass through as
        // written. Nothing in them is built from app state.
        intent.putExtra("NewsLink","https://news.google.com/topstories?edchanged=1&ar=1415900587&hl=ml&gl=IN&ceid=IN:ml")
        startActivity(intent)
    }

    fun hindustantimes(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.hindustantimes.com/")
        startActivity(intent)
    }

    fun janayugomonline(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://janayugomonline.com/")
        startActivity(intent)
    }

    fun janmabhumidaily(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        // The method name and the site's domain need not match. The layout binds by method name
        // only, so renaming a handler means editing the layout that references it too.
        intent.putExtra("NewsLink","https://www.janmabhumi.in/")
        startActivity(intent)
    }

    fun kaumudi(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","http://www.kaumudi.com/")
        startActivity(intent)
    }

    fun keralabhooshanam(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","http://www.keralabhooshanam.com/")
        startActivity(intent)
    }

    fun keralaexpress(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","http://keralaexpress.com/")
        startActivity(intent)
    }

    fun keralakaumudi(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        // This address points at a section path rather than the site root, so the page that opens
        // is that section.
        intent.putExtra("NewsLink","https://keralakaumudi.com/en/news/")
        startActivity(intent)
    }

    fun keralaonlinenews(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://keralaonlinenews.com/")
        startActivity(intent)
    }

    fun kvartha(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.kvartha.com/")
        startActivity(intent)
    }

    fun madhyamam(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.madhyamam.com/")
        startActivity(intent)
    }

    fun mangalam(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.mangalam.com/")
        startActivity(intent)
    }

    fun manoramaonline(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.manoramaonline.com/")
        startActivity(intent)
    }

    fun mathrubhumi(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.mathrubhumi.com/")
        startActivity(intent)
    }

    fun metrovaartha(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","http://www.metrovaartha.com/")
        startActivity(intent)
    }

    fun oneindia(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        // A language subdomain is used here rather than the main domain, so the entry opens that
        // edition directly.
        intent.putExtra("NewsLink","https://malayalam.oneindia.com/")
        startActivity(intent)
    }

    fun pravasiexpress(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.pravasiexpress.com/")
        startActivity(intent)
    }

    fun sathyadeepam(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","http://sathyadeepam.org/")
        startActivity(intent)
    }

    fun sirajlive(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","http://www.sirajlive.com/")
        startActivity(intent)
    }

    fun tehelka(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","http://tehelka.com/")
        startActivity(intent)
    }

    fun thehindu(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.thehindu.com/")
        startActivity(intent)
    }

    fun thejasnews(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.thejasnews.com/")
        startActivity(intent)
    }

    fun timesofindia(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","http://timesofindia.indiatimes.com/ ")
        startActivity(intent)
    }

    fun varthamanam(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://varthamanam.com/")
        startActivity(intent)
    }

    fun veekshanam(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://veekshanam.com/")
        startActivity(intent)
    }

    fun webdunia(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","http://malayalam.webdunia.com/ ")
        startActivity(intent)
    }

    fun week(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        // The handler name is shorter than the site's domain. As with the others, only the method
        // name has to match the layout.
        intent.putExtra("NewsLink","https://www.theweek.in/")
        startActivity(intent)
    }

    fun asianetnews(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.asianetnews.com/")
        startActivity(intent)
    }

    fun punalurnews(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","http://www.punalurnews.com/")
        startActivity(intent)
    }

    fun sathyamonline(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.sathyamonline.com/")
        startActivity(intent)
    }

    fun eveningkerala(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://eveningkerala.com/")
        startActivity(intent)
    }

    fun bbc(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        // Like every handler in this class, this one passes the address as a plain string extra
        // under the same NewsLink key, and nothing else.
        intent.putExtra("NewsLink","https://www.bbc.com/")
        startActivity(intent)
    }

    fun marunadanmalayalee(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.marunadanmalayalee.com/")
        startActivity(intent)
    }

    fun suprabhaatham(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://suprabhaatham.com/")
        startActivity(intent)
    }

    fun rashtradeepika(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.rashtradeepika.com/")
        startActivity(intent)
    }

    fun tribuneindia(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.tribuneindia.com/")
        startActivity(intent)
    }

    fun telegraphindia(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.telegraphindia.com/")
        startActivity(intent)
    }

    fun dailyindia(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","http://www.dailyindia.com/")
        startActivity(intent)
    }

    fun dailypioneer(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.dailypioneer.com/")
        startActivity(intent)
    }

    fun deccanherald(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.deccanherald.com/")
        startActivity(intent)
    }

    fun asianage(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.asianage.com/")
        startActivity(intent)
    }

    fun dnaindia(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.dnaindia.com/")
        startActivity(intent)
    }

    fun starofmysore(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://starofmysore.com/")
        startActivity(intent)
    }

    fun bangaloremirror(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://bangaloremirror.indiatimes.com/")
        startActivity(intent)
    }

    fun deccanchronicle(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.deccanchronicle.com/")
        startActivity(intent)
    }

    fun thehansindia(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.thehansindia.com/")
        startActivity(intent)
    }

    fun newindianexpress(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.newindianexpress.com/")
        startActivity(intent)
    }

    fun outlookindia(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.outlookindia.com/")
        startActivity(intent)
    }

    fun reuters(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        // The query parameter is part of the fixed string and reaches WebViewsNews exactly as
        // written here.
        intent.putExtra("NewsLink","https://www.reuters.com/?edition-redirect=in")
        startActivity(intent)
    }

    fun thestatesman(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.thestatesman.com/")
        startActivity(intent)
    }

    fun ddd(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","")
        startActivity(intent)
    }

    fun indiatimes(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.indiatimes.com/")
        startActivity(intent)
    }

    fun indiatoday(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.indiatoday.in/")
        startActivity(intent)
    }

    fun news18(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://kannada.news18.com/")
        startActivity(intent)
    }

    fun eastcoastdaily(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.eastcoastdaily.com/")
        startActivity(intent)
    }

    fun bignewslive(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.bignewslive.com/")
        startActivity(intent)
    }

    fun dailyindianherald(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://dailyindianherald.com/")
        startActivity(intent)
    }

    fun malayalamexpress(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.malayalamexpress.in/")
        startActivity(intent)
    }

    fun kasargodvartha(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.kasargodvartha.com/")
        startActivity(intent)
    }

    fun anweshanam(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://anweshanam.com/")
        startActivity(intent)
    }

    fun timeskerala(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://timeskerala.com/")
        startActivity(intent)
    }

    fun sudinamonline(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.sudinamonline.com/")
        startActivity(intent)
    }

    fun southernpost(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","http://www.southernpost.in/")
        startActivity(intent)
    }

    fun puzha(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.puzha.com/")
        startActivity(intent)
    }

    fun sayannakairali(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        // This opens a specific page under an epaper path rather than the site's home page.
        intent.putExtra("NewsLink","http://epaper.sayannakairali.com/t/12495")
        startActivity(intent)
    }

    fun vyganews(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","http://www.vyganews.com/")
        startActivity(intent)
    }

    fun samayam(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        // Unlike most entries, this address has no trailing slash. It is still passed on
        // unchanged.
        intent.putExtra("NewsLink","https://malayalam.samayam.com")
        startActivity(intent)
    }

    fun rashtrabhoomi(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.rashtrabhoomi.com/")
        startActivity(intent)
    }

    fun citinewslive(view: View) {
        val intent = Intent(this,WebViewsNews::class.java)
        // Like the rest, this handler passes only the address, so WebViewsNews receives no site
        // name or title from this activity.
        intent.putExtra("NewsLink","https://citinewslive.com/")
        startActivity(intent)
    }
}
