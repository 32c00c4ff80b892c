/*
 * Scans MediaStore for image rows, newest added first, and turns each row whose file exists and is
 * larger than 5000 bytes into an ImageLocal, creating one Folder per new bucket id. The caller's
 * collections are filled in place: folders deduplicates buckets, arrFolder and arrMedia accumulate
 * results, and check counts accepted images since the last partial report. onComplete runs on the
 * main thread with a time-sorted snapshot after every 50 accepted images and once more when the
 * scan ends. Which columns are read depends on whether the device runs Android Q or later.
 */
package dev.norletor.controlcenter.util

import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import dev.norletor.controlcenter.business.domain.DataLocal
import dev.norletor.controlcenter.business.domain.Folder
import dev.norletor.controlcenter.business.domain.ImageLocal
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.loadAllImages(
    viewModel: ImageViewModel,
    folders: HashMap<Long, String>,
    arrFolder: ArrayList< Folder>,
    arrMedia: ArrayList<ImageLocal>,
    check: Ref.IntRef,
    dateMap: HashMap<String, String>,
    onComplete: (DataLocal) -> Unit,
) {

    // From Q on, the path is built from RELATIVE_PATH and DISPLAY_NAME; earlier versions read the
    // DATA path and TITLE directly.
    val projection =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) arrayOf(
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.RELATIVE_PATH,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns._ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.BUCKET_ID
        ) else arrayOf(
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.TITLE,
            MediaStore.Files.FileColumns._ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.BUCKET_ID
        )
    val uri = MediaStore.Files.getContentUri("external")
    // The selection keeps only rows whose MEDIA_TYPE equals MEDIA_TYPE_IMAGE.
    val cursor = viewModel.context.contentResolver.query(
        uri,
        projection,
        MediaStore.Files.FileColumns.MEDIA_TYPE + "=" +  MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE,
        null,
        MediaStore.Files.FileColumns.DATE_ADDED + " DESC"
    )
    // A null or empty cursor skips the scan, but the final report below still runs with whatever
    // arrMedia already holds.
    if (cursor != null && cursor.count > 0) {
        while (cursor.moveToNext()) {
            try {

                val id =
                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID))
                val name: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) cursor.getString(
                    cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
                ) else cursor.getString(
                    cursor.getColumnIndexOrThrow(
                        MediaStore.Files.FileColumns.TITLE
                    )
                )
                // For example, RELATIVE_PATH "DCIM/Camera/" and DISPLAY_NAME "a.jpg" give
                // "sdcard/DCIM/Camera/a.jpg".
                val path: String =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) "sdcard/" + cursor.getString(
                        cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.RELATIVE_PATH)
                    ) + cursor.getString(
                        cursor.getColumnIndexOrThrow(
                            MediaStore.Files.FileColumns.DISPLAY_NAME
                        )
                    ) else cursor.getString(
                        cursor.getColumnIndexOrThrow(
                            MediaStore.Files.FileColumns.DATA
                        )
                    )
                // Appends the row id to the files URI, so id 42 yields a URI ending in "/42".
                val uriImage = Uri.withAppendedPath(
                    uri,
                    "" + id
                )
                val folderColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID)
                val folderNameColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                val bucket_id = cursor.getLong(folderColumn)

                // File.lastModified returns 0 for a missing file; this value becomes timeCreated,
                // which sets the order of every report.
                val date = File(path).lastModified()
                // Files of 5000 bytes or less are dropped and do not advance the counter.
                if (File(path).exists() && File(path).length() > 5000) {
                    // Only the first accepted image of a bucket creates its Folder; later images
                    // from that bucket reuse the map entry.
                    if (!folders.containsKey(bucket_id)) {
                        val folderName = cursor.getString(folderNameColumn)
                        val readFile = Folder(bucket_id, folderName)
                        folders[bucket_id] = folderName
                        arrFolder.add(readFile)
                        Log.d("HIHOOAXXX", folderName)
                    }
                    val mMedia = ImageLocal(id.toInt(), bucket_id, name, uriImage.toString(), path,date)
                    arrMedia.add(mMedia)

                    check.element +=1


                    // Publish the partial result every 50 images
                    if (check.element == 50) {

                        // Resetting to 0 means reports fire after the 50th, 100th, 150th accepted
                        // image, and so on.
                        check.element = 0
                        withContext(Dispatchers.Main) {
                            // Each report sorts a new copy of arrMedia, while arrFolder is passed
                            // as the same growing list.
                            val newlist = arrMedia.sortedByDescending { it.timeCreated }.toMutableList()
                            val dataLocal = DataLocal(newlist,arrFolder)

                            onComplete(dataLocal)

                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                // Cancellation is rethrown after closing the cursor so the coroutine stops; any
                // other exception only skips the current row.
                if (e is CancellationException) {
                    cursor.close()
                    throw e
                }
                // Rows that cannot be read are skipped
            }
        }
        cursor.close()
        // folders is cleared only after a completed scan; dateMap is otherwise unused here.
        folders.clear()
        dateMap.clear()


    } else {
        cursor?.close()
    }

    // The final report is always delivered, including after a null or empty cursor.
    withContext(Dispatchers.Main) {
        val listMedia = arrMedia.sortedByDescending { it.timeCreated }.toMutableList()
        val data = DataLocal(listMedia,arrFolder)

        onComplete(data)

    }
}
