/*
 * Exercises PassLockActivity through its on-screen keypad in three modes. START sets a code, CHECK
 * unlocks the app, and END turns the lock off. Each test checks the code and lock flag saved in
 * shared preferences and whether the screen finishes. The screen's mode is passed as the integer
 * rawValue of a ViewType under EXTRA_VIEW_TYPE; MainActivity uses the same extra when it asks for
 * the code on launch and again when it comes back after a restart. A four-digit entry is handled
 * as soon as the fourth digit is pressed, so typing a code is just four button clicks.
 */
package com.fenrotia.dalvizo

import android.content.Intent
import android.widget.TextView
import com.fenrotia.dalvizo.activity.MainActivity
import com.fenrotia.dalvizo.activity.PassLockActivity
import com.google.android.material.button.MaterialButton
import common.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class PassLockTest : AppTest() {
    /**
     * Builds the lock screen to the resumed state in the given mode.
     */
    private fun launch(type: PassLockActivity.ViewType) = Robolectric.buildActivity(PassLockActivity::class.java,
        Intent(app, PassLockActivity::class.java).putExtra(PassLockActivity.EXTRA_VIEW_TYPE, type.rawValue)).setup().get()

    /**
     * Finds each digit's button by searching the whole view tree for the MaterialButton whose text
     * is that digit, then clicks it once. single() fails the test if no button, or more than one,
     * shows the digit.
     */
    private fun PassLockActivity.type(code: String) = code.forEach { digit ->
        findViewById<android.view.View>(R.id.oneButton).rootView.all(MaterialButton::class.java)
            .single { it.text.toString() == digit.toString() }.performClick()
    }

    private fun PassLockActivity.message() = findViewById<TextView>(R.id.checkTextView).text.toString()
    /**
     * Returns "" when no code has been saved.
     */
    private fun code() = prefs.getString(app.getString(R.string.key_pass_code), "")

    @Test
    fun aCodeIsSetAfterItIsEnteredTwice() {
        val activity = launch(PassLockActivity.ViewType.START)
        activity.type("1234")
        // The first four-digit entry is not saved yet; the screen asks for the same code a second
        // time.
        assertEquals("確認のため、もう一度入力してください", activity.message())
        // A matching second entry saves the code and closes the screen.
        activity.type("1234")
        assertEquals("1234", code())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aMismatchedConfirmationStartsAgainAndDeleteRemovesDigitsThenCancels() {
        val activity = launch(PassLockActivity.ViewType.START)
        activity.type("1234")
        // A different confirmation saves nothing and starts input over, which is why the next "12"
        // is a new entry.
        activity.type("5678")
        assertEquals("パスワードが一致しません", activity.message())
        assertEquals("", code())
        activity.type("12")
        // With "12" entered, one delete leaves "1". The second delete empties the field, and the
        // third, on an empty field, cancels.
        activity.findViewById<android.view.View>(R.id.deleteButton).performClick()
        assertEquals("1", activity.findViewById<TextView>(R.id.passTextView).text.toString())
        activity.findViewById<android.view.View>(R.id.deleteButton).performClick()
        activity.findViewById<android.view.View>(R.id.deleteButton).performClick()
        // The default here is true, so reading false proves that canceling START wrote the lock
        // flag as off.
        assertFalse(prefs.getBoolean(app.getString(R.string.key_pass_lock), true))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theLockAsksEveryTimeTheAppComesBack() {
        prefs.edit().putBoolean(app.getString(R.string.key_pass_lock), true)
            .putString(app.getString(R.string.key_pass_code), "2580").commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // With the lock on and a code saved, creating MainActivity starts the lock screen in CHECK
        // mode.
        val ask = shadowOf(main.get()).nextStartedActivity
        assertEquals(PassLockActivity.ViewType.CHECK.rawValue, ask.getIntExtra(PassLockActivity.EXTRA_VIEW_TYPE, -1))

        val controller = Robolectric.buildActivity(PassLockActivity::class.java, ask).setup()
        val lock = controller.get()
        lock.type("0000")
        assertEquals("パスワードが一致しません", lock.message())
        // A wrong code shows the mismatch message and keeps the screen open. The right code
        // finishes it and clears MyApplication.passLockShown.
        lock.type("2580")
        assertTrue(lock.isFinishing)
        assertFalse(MyApplication.passLockShown)
        // Takes the lock screen fully down before the main activity comes back.
        controller.pause().stop().destroy()

        // Stopping and restarting MainActivity stands for returning from the background, and it
        // starts the lock screen again.
        main.pause().stop().restart().start()
        assertEquals(PassLockActivity::class.java.name, shadowOf(main.get()).nextStartedActivity.component!!.className)
    }

    @Test
    fun endChecksTheCodeAndCancelKeepsTheLockOn() {
        // Only the code is stored and key_pass_lock is never written, so reading it as true below
        // means canceling END wrote true.
        prefs.edit().putString(app.getString(R.string.key_pass_code), "1111").commit()
        val activity = launch(PassLockActivity.ViewType.END)
        // Delete on an empty END screen cancels: the lock stays on and the screen finishes.
        activity.findViewById<android.view.View>(R.id.deleteButton).performClick()
        assertTrue(prefs.getBoolean(app.getString(R.string.key_pass_lock), false))
        assertTrue(activity.isFinishing)

        val again = launch(PassLockActivity.ViewType.END)
        // Entering the stored code on a fresh END screen finishes it.
        again.type("1111")
        assertTrue(again.isFinishing)
    }
}
