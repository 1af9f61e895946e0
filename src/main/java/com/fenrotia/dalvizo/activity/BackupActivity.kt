/*
 * Lets a user sign in with Google through Firebase, then back up, restore or delete a copy of the
 * default Realm database stored in Firebase Storage. onCreate puts the Google sign-in client in a
 * shared companion field, then either asks the user to log in or loads the stored file's metadata.
 * handleActivityResult turns a Google account into a Firebase sign-in via firebaseAuthWithGoogle,
 * and onTaskComplete reloads the metadata on success. Backup, restore and delete all use the
 * object path data/<uid>/backup.realm. Each shows the progress bar while it runs and hides it when
 * the task ends; restore and delete ask for confirmation first.
 */
package com.fenrotia.dalvizo.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.fenrotia.dalvizo.R
import com.fenrotia.dalvizo.databinding.ActivityBackupBinding
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import io.realm.Realm
import org.jetbrains.anko.alert
import org.jetbrains.anko.noButton
import org.jetbrains.anko.yesButton
import java.io.File
import java.io.FileInputStream
import java.sql.DriverManager
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.io.FileAlreadyExistsException
import kotlin.io.FileSystemException
import kotlin.io.NoSuchFileException

/**
 * Screen that drives Google login and the Realm backup, restore and delete actions; binding is set
 * in onCreate and must not be read before it.
 */
class BackupActivity : AppCompatActivity() {
    private lateinit var binding: ActivityBackupBinding

