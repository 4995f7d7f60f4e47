/*
 * Stand-in for the time-lapse capture server (the host that commands the camera and sensors), for tests
 * and local runs. It serves the routes of data/ApiService.kt plus images/{project_id}/{order_id} and
 * videos/file/{id}, on 127.0.0.1 only.
 *
 * What it keeps: the projects, measurements and videos of a data folder's data.json, in memory as Gson
 * JsonObjects with the app's snake_case keys, passed back as given (dates are never parsed). Creations
 * get a new id (max existing id + 1), deletions remove records (a project takes its measurements and
 * videos with it), procedure/start and procedure/stop only change the project's status (0 -> 1, 1 -> 2).
 * Image and video bytes are read from the files that records name, relative to the data folder.
 *
 * What it does not do: no camera, sensors or renderer. Starting a procedure captures nothing and adds
 * no measurement; a posted video gets no file ("file" is dropped from posted bodies). Nothing is written
 * back to disk: load() replaces everything with a folder's data.json again.
 */
package com.melnofen.timelapse.stubs

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.Executors

class CaptureServer(dataDir: File, private val port: Int = 0) {
    private class Answer(val status: Int, val body: ByteArray = ByteArray(0), val type: String = JSON)
    private class BadRequest(message: String) : Exception(message)

    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val lock = Any()
    private var dir: File = dataDir
    private val projects = mutableListOf<JsonObject>()
    private val measurements = mutableListOf<JsonObject>()
    private val videos = mutableListOf<JsonObject>()
    private var server: HttpServer? = null

    init { load(dataDir) }

    val baseUrl: String
        get() = "http://127.0.0.1:${checkNotNull(server) { "server not started" }.address.port}/"

