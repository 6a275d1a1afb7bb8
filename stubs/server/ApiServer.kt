// Stand-in for the app's REST API server (not available here): a small HTTP server on loopback
// (com.sun.net.httpserver, any free port) that serves the endpoints of fiix.tech.network.FiixService
// from an in-memory store. What it answers is what the program posted or patched, or what a test
// or the start command put into it; tenants and users are added the same way.
package server

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Collections are named by the request path without its version and a trailing "/stream":
 * "workorders", "workorders/tasks", "workorders/parts", "equipments", "parts/stock", "files", ...
 * Items are JSON objects keyed by their "id"; every write stamps "updated" (milliseconds).
 */
class ApiServer {

    class User(val tenant: String, val username: String, val password: String, val profile: MutableMap<String, Any?>)

    private class Reply(val status: Int, val body: Any? = null, val headers: Map<String, String> = emptyMap(), val raw: ByteArray? = null)

    private class Part(val name: String?, val fileName: String?, val contentType: String?, val data: ByteArray)

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val store = HashMap<String, LinkedHashMap<String, MutableMap<String, Any?>>>()
    private val values = HashMap<String, Any?>()
    private val tenants = HashMap<String, MutableMap<String, Any?>>()
    private val users = ArrayList<User>()
    private val tokens = HashMap<String, User>()
    private val contents = HashMap<String, ByteArray>()
    private var lastStamp = 0L
    private var lastId = 1000L
    private var http: HttpServer? = null
    private var executor: ExecutorService? = null

    /** Items per page of the paged lists. */
    var pageSize = 100

    /** App versions below this one are told to upgrade; null: none is. */
    var minimumAppVersion: String? = null

    /** Requests, as "METHOD /path", that the server answers once with 503, as a server down for a moment does. */
    val unavailableOnce: MutableSet<String> = Collections.synchronizedSet(HashSet())

    /** Every request served, as "METHOD /path?query". */
    val requests: MutableList<String> = Collections.synchronizedList(ArrayList())

    val url: String get() = "http://127.0.0.1:${checkNotNull(http) { "not started" }.address.port}"

