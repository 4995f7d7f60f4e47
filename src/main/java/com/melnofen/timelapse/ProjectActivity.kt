/*
 * Shows one project's details, a grid of its captured images, a temperature and humidity chart and
 * its rendered videos, and drives the capture procedure through a single floating button. onCreate
 * reads the project from the launching intent, builds the Retrofit service and both repositories,
 * and starts the measurement and video fetches, which pull-to-refresh repeats. The button's state
 * is first derived from the project's status text and selects both its icon and which dialog a
 * click opens: start capture, stop capture or render video. The three dialogs are built once,
 * after onCreate, and their network callbacks move the state from START to LOADING and from
 * LOADING to ENDING.
 */
package com.melnofen.timelapse

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnofen.timelapse.data.ApiService
import com.melnofen.timelapse.data.CaptureQuery
import com.melnofen.timelapse.data.Confirmation
import com.melnofen.timelapse.data.Measurement
import com.melnofen.timelapse.data.Project
import com.melnofen.timelapse.data.ProjectRepository
import com.melnofen.timelapse.data.Video
import com.melnofen.timelapse.data.VideoRepository
import com.melnofen.timelapse.databinding.ProjectBinding
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ProjectActivity : AppCompatActivity() {


    /**
     * Read from the intent in onCreate and replaced by refreshProjectInfo; every fetch and dialog
     * is keyed on its id and is skipped while it is null.
     */
    private var project : Project? = null
    private lateinit var binding: ProjectBinding
    private lateinit var apiService: ApiService
    private lateinit var projectRepository: ProjectRepository
    private lateinit var videoRepository: VideoRepository
    /**
     * These dialogs are assigned inside button.post in onCreate, not during onCreate itself; the
     * click handlers show them, so they must have been built before a click, which only happens
     * when a project is present.
     */
    private lateinit var startingProcedureDialog : AlertDialog
    private lateinit var stoppingProcedureDialog : AlertDialog
    private lateinit var videoRenderDialog : AlertDialog

    /**
     * Latest measurements from fetchMeasuresAndRebuildGraph; the render dialog sends whatever this
     * holds at click time, so a render uses the most recent fetch.
     */
    private var measures: List<Measurement> = emptyList()
    private var imageUrls: List<String> = emptyList()
    /**
     * Drives both the floating button's icon and which dialog its click opens; after onCreate it
     * changes only in the start and stop success callbacks.
     */
    private var buttonState : ButtonState = ButtonState.START



    /**
     * Redraws the floating button's icon from buttonState; the success callbacks call it after
     * changing the state, since setting the field alone leaves the old icon. FINISHED and ENDING
     * share the save icon.
     */
    fun refreshMultiuseButton(){
        val button = findViewById<FloatingActionButton>(R.id.multiusefloating)
        val drawable = when(this.buttonState){
            ButtonState.START -> android.R.drawable.ic_media_play
            ButtonState.LOADING -> R.drawable.baseline_stop_24
            ButtonState.FINISHED -> android.R.drawable.ic_menu_save
            ButtonState.ENDING -> android.R.drawable.ic_menu_save
        }
        button.setImageResource(drawable)
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        // Both repositories wrap this one service instance, and the start and stop dialogs call it
        // directly.
        this.apiService = Retrofit.Builder()
            .baseUrl(RetrofitClient.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
        this.projectRepository = ProjectRepository(apiService)
        this.videoRepository = VideoRepository(apiService)

        //Chargement projet
        this.project = intent.getParcelableExtra("PROJECT")
        Log.d("project","La project activity ${project?.id} est créée")
        super.onCreate(savedInstanceState)
        this.binding = ProjectBinding.inflate(layoutInflater)

        setContentView(binding.root)
        initProjectInfo()
        // Both lists scroll horizontally in two rows, each item spaced by
        // GridSpacingItemDecoration(16): 8 px on each side and 16 px above.
        binding.imagesList.layoutManager = GridLayoutManager(baseContext, 2, GridLayoutManager.HORIZONTAL, false)
        binding.imagesList.addItemDecoration(GridSpacingItemDecoration(16))
        binding.videosList.layoutManager = GridLayoutManager(baseContext, 2, GridLayoutManager.HORIZONTAL, false)
        binding.videosList.addItemDecoration(GridSpacingItemDecoration(16))

        //Chargement des images du projet
        fetchMeasuresAndRebuildGraph()


        //Refresh layout
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Both fetches run at once and each callback clears the refreshing indicator, so the
            // spinner stops when whichever reply arrives first.
            fetchMeasuresAndRebuildGraph()
            fetchVideos()
            Log.d("ProjectActivity", "Actualisation des projets")

        }
        this.fetchVideos()

        val button = findViewById<FloatingActionButton>(R.id.multiusefloating)
        // Maps the server's status text to the button state; any other text, or a null project,
        // falls back to START. For example "En Cours" gives LOADING, so the button shows the stop
        // icon and a click opens the stop dialog.
        this.buttonState = when(this.project?.statusText){
            "En Cours" -> ButtonState.LOADING
            "Brouillon" -> ButtonState.START
            "En cours d'arret" -> ButtonState.ENDING
            "Terminé" -> ButtonState.FINISHED
            else -> ButtonState.START
        }
        //Reglage etat du bouton multiuse
        when(buttonState){
            ButtonState.START -> button.setImageResource(android.R.drawable.ic_media_play)
            ButtonState.LOADING -> button.setImageResource(R.drawable.baseline_stop_24)
            ButtonState.FINISHED -> button.setImageResource(android.R.drawable.ic_menu_save)
            ButtonState.ENDING -> button.setImageResource(android.R.drawable.ic_menu_save)
        }
        //Clique manuel du bouton multiuse
        button.setOnClickListener {
            // The state is read at click time, so changes made by the success callbacks take
            // effect on the next click without registering a new listener.
            when(buttonState){
                ButtonState.START -> clickStartProcess()
                ButtonState.LOADING -> clickStopProcess()
                ButtonState.FINISHED -> clickSave()
                ButtonState.ENDING -> clickSave()
            }
        }

        // Posted so the dialogs are built after onCreate returns; the measures passed here are the
        // ones held at that moment, while the render request itself reads this.measures when
        // clicked.
        button.post {
            this.project?.let { createVideoRenderDialog(button, it.id, measures) }
            this.project?.let { createStopProcedureDialog(button, it.id) }
            this.project?.let { createStartingProcedureDialog(button, it.id) }
        }

    }

    /**
     * Replaces the video list's adapter with a new one built from the fetched list on every
     * success rather than updating the old adapter.
     */
    fun fetchVideos(){
        val project = this.project
        if (project != null){
            videoRepository.fetchRenderedVideosOfProject(
                project.id,
                {v ->
                    val videoadapter = VideoAdapter(
                        false,
                        videos = v.toMutableList(),
                        listener = null
                        )
                    binding.videosList.adapter = videoadapter
                    binding.swipeRefreshLayout.isRefreshing = false

                },
                {ex ->
                    Log.e("ProjectActivity", "Fetch Video $ex")
                    // No retry here: pulling to refresh fetches again.
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            )
        }
    }

    /**
     * Fetches the project's measurements, stores them in measures, redraws the chart when there is
     * at least one, and rebuilds the image grid from them.
     */
    fun fetchMeasuresAndRebuildGraph() {
        val project = this.project
       if (project != null) {
           projectRepository.fetchMeasurementsOfProject(
               project.id,

               { fetchedMeasures ->
                   Log.d("ProjectActivity", "Mesures reçus : $fetchedMeasures")

                   // Traiter les mesures reçues, par exemple, les afficher ou les utiliser pour mettre à jour le graphique
                   this.measures = fetchedMeasures
                   // An empty result leaves the previous chart as drawn, while the image grid
                   // below is still replaced, with an empty adapter in that case.
                   if (this.measures.size > 0) {
                       initGraph(this.measures)
                   }
                   // Obtenir les URL des images
                   val imageUrls = this.measures.map { meas ->
                       "${RetrofitClient.BASE_URL}images/${meas.project_id}/${meas.order_id}"
                   }
                   // Each URL is BASE_URL followed by images/<project_id>/<order_id>; for project
                   // 3 and capture 7 it ends in images/3/7.
                   val adapter = ImageAdapter(imageUrls)

                   Log.d("ProjectActivity", "Je vais mettre l'adapter")
                   binding.imagesList.adapter = adapter
                   binding.swipeRefreshLayout.isRefreshing = false


               },
               { errMsg ->
                   Log.e("ProjectActivity", errMsg)
                   // As in fetchVideos, pulling to refresh fetches again.
                   binding.swipeRefreshLayout.isRefreshing = false

               }
           )
       }
    }
    /**
     * Draws temperature against the left axis and humidity against the right, one point per
     * measurement placed by its rank after sorting on order_id, with each X label showing that
     * measurement's own order_id.
     */
    fun initGraph(measurements: List<Measurement>) {
        // Référence au graphique dans votre layout
        val temperatureHumidityChart = binding.temperatureHumidityChart

        // Générer les entrées pour le graphique, dans l'ordre des captures
        val ordered = measurements.sortedBy { it.order_id }
        val temperatureEntries = ordered
            .map { measurement ->
                measurement.temperature to measurement.order_id
            }
        val humidityEntries = ordered
            .map { measurement ->
                measurement.humidity to measurement.order_id // Exclude temperature
            }
        // Only the value of each pair becomes the Y coordinate; the paired order_id is dropped,
        // and X is the position in the captures' order.
        val temperatureEntriesWithIndex = temperatureEntries.mapIndexed { index, pair ->
            Entry(index.toFloat(), pair.first.toFloat())
        }

        val humidityEntriesWithIndex = humidityEntries.mapIndexed { index, pair ->
            Entry(index.toFloat(), pair.first.toFloat()) // Utilise la valeur de l'humidité
        }

        // Configuration du dataset pour la température
        val temperatureDataSet = LineDataSet(temperatureEntriesWithIndex, "Température")
        temperatureDataSet.color = Color.RED
        temperatureDataSet.valueTextColor = Color.BLACK
        temperatureDataSet.valueTextSize = 12f

        // Configuration du dataset pour l'humidité
        val humidityDataSet = LineDataSet(humidityEntriesWithIndex, "Hygrométrie")
        humidityDataSet.color = Color.BLUE
        humidityDataSet.valueTextColor = Color.BLACK
        humidityDataSet.valueTextSize = 12f
        humidityDataSet.axisDependency = YAxis.AxisDependency.RIGHT

        // Example: order_ids 9, 2 and 5 sort to 2, 5, 9, so the points sit at x 0, 1 and 2 and the
        // labels under them read 2, 5 and 9.
        temperatureHumidityChart.xAxis.apply {
            valueFormatter = object : ValueFormatter() {
                // The label for x is the order_id of the capture drawn at x. Positions outside
                // the list get an empty label.
                override fun getFormattedValue(value: Float): String =
                    ordered.getOrNull(value.toInt())?.order_id?.toString() ?: ""
            }
            axisMinimum = 0f
            // With n measurements the axis spans 0 to n - 1, exactly the range of the entries; a
            // single measurement gives 0 to 0. The caller only passes a non-empty list.
            axisMaximum = (measurements.size - 1).toFloat()
            // Granularity 1 keeps labels on whole positions, so each label belongs to one capture
            // rather than to a fractional x.
            granularity = 1f
            labelRotationAngle = -90f
            position = XAxis.XAxisPosition.BOTTOM
        }

        // Configuration de l'axe Y gauche (Température)
        temperatureHumidityChart.axisLeft.apply {
            labelCount = 6
            // The forced form of setLabelCount spaces exactly six labels evenly from the axis
            // minimum to its maximum, instead of letting the chart choose rounded steps.
            setLabelCount(6, true)
            setDrawLabels(true)
            setDrawAxisLine(true)
            setDrawGridLines(true)
            valueFormatter = object : ValueFormatter() {
                // toInt truncates, so 23.7 is labelled 23°C.
                override fun getFormattedValue(value: Float): String = "${value.toInt()}°C"
            }
        }

        // Configuration de l'axe Y droit (Hygrométrie, facultatif si vous voulez séparer les axes)
        temperatureHumidityChart.axisRight.apply {
            labelCount = 6
            // Humidity is read as a percentage, so this axis is fixed at 0 to 100. The humidity
            // dataset depends on this axis; temperature keeps the default, the left axis.
            axisMinimum = 0f
            axisMaximum = 100f // Humidité en pourcentage
            // With the range fixed at 0 to 100 and six forced labels, this axis reads 0, 20, 40,
            // 60, 80 and 100%.
            setLabelCount(6, true)
            setDrawLabels(true)
            setDrawAxisLine(true)
            setDrawGridLines(false)
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String = "${value.toInt()}%"
            }
        }

        // Ajout des datasets au graphique
        val lineData = LineData(listOf(temperatureDataSet, humidityDataSet))
        // Assigning data replaces the datasets of any earlier fetch, so a refresh redraws the
        // whole chart rather than adding more lines.
        temperatureHumidityChart.data = lineData

        // Configuration supplémentaire du graphique
        temperatureHumidityChart.description.text = " "
        temperatureHumidityChart.legend.apply {
            textColor = Color.BLACK
            textSize = 12f
        }

        temperatureHumidityChart.invalidate() // Rafraîchissement du graphique

    }

    /**
     * Copies the project's name, description, start date and status into the header views. It uses
     * !! on project, so it throws NullPointerException when the activity was started without a
     * "PROJECT" extra; onCreate calls it unconditionally.
     */
    fun initProjectInfo() {
        val nameTextView = findViewById<TextView>(R.id.project_name)
        val descTextView = findViewById<TextView>(R.id.project_description)
        val dateTextView = findViewById<TextView>(R.id.project_start_date)
        val statusTextView = findViewById<TextView>(R.id.project_status)

        nameTextView.text = project!!.name
        descTextView.text = project!!.description
        dateTextView.text = project!!.start_date.toString()
        statusTextView.text = project!!.statusText
    }

    /**
     * From the status mapping in onCreate: START for a draft, LOADING for a running capture,
     * ENDING while stopping and FINISHED when done; START opens the start dialog, LOADING the stop
     * dialog, the other two the render dialog.
     */
    enum class ButtonState{
        START,LOADING,FINISHED,ENDING
    }

    /**
     * Gives each item half the spacing on each side and the full spacing above, so neighbouring
     * items end up one full spacing apart; with 16, an item gets 8 left, 8 right and 16 top.
     */
    class GridSpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Views with no adapter position, such as ones being animated out, get no offsets.
            if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) return
            outRect.left = spacing / 2
            outRect.right = spacing / 2
            outRect.top = spacing
        }
    }


    /**
     * Only shows the dialog; the capture request is sent from its positive button.
     */
    private fun clickStartProcess(){
        Log.i("ProjectActivity", "Start collect...")
        this.startingProcedureDialog.show()
    }

    private fun clickStopProcess(){
        Log.i("ProjectActivity", "Stop collect...")
        this.stoppingProcedureDialog.show()
    }

    /**
     * Reached from both the FINISHED and ENDING states.
     */
    private fun clickSave(){
        Log.i("ProjectActivity", "Create video...")
        this.videoRenderDialog.show()

    }
    /**
     * Builds, but does not show, the render dialog. Its positive button checks that both fields
     * are filled and that the duration parses as a positive integer, then requests a 1920x1080
     * video from the measures held at click time.
     */
    fun createVideoRenderDialog(viewfortoast: View, projectId : Int, measurements : List<Measurement>){

        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.video_render_dialog_layout, findViewById(R.id.layout_root))

        val videoNameInput = dialogView.findViewById<EditText>(R.id.video_name_dialog)
        val videoDurationInput = dialogView.findViewById<EditText>(R.id.video_duration_dialog)
        val builder = AlertDialog.Builder(this)
        builder.setView(dialogView)
            .setPositiveButton("Render Video") { dialog, _ ->
                val videoName = videoNameInput.text.toString()
                val videoDuration = videoDurationInput.text.toString()

                // Example: name "tour" with duration "10" sends a request with duration 10; "0",
                // "-3" or "abc" show Invalid duration, and a blank field shows the fill-in
                // message, with no request in either case.
                if (videoName.isNotBlank() && videoDuration.isNotBlank()) {
                    val duration = videoDuration.toIntOrNull()
                    if (duration != null && duration > 0) {
                        val onSuccess = createVideoRenderDialogOnSuccess(dialog, viewfortoast)
                        val onError = createVideoRenderDialogOnError(viewfortoast)

                        // Success dismisses the dialog and reports the request; failure only shows
                        // the repository's message, and buttonState is left as it is in both
                        // cases.
                        this.videoRepository.createVideo(projectId, this.measures, videoName, "1920x1080", duration, onSuccess, onError)
                    } else {
                        Snackbar.make(viewfortoast, "Invalid duration", Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    Snackbar.make(viewfortoast, "All fields must be filled", Snackbar.LENGTH_LONG).show()
                }
            }
            .setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss()
            }
        this.videoRenderDialog = builder.create()

    }



    /**
     * Builds the start-capture dialog: both fields must parse as positive integers before a
     * CaptureQuery of interval, image count and project id is sent.
     */
    fun createStartingProcedureDialog(viewfortoast : View, projectId : Int){
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.capture_start_dialog_layout, findViewById(R.id.layout_root))

        val intervalInput = dialogView.findViewById<EditText>(R.id.interval)
        val nbImagesInput = dialogView.findViewById<EditText>(R.id.nb_images)

        val builder = AlertDialog.Builder(this)
        builder.setView(dialogView)
            .setPositiveButton("Run capture procedure") { dialog, _ ->
                val interval = intervalInput.text.toString()
                val nbImages = nbImagesInput.text.toString()

                if (interval.isNotBlank() && nbImages.isNotBlank()) {
                    val intervalValue = interval.toIntOrNull()
                    val nbImagesValue = nbImages.toIntOrNull()

                    if (intervalValue != null && intervalValue > 0 && nbImagesValue != null && nbImagesValue > 0) {

                        val onSuccess = createStartingProcedureDialogOnSuccess(dialog, viewfortoast)
                        val onError = createStartingProcedureDialogOnError(viewfortoast)
                        // enqueue sends the request asynchronously; the callback moves the button
                        // to LOADING only on a 2xx reply.
                        this.apiService.procedureStart(CaptureQuery(intervalValue, nbImagesValue,projectId))
                            .enqueue(createStartingProcedureDialogCallback(onSuccess, onError))


                    } else {
                        // Reached when either value fails to parse or is 0 or less, for example
                        // interval "5s" or image count "0".
                        Snackbar.make(viewfortoast,"Les chiffres fournis doivent être superieurs à 1", Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    Snackbar.make(viewfortoast,"Les champs doivent être remplis", Snackbar.LENGTH_LONG).show()
                }
            }
            .setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss()
            }
        this.startingProcedureDialog = builder.create()
    }

    /**
     * Builds the stop dialog; its positive button calls procedureStop, which takes no project id,
     * and on success moves the button to ENDING.
     */
    fun createStopProcedureDialog(viewfortoast : View, projectId: Int) {
        // Inflate the custom layout
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.capture_stop_dialog_layout, findViewById(R.id.layout_root))

        val builder = AlertDialog.Builder(this)
        builder.setView(dialogView)
            .setPositiveButton("Stop") { dialog, _ ->

                val onSuccess = createStopProcedureDialogOnSuccess(dialog, viewfortoast)
                val onError = createStopProcedureDialogOnError(viewfortoast)
                this.apiService.procedureStop()
                    .enqueue(createStopProcedureDialogCallback(onSuccess, onError))

            }
            .setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss()
            }
        this.stoppingProcedureDialog = builder.create()

    }

    /**
     * Reloads the project, stores it and redraws the header before calling cbGood; cbBad gets the
     * repository's error message. With no project neither callback runs.
     */
    fun refreshProjectInfo(cbGood: () -> Unit, cbBad: (String) -> Unit) {
        val project = this.project
        if (project != null) {
            this.projectRepository.fetchProject(project.id, {
                Log.i("ProjectActivity", "Pull projet ok")
                this.project = it
                initProjectInfo()
                cbGood()
            }, { errorMessage -> cbBad(errorMessage) })
        }
    }
    /**
     * super.onBackPressed finishes this activity by default, and MainActivity is then started
     * explicitly.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
    }

    /**
     * The render success ignores the returned Confirmation; it only dismisses the dialog and shows
     * a message.
     */
    private fun createVideoRenderDialogOnSuccess(dialog: DialogInterface, viewfortoast: View): (Confirmation) -> Unit = {
        dialog.dismiss()
        Snackbar.make(viewfortoast, "Video render requested", Snackbar.LENGTH_LONG).show()
    }

    private fun createVideoRenderDialogOnError(viewfortoast: View): (String) -> Unit = { errorMessage ->
        Snackbar.make(viewfortoast, errorMessage, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Start success dismisses the dialog, then sets LOADING and redraws the icon, so the next
     * click opens the stop dialog.
     */
    private fun createStartingProcedureDialogOnSuccess(dialog: DialogInterface, viewfortoast: View): () -> Unit = {
        dialog.dismiss()
        Snackbar.make(viewfortoast, "Capture started", Snackbar.LENGTH_LONG).show()
        this.buttonState = ButtonState.LOADING
        refreshMultiuseButton()
    }

    /**
     * Errors only show the message; the dialog stays as it was and the button state is unchanged.
     */
    private fun createStartingProcedureDialogOnError(viewfortoast: View): (String) -> Unit = { errorMessage ->
        Snackbar.make(viewfortoast, errorMessage, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Stop success sets ENDING, whose save icon and click lead to the render dialog.
     */
    private fun createStopProcedureDialogOnSuccess(dialog: DialogInterface, viewfortoast: View): () -> Unit = {
        dialog.dismiss()
        Snackbar.make(viewfortoast, "Capture stopping", Snackbar.LENGTH_LONG).show()
        this.buttonState = ButtonState.ENDING
        refreshMultiuseButton()
    }

    /**
     * As for the start request, a failed stop leaves buttonState unchanged.
     */
    private fun createStopProcedureDialogOnError(viewfortoast: View): (String) -> Unit = { errorMessage ->
        Snackbar.make(viewfortoast, errorMessage, Snackbar.LENGTH_LONG).show()
    }

    // Forwards the procedure request result to the given callbacks
    private fun <T> createStartingProcedureDialogCallback(onSuccess: () -> Unit, onError: (String) -> Unit): Callback<T> =
        object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                // isSuccessful covers 2xx codes; any other reply is passed on as its code, for
                // example "Erreur 404".
                if (response.isSuccessful) onSuccess() else onError("Erreur ${response.code()}")
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                // Network or conversion failures arrive here; a Throwable without a message yields
                // an empty string.
                onError(t.message ?: "")
            }
        }

    /**
     * Same forwarding as the start callback, kept as a separate factory for the stop request.
     */
    private fun <T> createStopProcedureDialogCallback(onSuccess: () -> Unit, onError: (String) -> Unit): Callback<T> =
        object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (response.isSuccessful) onSuccess() else onError("Erreur ${response.code()}")
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                onError(t.message ?: "")
            }
        }

}
