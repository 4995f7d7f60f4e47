/*
 * Builds the start screen. TabsAdapter drives a two-page ViewPager, and TabLayoutMediator labels
 * its tabs. A floating button opens a dialog for a new project. The dialog's confirm button checks
 * both fields. It then either shows a Snackbar refusal or sends the project through RetrofitClient
 * with deliver. The server's confirmation message or the error text appears in a Snackbar anchored
 * to the screen's root view.
 */
package com.melnofen.timelapse

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.melnofen.timelapse.data.Project
import com.melnofen.timelapse.data.deliver
import com.melnofen.timelapse.databinding.ActivityMainBinding
import com.melnofen.timelapse.databinding.ProjectCreateDialogLayoutBinding
import java.util.Date

/**
 * The start: the projects and videos tabs, and the button that creates a project.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is set here, before any click can reach showCreateProjectDialog, which uses
        // binding.root as the anchor for every Snackbar.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.viewPager.adapter = TabsAdapter(this)
        // The mediator needs the pager's adapter set first. attach() builds one tab per page,
        // labelling position 0 Projets and any other position Vidéos.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = if (position == 0) "Projets" else "Vidéos"
        }.attach()

        binding.fab.setOnClickListener { showCreateProjectDialog() }
    }

    private fun showCreateProjectDialog() {
        val dialogBinding = ProjectCreateDialogLayoutBinding.inflate(layoutInflater)
        AlertDialog.Builder(this)
            .setView(dialogBinding.root)
            .setPositiveButton("Créer") { _, _ ->
                val name = dialogBinding.projectNameDialog.text.toString()
                val description = dialogBinding.projectDescDialog.text.toString()
                // isBlank counts whitespace-only text as empty. A description of a single space is
                // therefore refused, and no request is sent.
                if (name.isBlank() || description.isBlank()) {
                    Snackbar.make(binding.root, "Les champs doivent être remplis", Snackbar.LENGTH_LONG).show()
                } else {
                    // The server gives the project its id; a new project starts as a draft (status 0).
                    RetrofitClient.instance.createProject(Project(0, name, description, Date(), 0)).deliver(
                        { confirmation -> Snackbar.make(binding.root, confirmation.message, Snackbar.LENGTH_LONG).show() },
                        { errorMessage -> Snackbar.make(binding.root, errorMessage, Snackbar.LENGTH_LONG).show() }
                    )
                }
            }
            .setNegativeButton("Annuler") { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
