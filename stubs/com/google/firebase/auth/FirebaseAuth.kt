// Stand-in for Firebase Auth (com.google.firebase.auth is not served here): it signs in from the Google
// credential it is given and keeps the signed-in user in the app's preferences, as the real one keeps
// it on the device. No server is asked.
package com.google.firebase.auth

import android.app.ActivityThread
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

open class AuthCredential internal constructor(val idToken: String?)

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = AuthCredential(idToken)
}

class FirebaseUser internal constructor(val uid: String)

interface AuthResult {
    val user: FirebaseUser?
}

class FirebaseAuth private constructor() {
    private val preferences
        get() = ActivityThread.currentApplication().getSharedPreferences("firebase_auth", Context.MODE_PRIVATE)

    val currentUser: FirebaseUser?
        get() = preferences.getString("uid", null)?.let { FirebaseUser(it) }

    /** The user's id is derived from the credential's id token, so one Google account keeps one id. */
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val token = credential.idToken
            ?: return Tasks.forException(IllegalArgumentException("The credential has no id token."))
        val uid = UUID.nameUUIDFromBytes(token.toByteArray()).toString()
        preferences.edit().putString("uid", uid).apply()
        return Tasks.forResult(object : AuthResult {
            override val user = FirebaseUser(uid)
        })
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
