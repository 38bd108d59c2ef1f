// A stand-in for the wiki's API server (api.php), which can't be had here. It keeps notifications in
// memory, serves them page by page (meta=notifications with notlimit and notcontinue) and marks them
// all read (POST action=echomarkread). Start it with `main(port, file)`, where the file holds a JSON
// array of notifications: [{"id": "1", "read": null, "title": {"full": "Page"}}, ...].
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant

class WikiApiStub(port: Int, private val notifications: JsonArray) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    val url get() = "http://127.0.0.1:${server.address.port}/api.php"

    init {
        server.createContext("/api.php") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            val params = (exchange.requestURI.rawQuery.orEmpty() + "&" + body).split('&')
                .filter { '=' in it }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val response = synchronized(notifications) {
                when {
                    params["action"] == "echomarkread" -> markAllRead()
                    params["meta"] == "notifications" ->
                        page(params["notcontinue"]?.toInt() ?: 0, params["notlimit"]?.toInt() ?: 10)
                    else -> null
                }
            }
            val bytes = (response ?: JsonObject().apply { addProperty("error", "unknown action") }).toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(if (response == null) 400 else 200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    /** The notifications from [offset] on, at most [limit], with the offset of the next page while any are left. */
    private fun page(offset: Int, limit: Int): JsonObject {
        val list = JsonArray()
        notifications.drop(offset).take(limit).forEach(list::add)
        val next = offset + limit
        return query("notifications", JsonObject().apply {
            add("list", list)
            if (next < notifications.size()) addProperty("continue", next.toString())
        })
    }

    private fun markAllRead(): JsonObject {
        notifications.forEach { (it as JsonObject).addProperty("read", Instant.now().toString()) }
        return query("echomarkread", JsonObject().apply { addProperty("result", "success") })
    }

    private fun query(name: String, value: JsonObject) =
        JsonObject().apply { add("query", JsonObject().apply { add(name, value) }) }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)
}

fun main(args: Array<String>) {
    val notifications = JsonParser.parseString(File(args[1]).readText()).asJsonArray
    val stub = WikiApiStub(args[0].toInt(), notifications).start()
    println("Wiki API stub at " + stub.url)
}
