/*
 * Takes BackupActivity through one full cycle: sign-in, backup, restore over newer data, then
 * deletion of the stored backup. infoTextView and the button states are checked after each step.
 */
package com.fenrotia.dalvizo

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.fenrotia.dalvizo.activity.BackupActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import model.MemoData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class BackupTest : AppTest() {
    @Test
    fun signInBackUpRestoreAndDeleteRunOnTheStorage() {
        addMemo(1, 0, "バックアップ前のメモ")
        val activity = Robolectric.buildActivity(BackupActivity::class.java).setup().get()
        val info = activity.findViewById<TextView>(R.id.infoTextView)
        assertEquals("バックアップするにはGoogleアカウントでログインする必要があります。", info.text)

        // sign in: the button starts Google sign-in, whose answer signs in to the storage
        activity.findViewById<View>(R.id.backupButton).performClick()
        // Captures the sign-in request so its result can be fed back.
        val signIn = shadowOf(activity).nextStartedActivityForResult
        val account = GoogleSignInAccount.zaa("10001", "id-token", "user@mail.example", "User", null, null, null, 0L, "user", emptySet<com.google.android.gms.common.api.Scope>())
        // The answer carries the account under the "googleSignInAccount" extra, which is where the
        // activity reads it.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        idle()
        // Once signed in, the same button now backs up.
        assertEquals("バックアップ", activity.findViewById<TextView>(R.id.backupButton).text)
        assertEquals("データなし", info.text)

        activity.findViewById<View>(R.id.backupButton).performClick()
        idle()
        assertTrue(info.text.startsWith("バックアップ日時: "))
        // The size line has digits with thousands commas, as in 1,234.
        assertTrue(info.text.toString(), Regex("ファイルサイズ  : [0-9,]+byte").containsMatchIn(info.text))
        // The restore button shows only while a backup exists.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.restoreButton).visibility)

        // Added after the backup, so a successful restore must drop it.
        addMemo(2, 0, "バックアップ後のメモ")
        activity.findViewById<View>(R.id.restoreButton).performClick()
        latestDialog().click(DialogInterface.BUTTON_POSITIVE)
        assertEquals("再起動", latestDialog().title())
        // Runs app initialisation again so Realm reopens on the restored data; only the memo from
        // before the backup remains.
        app.onCreate()
        assertEquals(listOf("バックアップ前のメモ"), realm.where(MemoData::class.java).findAll().map { it.text })

        activity.findViewById<View>(R.id.deleteButton).performClick()
        latestDialog().click(DialogInterface.BUTTON_POSITIVE)
        assertEquals("データなし", info.text)
        // With no backup left, restore goes back to INVISIBLE.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.restoreButton).visibility)
    }
}
