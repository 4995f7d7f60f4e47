/*
 * Shows a two-column grid of rendered videos fetched from the server, with pull-to-refresh.
 * onCreate builds the Retrofit ApiService, onCreateView wraps it in a VideoRepository, and
 * onViewCreated wires the refresh gesture and starts the first fetch, so these lifecycle steps
 * depend on that order. Every fetch result, success or error, replaces the adapter with a new
 * VideoAdapter, which reports back through onEmptyStateChanged to show or hide the empty-list
 * text.
 */
package com.melnofen.timelapse

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnofen.timelapse.data.ApiService
import com.melnofen.timelapse.data.Video
import com.melnofen.timelapse.data.VideoRepository
import com.melnofen.timelapse.databinding.FragmentVideosBinding
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class VideoFrag : Fragment(),VideoAdapter.OnEmptyStateListener {
    private var _binding: FragmentVideosBinding? = null

    /**
     * Non-null view of _binding; reading it before onCreateView assigns _binding throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var recyclerView : RecyclerView
    private lateinit var videoAdapter :VideoAdapter
    private var videos: List<Video> = emptyList()
    private lateinit var videoRepository: VideoRepository
    private lateinit var apiService: ApiService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must exist before onCreateView, which hands it to the VideoRepository; Gson turns the
        // JSON responses into the model classes.
        apiService = Retrofit.Builder()
            .baseUrl(RetrofitClient.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentVideosBinding.inflate(inflater, container, false)
        Log.d("VideoFrag", "Fragment Vidéos créé")
        videoRepository = VideoRepository(apiService)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // Configure SwipeRefreshLayout
        val swipeRefreshLayout = binding.swipeRefreshLayout
        // Each pull re-runs the whole fetch, which builds a new adapter rather than updating the
        // current one.
        swipeRefreshLayout.setOnRefreshListener {
            fetchVideos()
            Log.d("VideoFrag", "Actualisation des vidéos")
        }
        fetchVideos()

        // Initialize RecyclerView
        recyclerView = binding.recyclerView

        //Grille de 2 photos de large
        recyclerView.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        // Espacement entre les cellules de la grille
        recyclerView.addItemDecoration(ProjectActivity.GridSpacingItemDecoration(50))



    }

    private fun fetchVideos() {

        // Turns the pull gesture on; nothing in either callback turns it off again.
        binding.swipeRefreshLayout.isEnabled=true
        // Each callback switches the spinner off when the result comes back.
        binding.swipeRefreshLayout.isRefreshing=true
        Log.d("VideoFrag", "User has refreshed the videos list")
        videoRepository.fetchRenderedVideos(
            onSuccess = { videos ->
                Log.d("VideoFrag", "Vidéos reçues : $videos")
                this.videos = videos
                // Create and set the adapter
                videoAdapter = VideoAdapter(true, this.videos.toMutableList(), this)
                recyclerView.adapter = videoAdapter
                binding.swipeRefreshLayout.isRefreshing = false
            },
            onError = { error ->
                Log.e("VideoFrag prout", error)
                // Handle error
                videos = emptyList() // Empty list in case of error
                videoAdapter = VideoAdapter(true, this.videos.toMutableList(), this)
                recyclerView.adapter = videoAdapter
                binding.swipeRefreshLayout.isRefreshing = false
            }
        )
    }

    /**
     * Callback for the adapter's empty state; GONE takes the text out of the layout so it uses no
     * space, unlike INVISIBLE.
     */
    override fun onEmptyStateChanged(isEmpty: Boolean) {
        // Show or hide the "No videos" text based on the state of the RecyclerView
        if (isEmpty){
            binding.noVideosText.visibility=View.VISIBLE
        }
        else {
            binding.noVideosText.visibility = View.GONE
        }
    }
}