    fun start(): CaptureServer = synchronized(lock) {
        if (server != null) return this
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "capture-server").apply { isDaemon = true } }
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange -> handle(exchange) }
            setExecutor(pool)
            start()
        }
        this
    }

    fun load(dataDir: File) {
        val root = JsonParser.parseString(File(dataDir, "data.json").readText(Charsets.UTF_8)).asJsonObject
        fun records(key: String) = (root.get(key) as? JsonArray ?: JsonArray()).map { it.asJsonObject }
        synchronized(lock) {
            dir = dataDir
            projects.clear(); projects.addAll(records("projects"))
            measurements.clear(); measurements.addAll(records("measurements"))
            videos.clear(); videos.addAll(records("videos"))
        }
    }

    private fun handle(exchange: HttpExchange) {
        val answer = try {
            val segments = exchange.requestURI.path.trim('/').split('/').filter { it.isNotEmpty() }
            val body = exchange.requestBody.readBytes()
            synchronized(lock) { route(exchange.requestMethod.uppercase(), segments) { body } }
        } catch (e: BadRequest) {
            json(400, error(e.message ?: "bad request"))
        } catch (e: Exception) {
            json(500, error(e.toString()))
        }
        if (answer.body.isNotEmpty()) exchange.responseHeaders.add("Content-Type", answer.type)
        exchange.sendResponseHeaders(answer.status, if (answer.body.isEmpty()) -1L else answer.body.size.toLong())
        if (answer.body.isNotEmpty()) exchange.responseBody.use { it.write(answer.body) }
        exchange.close()
    }

    private fun route(method: String, s: List<String>, body: () -> ByteArray): Answer {
        val id = s.getOrNull(1)?.toIntOrNull()
        return when {
            method == "GET" && s == listOf("projects") -> list(projects)
            method == "POST" && s == listOf("projects") -> create(projects, parseObject(body()), "Projet créé")
            method == "GET" && s.size == 2 && s[0] == "projects" -> project(id)?.let { json(200, it) } ?: notFound()
            method == "DELETE" && s.size == 2 && s[0] == "projects" -> project(id)?.let { p ->
                projects.remove(p)
                measurements.removeAll { it.int("project_id") == id }
                videos.removeAll { it.int("project_id") == id }
                Answer(200)
            } ?: notFound()
            method == "GET" && s.size == 3 && s[0] == "projects" && s[2] == "measurements" ->
                if (project(id) == null) notFound()
                else list(measurements.filter { it.int("project_id") == id }.sortedBy { it.int("order_id") ?: 0 })
            method == "GET" && s.size == 3 && s[0] == "projects" && s[2] == "videos" ->
                if (project(id) == null) notFound() else list(videos.filter { it.int("project_id") == id })
            method == "POST" && s == listOf("procedure", "start") -> {
                val query = parseObject(body())
                val ints = listOf("interval", "nb_images", "project_id").map {
                    query.int(it) ?: throw BadRequest("'$it' must be a number")
                }
                project(ints[2])?.let { it.addProperty("status", 1); Answer(200) } ?: notFound()
            }
            method == "POST" && s == listOf("procedure", "stop") -> {
                val running = projects.filter { it.int("status") == 1 }
                running.forEach { it.addProperty("status", 2) }
                if (running.isEmpty()) json(409, error("no procedure is running")) else Answer(200)
            }
            method == "GET" && s == listOf("videos") -> list(videos)
            method == "POST" && s == listOf("videos") -> parseObject(body()).let { video ->
                if (project(video.int("project_id")) == null) notFound()
                else create(videos, video.apply { remove("file") }, "Vidéo créée")
            }
            method == "DELETE" && s.size == 2 && s[0] == "videos" ->
                videos.find { it.int("id") == id }?.let { videos.remove(it); Answer(200) } ?: notFound()
            method == "GET" && s.size == 3 && s[0] == "images" -> {
                val order = s[2].toIntOrNull()
                val m = measurements.find { it.int("project_id") == id && it.int("order_id") == order }
                file(m?.string("path"))?.let { Answer(200, it.readBytes(), contentType(it)) } ?: notFound()
            }
            method == "GET" && s.size == 3 && s[0] == "videos" && s[1] == "file" -> {
                val v = videos.find { it.int("id") == s[2].toIntOrNull() }
                file(v?.string("file"))?.let { Answer(200, it.readBytes(), "video/mp4") } ?: notFound()
            }
            else -> notFound()
        }
    }

    private fun project(id: Int?) = projects.find { id != null && it.int("id") == id }

    private fun create(records: MutableList<JsonObject>, record: JsonObject, message: String): Answer {
        val newId = (records.mapNotNull { it.int("id") }.maxOrNull() ?: 0) + 1
        record.addProperty("id", newId)
        records.add(record)
        return json(200, JsonObject().apply { addProperty("message", message); addProperty("id", newId) })
    }

    /** A file named by a record, only if it exists inside the data folder. */
    private fun file(relative: String?): File? {
        if (relative.isNullOrBlank()) return null
        val root = dir.canonicalFile
        val f = File(root, relative).canonicalFile
        return f.takeIf { it.isFile && it.path.startsWith(root.path + File.separator) }
    }

    private fun contentType(f: File) = when (f.extension.lowercase()) {
        "jpg", "jpeg" -> "image/jpeg"
        "webp" -> "image/webp"
        "gif" -> "image/gif"
        else -> "image/png"
    }

    private fun parseObject(bytes: ByteArray): JsonObject = try {
        JsonParser.parseString(String(bytes, Charsets.UTF_8)) as? JsonObject ?: throw BadRequest("body must be a JSON object")
    } catch (e: com.google.gson.JsonParseException) {
        throw BadRequest("malformed JSON: ${e.message}")
    }

    private fun JsonObject.int(key: String): Int? =
        get(key)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asNumber?.toDouble()
            ?.takeIf { it % 1.0 == 0.0 }?.toInt()

    private fun JsonObject.string(key: String): String? =
        get(key)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isString }?.asString

    private fun error(message: String) = JsonObject().apply { addProperty("error", message) }
    private fun list(records: List<JsonObject>) = json(200, JsonArray().apply { records.forEach { add(it) } })
    private fun json(status: Int, element: JsonElement) = Answer(status, gson.toJson(element).toByteArray(Charsets.UTF_8))
    private fun notFound() = json(404, error("not found"))

    private companion object { const val JSON = "application/json; charset=utf-8" }
}
