/*
 * Shows a list of videos in a RecyclerView. Each row gets a title, a thumbnail taken from the
 * first frame of the server file, a tap that opens the player and a long press that opens a menu
 * to download or delete. The adapter builds its own Retrofit client. A project repository supplies
 * the optional project-name suffix and a video repository handles deletion. The caller's mutable
 * list is the adapter's data, and a delete removes from it before notifying the adapter. A
 * download streams through OkHttp into the app's private Movies folder with a progress dialog,
 * then the file is moved into the public Downloads folder.
 */
package com.melnofen.timelapse

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnofen.timelapse.data.ApiService
import com.melnofen.timelapse.data.ProjectRepository
import com.melnofen.timelapse.data.Video
import com.melnofen.timelapse.data.VideoRepository
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * When withProjectNames is true, every bind starts one project fetch for its row. The listener, if
 * given, hears about emptiness only from init.
 */
class VideoAdapter(
    val withProjectNames: Boolean,
    private val videos: MutableList<Video>,
    private val listener: OnEmptyStateListener?
) : RecyclerView.Adapter<VideoAdapter.VideoViewHolder>() {
    /**
     * Set in init before any bind runs. Used only when withProjectNames is true.
     */
    private var projectRepository: ProjectRepository
    /**
     * Used only by the delete menu action.
     */
    private var videoRepository: VideoRepository

    /**
     * Runs once per adapter, so a new adapter means a new Retrofit instance with the same base
     * URL.
     */
    init {
        // Initialize the repositories
        val retrofit = Retrofit.Builder()
            .baseUrl(RetrofitClient.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val apiService = retrofit.create(ApiService::class.java)
        this.projectRepository = ProjectRepository(apiService)
        this.videoRepository = VideoRepository(apiService)
        // Reports the state of the list as passed in. Later removals do not call the listener
        // again.
        if (listener != null) {
            listener.onEmptyStateChanged(videos.isEmpty())
        }
    }

    /**
     * Looks up the three views once per inflated row, so rebinding a recycled row skips the
     * findViewById calls.
     */
    class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val videoTitle: TextView = itemView.findViewById(R.id.videoTitle)
        val videoThumbnail: com.google.android.material.imageview.ShapeableImageView = itemView.findViewById(R.id.videoThumbnail)
        val playButton: ImageView = itemView.findViewById(R.id.playButton)
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view = android.view.LayoutInflater.from(parent.context).inflate(R.layout.item_video, parent, false)
        return VideoViewHolder(view)
    }

    /**
     * Reads the shared list directly, so it must be changed only together with a notify call.
     */
    override fun getItemCount(): Int = videos.size

    /**
     * Recycled holders are rebound, so both listeners are set again on every bind. This replaces
     * the handlers of the previous video. Otherwise a tap could open the wrong file.
     */
    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val video = videos[position]
        holder.videoTitle.text = video.name

        val context = holder.itemView.context

        // The fetch answers later, so the plain name shows first and is replaced by "name
        // (project)" when the project arrives, unless the holder now shows another video.
        if (withProjectNames) {
            // Fetch project name using ProjectRepository
            this.projectRepository.fetchProject(video.project_id, onSuccess = { project ->
                if (videos.getOrNull(holder.bindingAdapterPosition) == video)
                    holder.videoTitle.text = video.name + " (" + project.name + ")"
            }, onError = { error ->
                Log.e("VideoAdapter", error)
            })
        }

        // Create a video preview for the thumbnail
        val videoUrl = RetrofitClient.BASE_URL + "videos/file/" + video.id
        // frame(0) asks Glide for the frame at time zero of the video URL. The not_found drawable
        // shows until it decodes.
        Glide.with(context)
            .load(videoUrl)
            .frame(0)
            .placeholder(R.drawable.not_found) // Placeholder while loading
            .into(holder.videoThumbnail)

        // Set click listener to play the video
        holder.itemView.setOnClickListener {
            // The player receives the same file URL used for the thumbnail. For example, a video
            // with id 7 gets BASE_URL + "videos/file/7".
            val intent = Intent(context, VideoPlayerActivity::class.java)
            intent.putExtra("VIDEO_URL", videoUrl)
            // The new-task flag lets startActivity work even if the row's context is not an
            // Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        // Long click listener for popup menu
        holder.itemView.setOnLongClickListener {
            showPopupMenu(it, videoUrl, video.id)
            // Returning true consumes the long press, so the ordinary click listener does not also
            // fire and start the player.
            true
        }
    }

    /**
     * Captures only the id, not the position. By the time the delete answers, rows may have moved,
     * so the index is looked up again then.
     */
    private fun showPopupMenu(view: View, videoUrl: String, id: Int) {
        val popupMenu = PopupMenu(view.context, view)
        popupMenu.menuInflater.inflate(R.menu.video_popup_menu, popupMenu.menu)

        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_download -> {
                    val context = view.context
                    downloadVideo(context, videoUrl)
                    true
                }
                R.id.menu_delete -> {
                    // The success lambda searches the list by id because the position at the time
                    // of the long press may no longer be valid.
                    videoRepository.deleteVideo(id, {
                        val video = videos.firstOrNull {it.id == id}
                        val index = videos.indexOf(video)
                        videos.removeAt(index)
                        // The repository callbacks may arrive off the main thread. The toast is
                        // posted to the main looper because a Toast must be shown from a looper
                        // thread.
                        Handler(Looper.getMainLooper()).post {
                            Toast.makeText(view.context, "Video supprimée", Toast.LENGTH_SHORT).show()
                        }
                        this.notifyItemRemoved(index)
                    }, {error ->
                        Handler(Looper.getMainLooper()).post {
                            Toast.makeText(view.context, "Erreur lors de la suppression : $error", Toast.LENGTH_SHORT).show()
                        }
                    })
                    true
                }
                else -> false
            }
        }

        popupMenu.show()
    }

    /**
     * Starts an asynchronous download and returns at once. The result reaches the user only as a
     * toast.
     */
    fun downloadVideo(context: Context, videoUrl: String) {

        val request = Request.Builder().url(videoUrl).build()
        // Creates a fresh OkHttpClient for each download, with OkHttp's default settings.
        val client = OkHttpClient()

        // The horizontal style uses a 0 to 100 scale. Not cancellable means back cannot close the
        // dialog, so every exit path has to dismiss it.
        val progressDialog = ProgressDialog(context).apply {
            setTitle("Téléchargement en cours")
            setMessage("Patientez...")
            setCancelable(false)
            setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        }
        progressDialog.show()

        // enqueue runs onFailure and onResponse on an OkHttp worker thread, not the UI thread.
        client.newCall(request).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                Log.e("DownloadError", "Failed: ${e.message}")
                progressDialog.dismiss()
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(context, "Une erreur s'est produite lors du téléchargement", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                // A 404 or 500 status reaches here rather than onFailure. Only network errors go
                // to onFailure.
                if (!response.isSuccessful) {
                    Log.e("DownloadError", "Error: ${response.code}")
                    progressDialog.dismiss()
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(
                            context,
                            "Une erreur s'est produite lors du téléchargement (Erreur ${response.code})",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    return
                }

                // Using the millisecond clock gives each download a different name, so a repeat
                // download does not overwrite an earlier file.
                val fileName = "video_${System.currentTimeMillis()}.mp4"
                val file = File(
                    context.getExternalFilesDir(android.os.Environment.DIRECTORY_MOVIES),
                    fileName
                )

                val body = response.body ?: return
                // contentLength() is -1 when the server sends no length; the progress then stays
                // as it is.
                val totalBytes = body.contentLength()
                // A read or write failure ends the download as a failed request does.
                try {
                    body.byteStream().use { inputStream ->
                        FileOutputStream(file).use { outputStream ->
                            val buffer = ByteArray(1024)
                            var bytesRead: Int
                            var totalBytesRead = 0L

                            // read returns -1 at end of stream. It can fill less than the
                            // 1024-byte buffer, so only bytesRead bytes are written.
                            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                                outputStream.write(buffer, 0, bytesRead)
                                totalBytesRead += bytesRead
                                // Multiplying first in Long keeps precision and avoids Int
                                // overflow. For example, with 2,000,000 total bytes, 500,000 bytes
                                // read gives 50,000,000 / 2,000,000 = 25 percent.
                                if (totalBytes > 0) progressDialog.progress = (totalBytesRead * 100 / totalBytes).toInt()
                            }
                        }
                    }
                } catch (e: IOException) {
                    // Reuses onFailure so the dialog is dismissed and the same generic error toast
                    // is shown.
                    return onFailure(call, e)
                }

                // Reached only after both streams are closed by use, so the file is complete
                // before it is moved. The copy and delete run here, off the main thread.
                val moved = moveFileToDownloads(file)
                // Dismissed before the toast whether the move succeeded or not.
                progressDialog.dismiss()
                Handler(Looper.getMainLooper()).post {
                    val message = if (moved) "Téléchargé : $fileName" else "Une erreur s'est produite lors du téléchargement"
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Copies into the public Downloads folder under the same name, then deletes the app-private
     * file. A failure is logged and gives false; if the copy throws, the source file is kept.
     */
    fun moveFileToDownloads(sourceFile: File): Boolean {
        try {
            // Get the public Downloads directory
            @Suppress("DEPRECATION")
            val downloadsDir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS)

            // Create the destination file in the public Downloads directory
            val destinationFile = File(downloadsDir, sourceFile.name)

            // Copy the file
            sourceFile.inputStream().use { inputStream ->
                destinationFile.outputStream().use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }

            // Delete the original file
            if (sourceFile.exists()) {
                sourceFile.delete()
            }

            // Reached only if the copy finished without throwing. The delete result is not
            // checked.
            Log.d("FileMove", "File moved to: ${destinationFile.absolutePath}")
            return true
        } catch (e: Exception) {
            Log.e("FileMoveError", "Error moving file: ${e.message}")
            return false
        }
    }

    /**
     * Implemented by the host screen to switch between the list and an empty view. The flag is
     * true when there are no videos.
     */
    interface OnEmptyStateListener {
        fun onEmptyStateChanged(isEmpty: Boolean)
    }
}
