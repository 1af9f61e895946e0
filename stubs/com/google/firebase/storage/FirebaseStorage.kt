// Stand-in for Firebase Storage (com.google.firebase.storage is not served here): it keeps each
// object's bytes in a file under a local folder, set by the system property firebase.storage.dir and
// by default firebase-storage in the app's files folder.
package com.google.firebase.storage

import android.app.ActivityThread
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class FirebaseStorage private constructor(private val folder: File) {
    val reference: StorageReference
        get() = StorageReference(folder, "")

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseStorage = FirebaseStorage(
            System.getProperty("firebase.storage.dir")?.let { File(it) }
                ?: File(ActivityThread.currentApplication().filesDir, "firebase-storage")
        )
    }
}

/** updatedTime is written as the service writes it, in UTC with a trailing Z. */
class StorageMetadata internal constructor(val updatedTime: String?, val sizeBytes: Long)

class StorageReference internal constructor(private val folder: File, private val path: String) {
    private val file: File
        get() = File(folder, path)

    fun child(pathString: String): StorageReference =
        StorageReference(folder, if (path.isEmpty()) pathString else "$path/$pathString")

    val metadata: Task<StorageMetadata>
        get() {
            if (!file.isFile) return Tasks.forException(FileNotFoundException("Object does not exist at location: $path"))
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            return Tasks.forResult(StorageMetadata(format.format(Date(file.lastModified())), file.length()))
        }

    fun delete(): Task<Void?> =
        if (file.delete()) Tasks.forResult(null)
        else Tasks.forException(FileNotFoundException("Object does not exist at location: $path"))

    /** Downloads the object into the local file the Uri names. */
    fun getFile(destinationUri: Uri): StorageTask<StorageTask.SnapshotBase> {
        val task = StorageTask<StorageTask.SnapshotBase>()
        try {
            file.inputStream().use { input -> File(destinationUri.path!!).outputStream().use { input.copyTo(it) } }
            task.complete(StorageTask.SnapshotBase())
        } catch (e: java.io.IOException) {
            task.fail(e)
        }
        return task
    }

    /** Uploads the stream, replacing the object; the stream is left open, for the caller to close. */
    fun putStream(stream: InputStream): StorageTask<StorageTask.SnapshotBase> {
        val task = StorageTask<StorageTask.SnapshotBase>()
        try {
            file.parentFile?.mkdirs()
            file.outputStream().use { stream.copyTo(it) }
            task.complete(StorageTask.SnapshotBase())
        } catch (e: java.io.IOException) {
            task.fail(e)
        }
        return task
    }
}
