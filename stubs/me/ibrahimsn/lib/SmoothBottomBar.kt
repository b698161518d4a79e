package me.ibrahimsn.lib

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.Menu
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI

/**
 * Small replacement for the SmoothBottomBar library, which no registry here serves: a row with one item per
 * menu item, labelled with its title. Tapping an item navigates to the destination of the item's id, and the
 * item of the current destination is shown selected.
 */
class SmoothBottomBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        setBackgroundColor(Color.rgb(13, 71, 161))
    }

    fun setupWithNavController(menu: Menu, navController: NavController) {
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            val label = TextView(context)
            label.text = item.title
            label.gravity = Gravity.CENTER
            label.setPadding(0, 32, 0, 32)
            label.setOnClickListener { NavigationUI.onNavDestinationSelected(item, navController) }
            addView(label, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            for (i in 0 until childCount) {
                val label = getChildAt(i) as TextView
                label.isSelected = menu.getItem(i).itemId == destination.id
                label.setTextColor(if (label.isSelected) Color.WHITE else Color.rgb(187, 222, 251))
                label.setTypeface(null, if (label.isSelected) Typeface.BOLD else Typeface.NORMAL)
                label.setBackgroundColor(if (label.isSelected) Color.rgb(30, 136, 229) else Color.TRANSPARENT)
            }
        }
    }
}
