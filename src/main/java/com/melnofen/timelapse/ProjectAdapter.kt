/*
 * Shows projects as cards in a RecyclerView and runs the delete flow for one card. The adapter
 * keeps the mutable list it was given and shows each entry's title, description, tinted status
 * badge and a server image. Tapping a card opens ProjectActivity with that project. removeItem
 * asks for confirmation, refuses statuses 1 and 3, and otherwise asks the repository to delete,
 * removing the row only when that call succeeds. Whether the list is empty is reported to the
 * listener once, while the adapter is being built.
 */
package com.melnofen.timelapse

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnofen.timelapse.data.ApiService
import com.melnofen.timelapse.data.Project
import com.melnofen.timelapse.data.ProjectRepository
import com.google.android.material.snackbar.Snackbar
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * removeItem edits projects in place, so a list passed in by a caller shrinks along with the
 * adapter.
 */
class ProjectAdapter(private val projects: MutableList<Project>, private val listener: OnEmptyStateListener) :
    RecyclerView.Adapter<ProjectAdapter.ProjectViewHolder>() {

    interface OnEmptyStateListener {
        fun onEmptyStateChanged(isEmpty: Boolean)
    }

    class ProjectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val projectTitle: TextView = itemView.findViewById(R.id.projectTitle)
        val projectDescription: TextView = itemView.findViewById(R.id.projectDescription)
        val projectBadge: TextView = itemView.findViewById(R.id.projectBadge)
        val projectImage: ImageView = itemView.findViewById(R.id.projectImage)
    }

    val projectRepository: ProjectRepository

    /**
     * Each adapter builds its own Retrofit client and repository from RetrofitClient.BASE_URL
     * rather than using RetrofitClient.instance.
     */
    init {
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(RetrofitClient.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val apiService = retrofit.create(ApiService::class.java)

        projectRepository = ProjectRepository(apiService)
        // This is the only place the listener hears about the empty state, and it happens during
        // construction.
        listener.onEmptyStateChanged(projects.isEmpty())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProjectViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_project_card, parent, false)
        return ProjectViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProjectViewHolder, position: Int) {
        val project = projects[position]
        val idProject = project.id.toString()
        holder.projectTitle.text = project.name
        holder.projectDescription.text = project.description
        holder.projectBadge.text = project.statusText

        val context = holder.itemView.context

        val color = project.statusColor
        // The image URL is built from the id: for example, id 7 loads BASE_URL + "images/7/1".
        Glide.with(holder.projectImage.context)
            .load(RetrofitClient.BASE_URL + "images/" + idProject + "/1")
            .placeholder(R.drawable.not_found) // Affiche une image par défaut si le chargement échoue
            .into(holder.projectImage)

        // statusColor is used as a color resource id, so it must name a color resource or getColor
        // fails. mutate keeps the tint to this badge, as the cards share the drawable's state.
        DrawableCompat.setTint(holder.projectBadge.background.mutate(), ContextCompat.getColor(context, color))

        // Each bind sets a new listener that captures this row's project, so a recycled holder
        // opens the project it now shows.
        holder.itemView.setOnClickListener {
            val intent = Intent(context, ProjectActivity::class.java)
            intent.putExtra("PROJECT", project)
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int = projects.size

    /**
     * The project is captured from position now and found again later by identity through indexOf,
     * so positions that shift while the dialog or request is open do not matter.
     */
    fun removeItem(position: Int, context: Context, v: View) {
        val project = projects[position]
        val alertDialogBuilder = AlertDialog.Builder(context)
        alertDialogBuilder.setTitle("Confirmer la supression")
        alertDialogBuilder.setMessage("Voulez vous supprimer ce projet ?")
        alertDialogBuilder.setPositiveButton("Supprimer") { dialog, _ ->
            if (project.status == 1 || project.status == 3){
                // Rebinding the row brings the swiped-away card back into view.
                notifyItemChanged(projects.indexOf(project))
                Snackbar.make(v.rootView, "On ne peut pas supprimer un projet dans un état intermédiaire", Snackbar.LENGTH_SHORT).show()
            }
            else {
                // The server is asked first, and the row leaves the list only in the success
                // callback.
                projectRepository.deleteProject(
                    project.id,
                    {
                        // The project is looked up again, as other deletions may have shifted
                        // positions while the request was pending.
                        val index = projects.indexOf(project)
                        projects.removeAt(index)
                        notifyItemRemoved(index)
                        Snackbar.make(v.rootView, "${project.name} supprimé avec succès !", Snackbar.LENGTH_SHORT).show()
                    },
                    {
                            // On failure, s is the error text shown in the snackbar, and the card
                            // is redrawn in place.
                            s ->
                        dialog.dismiss()
                        notifyItemChanged(projects.indexOf(project))
                        Snackbar.make(v.rootView, "Error while trying to delete ${project.name} : $s", Snackbar.LENGTH_SHORT).show()

                    }
                )
            }
        }
        alertDialogBuilder.setNegativeButton("Annuler") { dialog, _ ->
            dialog.dismiss()
        }
        // This runs whenever the dialog closes, whether through Annuler, back, an outside tap or
        // after a button. It rebinds the row so a swiped card reappears.
        alertDialogBuilder.show().setOnDismissListener {
            notifyItemChanged(projects.indexOf(project))
        }
    }

}
