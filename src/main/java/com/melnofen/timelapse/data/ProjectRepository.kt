/*
 * Forwards each project route of ApiService to deliver, so every callback runs only after the
 * asynchronous call answers. onError gets either the HTTP code text or the failure message.
 */
package com.melnofen.timelapse.data

/**
 * The project routes of the capture server, with success and error callbacks.
 */
class ProjectRepository(private val apiService: ApiService) {

    fun fetchProjects(onSuccess: (List<Project>) -> Unit, onError: (String) -> Unit) =
        apiService.getProjets().deliver(onSuccess, onError)

    fun fetchProject(projectId: Int, onSuccess: (Project) -> Unit, onError: (String) -> Unit) =
        apiService.getProjet(projectId).deliver(onSuccess, onError)

    fun fetchMeasurementsOfProject(projectId: Int, onSuccess: (List<Measurement>) -> Unit, onError: (String) -> Unit) =
        apiService.getMeasurements(projectId).deliver(onSuccess, onError)

    /**
     * The delete route answers with no body, so the Void? value is dropped and onSuccess is called
     * without an argument.
     */
    fun deleteProject(projectId: Int, onSuccess: () -> Unit, onError: (String) -> Unit) =
        apiService.deleteProject(projectId).deliver({ _: Void? -> onSuccess() }, onError)
}