    fun start(): ApiServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        executor = Executors.newCachedThreadPool()
        server.executor = executor
        server.createContext("/") { handle(it) }
        server.start()
        http = server
        return this
    }

    fun stop() {
        http?.stop(0)
        executor?.shutdownNow()
        http = null
    }

    /**
     * Registers a tenant under the sub-domain that users type at sign-in. What the tenant record
     * holds that is not given starts as a new tenant's: its id is the sub-domain, no SSO, every
     * setting off.
     */
    @Synchronized
    fun addTenant(subDomain: String, tenant: Map<String, Any?>): Map<String, Any?> {
        val id = tenant["id"] ?: subDomain
        val settings = TENANT_SETTINGS.associateWith { false } + (tenant["settings"] as? Map<String, Any?>).orEmpty()
        val full = mutableMapOf<String, Any?>(
            "id" to id, "tenantCoreId" to id, "name" to subDomain, "baseDomain" to "maintenance.example", "ssoSettings" to null,
        )
        full.putAll(tenant)
        full["settings"] = settings
        tenants[subDomain] = full
        return full
    }

    /** Adds a user who signs in with these credentials; returns the profile /v2/userinfo answers. */
    @Synchronized
    fun addUser(tenant: String, username: String, password: String, profile: Map<String, Any?> = emptyMap()): Map<String, Any?> {
        val tenantId = tenants[tenant]?.get("id") ?: tenant
        val full = mutableMapOf<String, Any?>(
            "userId" to newId(), "username" to username, "displayName" to username, "tenantId" to tenantId,
            "tenantCoreId" to (tenants[tenant]?.get("tenantCoreId") ?: tenantId), "scopes" to emptyList<String>(),
            "siteGroupAssignments" to emptyList<Any>(), "updated" to stamp(),
        )
        full.putAll(profile)
        users += User(tenant, username, password, full)
        return full
    }

    /** The profile of a user as the server holds it now (with the preferences the app updated). */
    @Synchronized
    fun profile(username: String): Map<String, Any?>? = users.firstOrNull { it.username == username }?.profile?.toMap()

    /** The company's user with these credentials, whom its identity provider signs in (SSO); null: none. */
    @Synchronized
    fun user(tenant: String, username: String, password: String): User? =
        users.firstOrNull { it.tenant == tenant && it.username == username && it.password == password }

    /** A token the company's identity provider issued to [user]: it opens the API to that user as one of its own does. */
    @Synchronized
    fun acceptToken(token: String, user: User) {
        tokens[token] = user
    }

    /** Ends every session the server has issued, as their expiry does: their tokens get 401 from now on. */
    @Synchronized
    fun expireTokens() = tokens.clear()

    /** Stores an item as given (an id and an update time are added when it has none). */
    @Synchronized
    fun put(collection: String, item: Map<String, Any?>): Map<String, Any?> {
        val stored = item.toMutableMap()
        if (stored["id"] == null) stored["id"] = newId()
        if (stored["updated"] == null) stored["updated"] = stamp()
        collection(collection)[stored["id"].toString()] = stored
        return stored
    }

    /** Stores a JSON object, e.g. one written by the app's own Moshi adapters. */
    fun putJson(collection: String, itemJson: String): Map<String, Any?> = put(collection, asMap(parse(itemJson.toByteArray())))

    @Synchronized
    fun list(collection: String): List<Map<String, Any?>> = collection(collection).values.map { it.toMap() }

    @Synchronized
    fun get(collection: String, id: String): Map<String, Any?>? = store[collection]?.get(id)?.toMap()

    /** Removes an item, as a deletion on the server side does; its id checks then report it gone. */
    @Synchronized
    fun remove(collection: String, id: String): Map<String, Any?>? = store[collection]?.remove(id)

    /** A single value: "settings", "statecontrol", "customization/<locale>". */
    @Synchronized
    fun setValue(name: String, value: Any?) {
        values[name] = value
    }

    fun setValueJson(name: String, valueJson: String) = setValue(name, parse(valueJson.toByteArray()))

    /** The bytes uploaded for a file. */
    @Synchronized
    fun fileContent(id: String): ByteArray? = contents[id]

    /** Stores a file with its bytes, as its upload does. */
    @Synchronized
    fun putFile(item: Map<String, Any?>, content: ByteArray): Map<String, Any?> = put("files", item).also { contents[it["id"].toString()] = content }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            requests += "${exchange.requestMethod} ${exchange.requestURI}"
            val body = exchange.requestBody.readBytes()
            if (unavailableOnce.remove("${exchange.requestMethod} ${exchange.requestURI.rawPath}")) error(503, "Service unavailable")
            else synchronized(this) { route(exchange.requestMethod, exchange.requestURI.rawPath, query(exchange.requestURI.rawQuery), exchange.requestHeaders, body) }
        } catch (e: Exception) {
            error(500, e.toString())
        }
        val bytes = reply.raw ?: reply.body?.let { json.toJson(it).toByteArray() } ?: ByteArray(0)
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        exchange.responseHeaders.add("Content-Type", if (reply.raw != null) "application/octet-stream" else "application/json")
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    private fun route(method: String, path: String, query: Map<String, String>, headers: Headers, body: ByteArray): Reply {
        val authorization = headers.getFirst("Authorization")
        if (method == "POST" && path == "/v2/tokens") return signIn(authorization)
        Regex("/files/([^/]+)/content").matchEntire(path)?.let { m ->
            return contents[m.groupValues[1]]?.let { Reply(200, raw = it) } ?: error(404, "No such file")
        }
        // The company's tenant is looked up by its sub-domain before anyone signs in.
        Regex("/v\\d+/tenants/([^/]+)").matchEntire(path)?.let { m ->
            if (method == "GET") return tenants[m.groupValues[1]]?.let { Reply(200, it) } ?: error(404, "No such tenant")
        }
        val token = authorization?.removePrefix("Bearer ")
        val user = tokens[token] ?: return error(401, "Unauthorized")
        val rest = Regex("/v\\d+/(.+?)/?").matchEntire(path)?.groupValues?.get(1)?.removeSuffix("/stream")
            ?: return error(404, "No such endpoint")
        val request = if (body.isNotEmpty() && headers.getFirst("Content-Type")?.startsWith("multipart/") != true) parse(body) else null
        val data = (request as? Map<*, *>)?.get("data")
        return when {
            method == "GET" && rest == "userinfo" -> Reply(200, user.profile)
            method == "POST" && rest == "logout" -> { tokens.remove(token); Reply(200) }
            method == "GET" && (rest == "settings" || rest == "statecontrol" || rest.startsWith("customization/")) ->
                if (values.containsKey(rest)) Reply(200, mapOf("data" to values[rest])) else error(404, "Nothing stored for $rest")
            method == "POST" && rest == "verify" -> Reply(200, mapOf("data" to mapOf("code" to upgradeCode(asMap(data)["appVersion"]?.toString()))))
            method == "POST" && rest == "update-user-preferences" -> { user.profile.putAll(asMap(data)); Reply(200) }
            method == "POST" && rest == "device/instance" -> { put(rest, asMap(request)); Reply(200) }
            method == "POST" && rest == "files" -> upload(headers, body, null, null)
            method == "POST" && rest.matches(Regex("workorders/[^/]+/esignature")) ->
                upload(headers, body, rest.split("/")[1], "ESIGNATURE").let { Reply(it.status, (it.body as? Map<*, *>)?.get("data") ?: it.body) }
            // The work order's signature: the image last uploaded as its e-signature.
            method == "GET" && rest.matches(Regex("workorders/[^/]+/esignature")) ->
                collection("files").values.lastOrNull { it["parentId"] == rest.split("/")[1] && it["type"] == "ESIGNATURE" }
                    ?.let { contents[it["id"].toString()] }?.let { Reply(200, raw = it) } ?: error(404, "No signature")
            method == "POST" && rest == "cyclecounts/idcheck" -> Reply(200, mapOf(
                "ids" to missing("cyclecounts", asMap(request)["ids"]),
                "cycleCountStockIds" to missing("cyclecounts/stocks", asMap(request)["cycleCountStockIds"])))
            method == "POST" && rest.endsWith("/idcheck") -> Reply(200, mapOf("data" to missing(rest.removeSuffix("/idcheck"), data)))
            method == "POST" && rest == "assets/move" -> move(asMap(data))
            method == "POST" && rest == "workorders/delete-tasks" -> delete("workorders/tasks", data)
            method == "POST" && rest == "workorders/assets/delete" -> delete("workorders/assets", data)
            method == "POST" && rest.endsWith("delete-files") -> delete("files", data)
            method == "GET" && rest.endsWith("/files") ->
                list(filesOf(rest.removeSuffix("/files")), query)
            method == "GET" && rest == "customfields/values" ->
                Reply(200, collection(rest).values.filter { matches(it, query) }.toList())
            method == "PATCH" && rest == "customfields/values" -> { asList(data).forEach { putCustomFields(asMap(it)) }; Reply(200) }
            method == "GET" -> {
                val parent = rest.substringBeforeLast('/', "")
                val id = rest.substringAfterLast('/')
                val single = store[parent]?.get(id)
                when {
                    single != null -> Reply(200, mapOf("data" to details(parent, single)))
                    parent == "workorders" && id !in WORK_ORDER_LISTS -> error(404, "No such work order: $id")
                    rest == "customfields/metadata" || path.endsWith("/stream") -> Reply(200, collection(rest).values.filter { matches(it, query) })
                    else -> list(collection(rest).values.map { if (rest == "workorders") withAssetSummary(it) else it }, query)
                }
            }
            // A work order posted without a number gets one of the server's own.
            method == "POST" && rest == "workorders" && asMap(data)["code"]?.toString().isNullOrBlank() ->
                newId().let { id -> Reply(200, mapOf("data" to put(rest, asMap(data) - "updated" + mapOf("id" to id, "code" to "WO-$id")))) }
            method == "POST" -> Reply(200, mapOf("data" to put(rest, asMap(data) - "id" - "updated")))
            method == "PATCH" -> patch(rest, data)
            else -> error(405, "$method not served for $path")
        }
    }

    /** FiixBasic (user:tenant:install:password, base64) signs in; a valid bearer token is refreshed. */
    private fun signIn(authorization: String?): Reply {
        val user = if (authorization?.startsWith("FiixBasic ") == true) {
            val fields = String(Base64.getDecoder().decode(authorization.removePrefix("FiixBasic ").trim())).split(":", limit = 4)
            users.firstOrNull { fields.size == 4 && it.username == fields[0] && it.tenant == fields[1] && it.password == fields[3] }
        } else {
            tokens[authorization?.removePrefix("Bearer ")]
        } ?: return error(401, "Bad credentials")
        val issued = System.currentTimeMillis() / 1000
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val claims = json.toJson(mapOf("sub" to user.profile["userId"], "tenant" to user.tenant, "iat" to issued, "exp" to issued + 3600, "jti" to UUID.randomUUID().toString()))
        val token = encoder.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".toByteArray()) + "." + encoder.encodeToString(claims.toByteArray()) + ".unsigned"
        tokens[token] = user
        return Reply(200, headers = mapOf("Authorization" to "Bearer $token"))
    }

    private fun upgradeCode(appVersion: String?): String {
        val minimum = minimumAppVersion ?: return "NO_UPGRADE"
        val have = appVersion.orEmpty().split('.').map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
        val need = minimum.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(have.size, need.size)) {
            val diff = have.getOrElse(i) { 0 } - need.getOrElse(i) { 0 }
            if (diff != 0) return if (diff < 0) "APP_UPGRADE_REQUIRED" else "NO_UPGRADE"
        }
        return "NO_UPGRADE"
    }

    /** Multipart: the "data" part holds parentId and holderType, the other part the file. */
    private fun upload(headers: Headers, body: ByteArray, workOrderId: String?, type: String?): Reply {
        val parts = multipart(headers.getFirst("Content-Type").orEmpty(), body)
        val resource = parts.firstOrNull { it.name == "data" }?.let { asMap(parse(it.data)) } ?: emptyMap()
        val file = parts.firstOrNull { it.name != "data" } ?: return error(400, "No file part")
        val holderType = workOrderId?.let { "WORKORDER" } ?: resource["holderType"]?.toString() ?: return error(400, "No holderType")
        val contentType = file.contentType ?: "application/octet-stream"
        val id = newId()
        val attachment = put("files", mapOf(
            "id" to id, "name" to file.fileName, "contentType" to contentType, "size" to file.data.size.toLong(),
            "parentId" to (workOrderId ?: resource["parentId"]), "holderType" to holderType,
            "parentType" to when (holderType) { "WORKORDER" -> "WORK_ORDER"; "PART" -> "PART"; else -> "ASSET" },
            "type" to (type ?: if (contentType.startsWith("image/")) "IMAGE" else "DOCUMENT"),
            "timestamp" to System.currentTimeMillis(), "retrievalUri" to "$url/files/$id/content",
        ))
        contents[id] = file.data
        return Reply(200, mapOf("data" to attachment))
    }

    /** "equipments" -> the files held by equipment, and so on. */
    private fun filesOf(type: String): List<MutableMap<String, Any?>> {
        val holder = type.substringAfterLast('/').removeSuffix("s").uppercase()
        return collection("files").values.filter { it["holderType"] == holder }
    }

    private fun list(items: List<Map<String, Any?>>, query: Map<String, String>): Reply {
        val found = items.filter { matches(it, query) }
        val size = query["size"]?.toIntOrNull() ?: pageSize
        val number = query["page"]?.toIntOrNull() ?: 0
        val pageItems = found.drop(number * size).take(size)
        val totalPages = (found.size + size - 1) / size
        val page = mapOf(
            "offset" to number * size, "limit" to size, "size" to size, "number" to number, "totalPages" to totalPages,
            "count" to found.size, "totalElements" to found.size, "numberOfElements" to pageItems.size,
            "first" to (number == 0), "last" to (number >= totalPages - 1),
        )
        return Reply(200, mapOf("data" to pageItems, "page" to page))
    }

    /** since/until bound "updated"; other parameters must equal the field (or be in the list) they name. */
    private fun matches(item: Map<String, Any?>, query: Map<String, String>): Boolean = query.all { (name, value) ->
        when (name) {
            "since" -> (item["updated"] as? Number)?.toLong()?.let { it >= value.toLong() } ?: true
            "until" -> (item["updated"] as? Number)?.toLong()?.let { it <= value.toLong() } ?: true
            "page", "size", "fields" -> true
            else -> when (val field = item[QUERY_FIELDS[name] ?: name]) {
                is List<*> -> field.any { it.toString().equals(value, ignoreCase = true) }
                // A list held as text, its entries between pipes ("|a1|a2|"), as work orders hold their assets.
                is String -> field.equals(value, ignoreCase = true) || field.split('|').any { it.isNotEmpty() && it.equals(value, ignoreCase = true) }
                else -> field?.toString().equals(value, ignoreCase = true)
            }
        }
    }

    /** A work order comes with its tasks, assets, parts, businesses, misc costs, logged work and files. */
    private fun details(parent: String, item: Map<String, Any?>): Map<String, Any?> {
        if (parent != "workorders") return item
        val id = item["id"]
        val related = mapOf("tasks" to "workorders/tasks", "workOrderAssets" to "workorders/assets", "workOrderParts" to "workorders/parts",
            "workOrderBusinesses" to "workorders/businesses", "workOrderMiscCosts" to "workorders/costs", "loggedWork" to "workorders/tasks/log-work")
        val files = mapOf("workOrderFiles" to filesOf("workorders").filter { it["parentId"] == id })
        return withAssetSummary(item) + related.filterKeys { it !in item }.mapValues { (_, name) -> collection(name).values.filter { it["workOrderId"] == id } } +
            files.filterKeys { it !in item }
    }

    /** A work order's assetSummary, as the list rows show it: the names of the assets its links name, in the links' order, joined by ", ". */
    private fun withAssetSummary(item: Map<String, Any?>): Map<String, Any?> {
        val names = collection("workorders/assets").values.filter { it["workOrderId"] == item["id"] }
            .mapNotNull { link -> asset(link["assetId"])?.get("name") ?: link["assetLabel"] }
        return if (names.isEmpty()) item else item + ("assetSummary" to names.joinToString(", "))
    }

    /** The stored asset of any type with this id. */
    private fun asset(id: Any?) = ASSET_LISTS.firstNotNullOfOrNull { store[it]?.get(id?.toString()) }

    private fun patch(collection: String, data: Any?): Reply {
        val items = asList(data).map { asMap(it) }
        val gone = items.map { it["id"]?.toString() }.filter { it == null || it !in collection(collection) }
        if (gone.isNotEmpty()) return error(410, "No longer exist: $gone")
        return Reply(200, mapOf("data" to items.map { item ->
            val stored = collection(collection).getValue(item["id"].toString())
            stored.putAll(item)
            stored["updated"] = stamp()
            mapOf("refId" to stored["id"], "status" to 200)
        }))
    }

    private fun delete(collection: String, data: Any?): Reply = Reply(200, mapOf("data" to asList(data).map { asMap(it)["id"]?.toString() }.map { id ->
        val removed = collection(collection).remove(id)
        if (removed != null) contents.remove(id)
        mapOf("refId" to id, "status" to if (removed != null) 200 else 404)
    }))

    /**
     * Moves an asset under its destination asset, into the destination's site (as the next pull of
     * the asset lists shows); the move itself is kept in "assets/move".
     */
    private fun move(request: Map<String, Any?>): Reply {
        val moved = asset(request["assetId"]) ?: return error(404, "No such asset: ${request["assetId"]}")
        val destination = asset(request["toAssetDestinationId"]) ?: return error(404, "No such destination: ${request["toAssetDestinationId"]}")
        moved["parentId"] = destination["id"]
        moved["parentName"] = destination["name"]
        moved["parentCode"] = destination["code"]
        moved["siteId"] = destination["siteId"]
        moved["updated"] = stamp()
        return Reply(200, mapOf("data" to put("assets/move", request)))
    }

    /**
     * The ids not stored. A files id check ("equipments/files") looks at the stored files; tasks
     * and their logged work (tasks of type LABOR) are one set of ids, as are the readings served
     * and those posted to an equipment.
     */
    private fun missing(collection: String, ids: Any?): List<String> {
        val checked = when {
            collection.endsWith("/files") -> listOf("files")
            collection.startsWith("workorders/tasks") -> listOf("workorders/tasks", "workorders/tasks/log-work")
            collection == "assets/readings" -> listOf("assets/readings", "equipments/readings")
            else -> listOf(collection)
        }
        return asList(ids).map { it.toString() }.filter { id -> checked.none { id in collection(it) } }
    }

    /** Values are kept per entity; a field sent again replaces the stored one. */
    private fun putCustomFields(response: Map<String, Any?>) {
        val key = "${response["entityType"]}:${response["entityId"]}"
        val stored = collection("customfields/values").getOrPut(key) { mutableMapOf("entityId" to response["entityId"], "entityType" to response["entityType"], "data" to emptyList<Any>()) }
        val fields = LinkedHashMap<Any?, Any?>()
        (asList(stored["data"]) + asList(response["data"])).forEach { fields[asMap(it)["id"]] = it }
        stored["data"] = fields.values.toList()
    }

    private fun collection(name: String) = store.getOrPut(name) { LinkedHashMap() }

    private fun error(status: Int, message: String) =
        Reply(status, mapOf("errors" to listOf(mapOf("code" to status.toString(), "status" to status.toString(), "message" to message))))

    private fun stamp(): Long {
        lastStamp = maxOf(System.currentTimeMillis(), lastStamp + 1)
        return lastStamp
    }

    private fun newId() = (++lastId).toString()

    private fun parse(bytes: ByteArray): Any? = normalize(json.fromJson(String(bytes)))

    /** JSON numbers arrive as doubles; whole ones are kept as longs. */
    private fun normalize(value: Any?): Any? = when (value) {
        is Double -> if (value % 1.0 == 0.0 && Math.abs(value) < 9.0E15) value.toLong() else value
        is Map<*, *> -> value.entries.associateTo(LinkedHashMap<String, Any?>()) { it.key.toString() to normalize(it.value) }
        is List<*> -> value.map { normalize(it) }
        else -> value
    }

    @Suppress("UNCHECKED_CAST")
    private fun asMap(value: Any?): Map<String, Any?> = value as? Map<String, Any?> ?: emptyMap()

    private fun asList(value: Any?): List<Any?> = value as? List<Any?> ?: listOfNotNull(value)

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    private fun multipart(contentType: String, body: ByteArray): List<Part> {
        val boundary = "--" + contentType.substringAfter("boundary=", "").trim('"')
        val text = String(body, Charsets.ISO_8859_1)
        return text.split(boundary).drop(1).filter { !it.startsWith("--") }.mapNotNull { chunk ->
            val head = chunk.substringBefore("\r\n\r\n").trim()
            if (!chunk.contains("\r\n\r\n")) return@mapNotNull null
            val content = chunk.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            fun header(name: String) = head.lines().firstOrNull { it.startsWith(name, ignoreCase = true) }?.substringAfter(':')?.trim()
            val disposition = header("Content-Disposition").orEmpty()
            Part(
                Regex("(?:^|;)\\s*name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1),
                Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1),
                header("Content-Type"),
                content.toByteArray(Charsets.ISO_8859_1),
            )
        }
    }

    private companion object {
        /** Query parameters whose field has another name. */
        val QUERY_FIELDS = mapOf("asset-id" to "assetIds", "state-control" to "statusControl", "failure-code-problem-id" to "failureCodeProblemId")

        /** The tenant settings, each a flag. */
        val TENANT_SETTINGS = listOf("allowGuestRequests", "showAsset", "blockEmptyAssetInput", "showMaintenanceType", "showPriority", "showSuggestedTime", "ssoEnabled", "isV6Tenant")

        /** The lists of assets, by their type. */
        val ASSET_LISTS = listOf("equipments", "locations", "tools")

        /** The lists under /workorders; any other name there is a work order id. */
        val WORK_ORDER_LISTS = setOf("tasks", "businesses", "priorities", "statuses", "maintenancetypes", "assets", "parts", "costs")
    }
}
