/*
 * Tests WebActivity. A URL type extra chooses the page it loads, and the bottom toolbar's back,
 * forward and close buttons act on the WebView and the activity.
 */
package com.fenrotia.dalvizo

import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.fenrotia.dalvizo.activity.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class WebTest : AppTest() {
    @Test
    fun thePageOfTheUrlTypeLoadsAndTheToolbarGoesBackForwardAndCloses() {
        // URL type 4 is expected to load the premium page.
        val activity = Robolectric.buildActivity(WebActivity::class.java,
            Intent(app, WebActivity::class.java).putExtra("com.fenrotia.dalvizo.URL_TYPE", 4)).setup().get()
        val web = shadowOf(activity.findViewById<WebView>(R.id.webView))
        assertEquals("https://backend.example/premium.html", web.lastLoadedUrl)

        // The back history is faked, so the previous button should call goBack exactly once.
        web.setCanGoBack(true)
        activity.findViewById<View>(R.id.previousButton).performClick()
        assertEquals(1, web.goBackInvocations)
        activity.findViewById<View>(R.id.nextButton).performClick()
        // No forward history is set, so the next button is expected not to call goForward.
        assertEquals(0, web.goForwardInvocations)

        val toolbar = activity.findViewById<Toolbar>(R.id.bottomToolbar)
        // The close button is picked among the toolbar's image buttons by its content description.
        toolbar.all(android.widget.ImageButton::class.java).single { it.contentDescription == "閉じる" }.performClick()
        assertTrue(activity.isFinishing)
    }
}