    /**
     * Static helpers take the activity as a parameter and act on its private members.
     */
    public companion object {
        const val TAG = "BackupActivity"
        @SuppressLint("StaticFieldLeak")
        var mGoogleSignInClient: GoogleSignInClient? = null
        /**
         * Created on first use, so FirebaseAuth is not touched until a member needs it.
         */
        internal val mAuth: FirebaseAuth by lazy {
            FirebaseAuth.getInstance()
        }

        /** Signed out, the backup button starts Google sign-in instead of a backup. */
        @JvmStatic
        fun onBackupClick(activity: BackupActivity, v: View?) {
            // No Firebase user yet, so the button starts Google sign-in.
            if(mAuth.currentUser==null) {
                val signInIntent: Intent? = mGoogleSignInClient?.signInIntent
                if (signInIntent != null) {
                    // The result comes back through the launcher registered in startForResult.
                    activity.startForResult.launch(signInIntent)
                }
            }else {
                activity.backupData()
            }
        }

        @JvmStatic
        fun onRestoreClick(activity: BackupActivity, v: View?) {
            activity.restoreData()
        }

        @JvmStatic
        fun onDeleteClick(activity: BackupActivity, v: View?) {
            activity.deleteData()
        }

        // Logging In with Google Firebase Login Code.
        @JvmStatic
        fun handleActivityResult(activity: BackupActivity, result: ActivityResult?) {
            if (result != null){
                if(result.resultCode == RESULT_OK) {
                    val intent: Intent? = result.data
                    if (intent != null) {
                        val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(intent)
                        try {
                            // Google Sign In was successful, authenticate with Firebase
                            val account: GoogleSignInAccount? = task.getResult(ApiException::class.java)
                            if (account != null) {
                                activity.firebaseAuthWithGoogle(account)
                            }
                        } catch (e: ApiException) {
                            // Google Sign In failed
                            Log.w(TAG, "Google sign in failed", e)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun onTaskComplete(activity: BackupActivity, task: Task<AuthResult>) {
            if (task.isSuccessful) {
                // Sign in success, update UI with the signed-in user's information
                Log.d(TAG, "signInWithCredential:success")
                // Relabels the backup button and loads metadata, matching the signed-in branch of
                // onCreate.
                activity.binding.backupButton.text = "バックアップ"
                activity.getMetaData()
            } else {
                // If sign in fails, display a message to the user.
                Log.w(TAG, "signInWithCredential:failure", task.exception)
                Snackbar.make(activity.binding.rootLayout, "ログインできませんでした。.", Snackbar.LENGTH_SHORT).show()
            }
        }

        /** No backup could be read: restore and delete are hidden. */
        @JvmStatic
        fun handleFailure(activity: BackupActivity, e: Exception) {
            activity.binding.infoTextView.text = "データなし"
            activity.binding.restoreButton.visibility = View.INVISIBLE
            activity.binding.deleteButton.visibility = View.INVISIBLE
            activity.binding.backupProgressBar.visibility = View.INVISIBLE
        }

        @JvmStatic
        fun invokeSuccessCallback(result: Any?, callback: (Any?) -> Unit) {
            callback.invoke(result)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBackupBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        title = "データバックアップ"

        binding.backupProgressBar.bringToFront()

        // requestIdToken is needed because firebaseAuthWithGoogle builds its Firebase credential
        // from account.idToken.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail().build()
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
        // Signed out, restore and delete stay hidden because there is no user path to read.
        if(mAuth.currentUser == null) {
            binding.restoreButton.visibility = View.INVISIBLE
            binding.deleteButton.visibility = View.INVISIBLE
            binding.infoTextView.text = "バックアップするにはGoogleアカウントでログインする必要があります。"
        }else{
            binding.backupButton.text = "バックアップ"
            getMetaData()
        }

        // Each button gets a listener built with this activity and 0.
        binding.backupButton.setOnClickListener(BackupInputMainWebClickListener(this, 0))

        binding.restoreButton.setOnClickListener(BackupInputMainClickListener(this, 0))

        binding.deleteButton.setOnClickListener(BackupFontInputMainUpdateClickListener(this, 0))
    }

    override fun onBackPressed() {
        closeActivity()
    }

    override fun onSupportNavigateUp(): Boolean {
        closeActivity()
        return super.onSupportNavigateUp()
    }

    /**
     * Back presses do nothing while the progress bar is visible, so an operation still running is
     * not left behind.
     */
    private fun closeActivity(){

        if(binding.backupProgressBar.visibility == View.VISIBLE){
            return
        }

        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    /**
     * Reads the stored backup's metadata and shows its time and size; the progress bar stays
     * visible until a listener handles the result.
     */
    private fun getMetaData() {
        binding.backupProgressBar.visibility = View.VISIBLE
        mAuth.currentUser?.let { user ->
            val storage = FirebaseStorage.getInstance()
            // Same object path as backupData, restoreData and deleteData; a uid of abc gives
            // data/abc/backup.realm.
            val storageRef = storage.reference.child("data/" + user.uid + "/backup.realm")
            storageRef.metadata.addOnSuccessListener(TaskSuccessListener({ result: StorageMetadata ->
                val updatedTime = result.updatedTime
                val updateTime: Long
                if (updatedTime == null) {
                    updateTime = 0L
                } else {
                    // The pattern's Z accepts an offset such as -0000 but not a literal Z, so a
                    // value ending in .123Z becomes .123-0000 before parsing.
                    val formattedTime = updatedTime.replace(Regex("Z$"), "-0000")
                    val format =
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
                    updateTime = try {
                        val date = format.parse(formattedTime)
                        date!!.time
                    } catch (e: ParseException) {
                        Log.w("StorageUtil", "unable to parse datetime:$formattedTime", e)
                        0L
                    }
                }
                // A missing or unparsable time becomes 0, which prints as the epoch.
                val date = Date(updateTime)
                val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.JAPAN)
                DriverManager.println(sdf.format(date))
                // %,d groups the byte count, so 1234567 is shown as 1,234,567 under a locale that
                // uses commas.
                binding.infoTextView.text = java.lang.String.format(
                    "バックアップ日時: %s\nファイルサイズ  : %,dbyte",
                    sdf.format(date),
                    result.sizeBytes
                )
                binding.restoreButton.visibility = View.VISIBLE
                binding.deleteButton.visibility = View.VISIBLE
                binding.backupProgressBar.visibility = View.INVISIBLE
            }, 0)).addOnFailureListener(TaskFailureListener(this, 0))
        }
    }

    /**
     * Asks for confirmation before removing the stored backup object.
     */
    private fun deleteData(){
        alert("バックアップデータを削除します。よろしいですか？", null){
            title = "確認"

            noButton {}
            yesButton{
                binding.backupProgressBar.visibility = View.VISIBLE
                mAuth.currentUser?.let{ user->
                    val storage = FirebaseStorage.getInstance()
                    val storageRef = storage.reference.child("data/" + user.uid + "/backup.realm")
                    storageRef.delete()
                        .addOnSuccessListener(DeleteDataSuccessListener({ _: Any? ->
                            binding.backupProgressBar.visibility = View.INVISIBLE
                            Snackbar.make(binding.rootLayout, "削除完了", Snackbar.LENGTH_SHORT).show()
                            // Re-reads the metadata so the info text reflects that the object is
                            // gone.
                            getMetaData()
                        })).addOnFailureListener {e->
                            binding.backupProgressBar.visibility = View.INVISIBLE
                            Snackbar.make(binding.rootLayout, "削除出来ませんでした。", Snackbar.LENGTH_SHORT).show()
                        }
                }
            }
        }.show()
    }

    /**
     * Downloads the backup to a temporary file, then copies it over the default Realm file.
     */
    private fun restoreData(){
        alert("既存のデータに上書きして復元します。よろしいですか？", null){
            title = "確認"

            noButton {}
            yesButton{
                binding.backupProgressBar.visibility = View.VISIBLE
                mAuth.currentUser?.let{ user->
                    val storage = FirebaseStorage.getInstance()
                    val storageRef = storage.reference.child("data/" + user.uid + "/backup.realm")
                    // The suffix is used as given, with no dot, so the name looks like
                    // data<digits>realm.
                    val localFile = File.createTempFile("data", "realm")
                    storageRef.getFile(Uri.fromFile(localFile))
                            .addOnSuccessListener(RestoreDataSuccessListener({ _: Any? ->
                                if (!localFile.exists()) {
                                    throw NoSuchFileException(file = localFile)
                                }

                                val srcpath = localFile.absolutePath
                                // Opens the default Realm only to read its file path, and use
                                // closes it again.
                                val dstpath = Realm.getDefaultInstance().use { it.path }

                                val src = File(srcpath)
                                val dst = File(dstpath)
                                // An existing Realm file is deleted first so the copy replaces it
                                // rather than mixing with it.
                                if (dst.exists() && !dst.delete()) {
                                    throw FileAlreadyExistsException(
                                        file = src,
                                        other = dst,
                                        reason = "Tried to overwrite the destination, but failed to delete it."
                                    )
                                }
                                // A plain file is copied byte for byte into dst; parent folders
                                // are created if missing.
                                if (!src.isDirectory) {
                                    val parent = dst.parentFile
                                    parent?.mkdirs()
                                    src.inputStream().use { input ->
                                        dst.outputStream().use { output ->
                                            input.copyTo(output, DEFAULT_BUFFER_SIZE)
                                        }
                                    }
                                } else {
                                    val createdSuccess = dst.mkdirs()
                                    if (!createdSuccess) {
                                        throw FileSystemException(
                                            file = src,
                                            other = dst,
                                            reason = "Failed to create target directory."
                                        )
                                    }
                                }
                                // The temporary download is removed once its bytes are in place.
                                localFile.delete()
                                binding.backupProgressBar.visibility = View.INVISIBLE
                                Snackbar.make(binding.rootLayout, "復元完了", Snackbar.LENGTH_SHORT).show()
                                this@BackupActivity.alert("データを復元出来ましたので、アプリを再起動します。", null) {
                                    title = "再起動"

                                    yesButton{
                                        // Ends the process so the app starts again on the restored
                                        // file, as the dialog says.
                                        android.os.Process.killProcess(android.os.Process.myPid())
                                    }
                                }.show()
                            }))
                            .addOnFailureListener {
                                // The temporary file is deleted on failure too.
                                localFile.delete()
                                binding.backupProgressBar.visibility = View.INVISIBLE
                                Snackbar.make(binding.rootLayout, "復元出来ませんでした。", Snackbar.LENGTH_SHORT).show()
                            }
                }
            }
        }.show()
    }

    /**
     * Writes a copy of the default Realm to filesDir/backup.realm and uploads it to the user's
     * storage path, replacing any earlier backup.
     */
    private fun backupData() {
        binding.backupProgressBar.visibility = View.VISIBLE
        mAuth.currentUser?.let { user ->
            val realm = Realm.getDefaultInstance()

            val path = File(this.filesDir.path, "backup.realm")
            // writeCopyTo refuses to write over an existing file, so the previous local copy is
            // removed first.
            path.delete()
            realm.writeCopyTo(path)
            // The copy is complete once writeCopyTo returns, so the Realm can be closed before the
            // upload starts.
            realm.close()

            val storage = FirebaseStorage.getInstance()
            val stream = FileInputStream(File(path.path))
            val storageRef = storage.reference.child("data/" + user.uid + "/backup.realm")
            // The upload reads from the open stream, so it is closed only in the failure and
            // success listeners.
            val uploadTask = storageRef.putStream(stream)

            uploadTask.addOnFailureListener {
                stream.close()
                binding.backupProgressBar.visibility = View.INVISIBLE
                Snackbar.make(binding.rootLayout, "バックアップ出来ませんでした。", Snackbar.LENGTH_SHORT).show()
            }.addOnSuccessListener {
                stream.close()
                binding.backupProgressBar.visibility = View.INVISIBLE
                Snackbar.make(binding.rootLayout, "バックアップ完了", Snackbar.LENGTH_SHORT).show()
                // Refreshes the time and size shown for the new backup.
                getMetaData()
            }
        }
    }

    /**
     * Registered as a property initializer because a launcher must be registered before the
     * activity starts.
     */
    private val startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultListener(this) as ActivityResultCallback<ActivityResult>)

    private fun firebaseAuthWithGoogle(account: GoogleSignInAccount) {
        Log.d(TAG, "firebaseAuthWithGoogle:" + account.id!!)
        // Uses the ID token asked for in onCreate; the second argument is the access token, passed
        // as null.
        val credential: AuthCredential = GoogleAuthProvider.getCredential(account.idToken, null)
        // Passing the activity scopes the listener to its lifecycle, so it is removed when the
        // activity stops.
        mAuth.signInWithCredential(credential).addOnCompleteListener(this, TaskCompleteListener(this, 0) as OnCompleteListener<AuthResult>)
    }

}
