/*
 * Robolectric tests of app startup. They check the records seeded into the Realm store, and that
 * the category tabs follow sortNum rather than insertion order. They also check that a legacy font
 * preference is migrated and the speech rate reaches text-to-speech, and that a memo survives a
 * second app.onCreate.
 */
package com.fenrotia.dalvizo

import android.widget.TextView
import com.fenrotia.dalvizo.activity.MainActivity
import io.realm.RealmConfiguration
import io.realm.Realm
import model.CategoryData
import model.SymbolData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class StartTest : AppTest() {
    @Test
    fun startSeedsTheStoreAndShowsOneTabPerCategoryInSortOrder() {
        assertEquals(3, realm.where(CategoryData::class.java).findAll().size)
        // A symbol with an empty symbol field is listed by its body instead, so each entry shows
        // what the user would see.
        assertEquals(listOf("＿", "。", "!", "？", "「」", "…", "―"),
            realm.where(SymbolData::class.java).findAll().map { it.symbol.ifEmpty { it.body } })
        // Category 0 gets sortNum 5 before the activity is built. The expected tab list below
        // therefore has that category's tab, メモ, last.
        realm.executeTransaction { realm.where(CategoryData::class.java).equalTo("id", 0).findAll()[0].sortNum = 5 }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()

        val tabs = (0 until activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).tabCount)
            .map { activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).getTabAt(it)!!.text }
        assertEquals(listOf("仕事", "アイデア", "メモ"), tabs)
    }

    @Test
    fun aLegacyFontNameIsRewrittenAndTheSpeechRateIsSet() {
        // commit() writes synchronously, so the values are on disk before onCreate reads them.
        prefs.edit().putString(app.getString(R.string.key_font_type), "DejaVuSansMono")
            .putFloat(app.getString(R.string.key_speech_speed), 1.5f).commit()
        app.onCreate()
        // The bare legacy font name gains the ".ttf" suffix, and the font kind preference is set
        // to 1 alongside it.
        assertEquals("DejaVuSansMono.ttf", prefs.getString(app.getString(R.string.key_font_type), null))
        assertEquals(1, prefs.getInt(app.getString(R.string.key_font_kind), 0))
        // The text-to-speech parameters are read from the private field "mParams" by reflection.
        val params: android.os.Bundle = org.robolectric.util.ReflectionHelpers.getField(common.MyApplication.AppHelper.getSpeakManager().tts, "mParams")
        // The stored rate 1.5f is expected as the integer 150, which is 1.5 × 100.
        assertEquals(150, params.getInt(android.speech.tts.TextToSpeech.Engine.KEY_PARAM_RATE))
    }

    @Test
    fun aMemoSavedInOneRunIsReadBackInTheNext() {
        addMemo(1, 0, "残るメモ")
        // a new run opens the store again from its file
        app.onCreate()
        assertEquals("残るメモ", realm.where(model.MemoData::class.java).findAll().single().text)
        // Seeding is not repeated on the second run: there are still 3 categories, not 6.
        assertEquals(3, realm.where(CategoryData::class.java).findAll().size)
    }
}
