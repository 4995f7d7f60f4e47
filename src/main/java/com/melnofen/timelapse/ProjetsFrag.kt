/*
 * Lists the user's projects from the server, with pull-to-refresh and swipe-right-to-delete. Every
 * fetch result replaces the adapter with a new ProjectAdapter over a copy of the list. Building
 * that adapter calls back into onEmptyStateChanged to show or hide the empty text. Swipes become
 * ProjectAdapter.removeItem calls, which handle confirmation and deletion. The touch callback here
 * only paints a red strip and a delete icon behind the card. Retrofit is set up in onCreate so
 * that apiService exists when onCreateView builds the repository.
 */
package com.melnofen.timelapse

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnofen.timelapse.data.ApiService
import com.melnofen.timelapse.data.Project
import com.melnofen.timelapse.data.ProjectRepository
import com.melnofen.timelapse.databinding.FragmentProjetsBinding
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ProjetsFrag : Fragment(), ProjectAdapter.OnEmptyStateListener {

    private lateinit var recyclerView: RecyclerView
    private lateinit var projectAdapter: ProjectAdapter
    private var _binding: FragmentProjetsBinding? = null
    /**
     * The !! throws if this is read while _binding is null, so it is only usable after
     * onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!
    private var projects:List<Project> = listOf()
    private lateinit var projectRepository: ProjectRepository
    private lateinit var apiService: ApiService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val retrofit = Retrofit.Builder()
            .baseUrl(RetrofitClient.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        apiService = retrofit.create(ApiService::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View? {
        _binding = FragmentProjetsBinding.inflate(inflater, container, false)
        Log.d("ProjetsFrag", "Fragment Projets créé")
        // apiService was assigned in onCreate, which runs before onCreateView.
        projectRepository = ProjectRepository(apiService)
        return _binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val swipeRefreshLayout = binding.swipeRefreshLayout

        // A pull re-runs the whole fetch, which replaces the adapter again.
        swipeRefreshLayout.setOnRefreshListener {
            fetchProjects()
            Log.d("ProjetsFrag", "Actualisation des projets")
        }

        fetchProjects()

        recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)

        // Only rightward swipes are enabled. No drag directions are given and onMove returns
        // false, so reordering is off.
        val swipeHandler = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT) {

            private val deleteIcon = context?.let { ContextCompat.getDrawable(it, R.drawable.ic_delete) }
            private val background = ColorDrawable(Color.RED)

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The adapter is read at swipe time, so it is whichever one the latest fetch
                // installed.
                val position = viewHolder.adapterPosition
                context?.let {
                    (recyclerView.adapter as ProjectAdapter).removeItem(position, it, viewHolder.itemView)
                }
            }

            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                val itemView = viewHolder.itemView
                val swipeThreshold = 20 // Ajustez cette valeur au besoin

                // The red strip runs from the card's left edge to 20 px short of the swipe
                // distance: for example, dX 300 paints 280 px.
                background.setBounds(itemView.left, itemView.top, itemView.left + dX.toInt() - swipeThreshold, itemView.bottom)
                background.draw(c)

                val iconSize = deleteIcon!!.intrinsicHeight
                // The icon is centred vertically and inset from the left by the same margin. For
                // example, a height of 200 and an icon of 48 give a margin of 76, so the icon's
                // corner sits at left+76, top+76.
                val iconMargin = (itemView.height - iconSize) / 2
                val iconLeft = itemView.left + iconMargin
                val iconRight = itemView.left + iconMargin + deleteIcon.intrinsicWidth
                val iconTop = itemView.top + (itemView.height - iconSize) / 2
                val iconBottom = iconTop + iconSize

                deleteIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom)

                deleteIcon.draw(c)
                // The background and icon are drawn first, and super then draws the shifted card,
                // which covers whatever part it overlaps.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            }
        }

        ItemTouchHelper(swipeHandler).attachToRecyclerView(recyclerView)
    }


    /**
     * Each new ProjectAdapter calls this from its constructor with whether its list is empty.
     */
    override fun onEmptyStateChanged(isEmpty: Boolean) {
        if (isEmpty) {
            binding.noProjectsText.visibility = View.VISIBLE
        } else {
            binding.noProjectsText.visibility = View.GONE
        }
    }



    private fun fetchProjects() {
        // The refresh spinner shows for the whole request, and both callbacks clear it.
        binding.swipeRefreshLayout.isEnabled = true
        binding.swipeRefreshLayout.isRefreshing = true
        Log.d("ProjetsFrag", "User has refreshed the projects list")
        // Success and failure both install a new adapter over a copy, because the adapter edits
        // its list on delete. Failure uses an empty list, so the empty text appears.
        projectRepository.fetchProjects(
            onSuccess = { fetchedProjects ->
                Log.d("ProjetsFrag", "Projets reçus : $fetchedProjects")
                projects = fetchedProjects
                projectAdapter = ProjectAdapter(projects.toMutableList(), this@ProjetsFrag)
                recyclerView.adapter = projectAdapter
                binding.swipeRefreshLayout.isRefreshing = false
            },
            onError = { error ->
                Log.e("ProjetsFrag prout", error)
                projects = listOf()
                projectAdapter = ProjectAdapter(projects.toMutableList(), this@ProjetsFrag)
                recyclerView.adapter = projectAdapter
                binding.swipeRefreshLayout.isRefreshing = false
            }

        )
    }
}
