package com.melnofen.timelapse.data

/**
 * The video routes of the capture server, with success and error callbacks.
 */
class VideoRepository(private val apiService: ApiService) {

    /**
     * Each DTO keeps only id, name and project_id, so render fields a list omits are never read.
     * An empty answer gives an empty list.
     */
    fun fetchRenderedVideos(onSuccess: (List<Video>) -> Unit, onError: (String) -> Unit) =
        apiService.getVideos().deliver({ videos -> onSuccess(videos.map { it.toVideo() }) }, onError)

    fun fetchRenderedVideosOfProject(projectId: Int, onSuccess: (List<Video>) -> Unit, onError: (String) -> Unit) =
        apiService.getVideosOfProject(projectId).deliver({ videos -> onSuccess(videos.map { it.toVideo() }) }, onError)

    /**
     * Asks the server to render a video of the given measurements; the server gives it its id.
     */
    fun createVideo(
        projectId: Int,
        measures: List<Measurement>,
        name: String,
        resolution: String,
        duration: Int,
        onSuccess: (Confirmation) -> Unit,
        onError: (String) -> Unit
    ) = apiService.createVideo(VideoDTO(0, name, projectId, measures, resolution, duration)).deliver(onSuccess, onError)

    /**
     * Any 2xx counts as deleted, and the empty body is ignored.
     */
    fun deleteVideo(videoId: Int, onSuccess: () -> Unit, onError: (String) -> Unit) =
        apiService.deleteVideo(videoId).deliver({ _: Void? -> onSuccess() }, onError)
}
