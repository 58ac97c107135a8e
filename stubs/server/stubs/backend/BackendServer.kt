/*
 * Stand-in for the account and app backend (https://account-api.example/ and https://api.example/):
 * a small HTTP server on localhost answering the endpoints of the app's five Retrofit services
 * (AuthService, SolarIdService, AuthenticatedDvpnService, DVPNService, StealthService) from
 * in-memory state, with the nodes of stubs/data/nodes.json. Purchases stay unpaid: a stealth
 * subscription exists only when a test's own call sets one.
 */
package stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer

import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.time.Instant
import java.util.UUID

class BackendServer(dataFile: File = File("stubs/data/nodes.json")) {

    class Account(
        val id: Long,
        val email: String,
        var passwordHash: String,
        val countryCode: String,
        var firstName: String? = null,
        var lastName: String? = null,
        var encryptedAppKey: String? = null,
        val mnemonics: MutableList<JsonObject> = mutableListOf(),
        var stealthSubscriptionActive: Boolean = false,
        val createdAt: String = Instant.now().toString()
    )

    /** A promotion code: whether it needs a signed-in account, and the address it was used by. */
    class RedeemCode(val requiresSolarId: Boolean, var usedBy: String? = null)

    private val gson = Gson()
    private val data = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val nodes = data.getAsJsonArray("nodes").map { it.asJsonObject }
    private val stealthNodes = data.getAsJsonArray("stealth_nodes").map { it.asJsonObject }

    val accounts = mutableMapOf<String, Account>()
    private val tokens = mutableMapOf<String, Account>()
    val redeemCodes = mutableMapOf<String, RedeemCode>()
    val registeredWallets = mutableMapOf<String, String>()
    private val restorablePurchases = mutableSetOf<String>()
    val stealthClients = mutableListOf<JsonObject>()

    /** The lowest app version the backend supports; a test's own call may raise it. */
    var androidMinVersion = "1.0.0"
    private lateinit var server: HttpServer

    /** Starts on a free port (or [port]) and gives the base URL, ending in a slash. */
    fun start(port: Int = 0): String {
        server = HttpServer.create(InetSocketAddress("localhost", port), 0)
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
        return "http://localhost:${server.address.port}/"
    }

    fun stop() = server.stop(0)

    /** Creates an account as sign-up does; the password is kept only as its SHA-256 hash. */
    fun addAccount(email: String, password: String, countryCode: String = "DE"): Account =
        Account(accounts.size + 1L, email, sha256(password), countryCode).also { accounts[email] = it }

    /** A test's own purchase: the account's stealth subscription becomes active. */
    fun activateStealthSubscription(email: String) {
        accounts.getValue(email).stealthSubscriptionActive = true
    }

    /** A test's own purchase made in the store under [revenuecatId], which restorePurchase then finds. */
    fun addRestorablePurchase(revenuecatId: String) {
        restorablePurchases += revenuecatId
    }

    private class ApiError(val status: Int, val reason: String) : Exception(reason)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val body = exchange.requestBody.readBytes().decodeToString()
            .let { if (it.isBlank()) JsonObject() else JsonParser.parseString(it).asJsonObject }
        val account = exchange.requestHeaders.getFirst("X-Authorization")?.let { tokens[it] }
        val (status, answer) = try {
            200 to route(exchange.requestMethod + " " + path, query, body, account)
        } catch (error: ApiError) {
            error.status to errors(error.status, error.reason)
        } catch (error: RuntimeException) {
            500 to errors(500, error.toString())
        }
        val bytes = gson.toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    @Suppress("CyclomaticComplexMethod")
    private fun route(call: String, query: Map<String, String>, body: JsonObject, account: Account?): Any =
        when (call) {
            "POST auth/signUp" -> {
                val email = body.string("email")
                if (email in accounts) throw ApiError(409, "AccountExists")
                token(addAccount(email, body.string("password"), body.string("country_code")))
            }
            "POST auth/signIn" -> accounts[body.string("email")]
                ?.takeIf { it.passwordHash == body.string("password") }
                ?.let { token(it) } ?: throw ApiError(401, "InvalidCredentials")
            "GET auth/getCountries", "GET dvpn/getCountries" -> countries(nodes, "location_country_code")
            "POST auth/signOut" -> {
                tokens.values.remove(signedIn(account))
                result(true)
            }
            "GET profile/getProfile" -> profile(signedIn(account))
            "POST profile/updateName" -> signedIn(account).let {
                it.firstName = body.string("first_name")
                it.lastName = body.string("last_name")
                profile(it)
            }
            "POST profile/updatePassword" -> signedIn(account).let {
                val current = body.string("current_password")
                if (it.passwordHash != current && it.passwordHash != sha256(current)) throw ApiError(403, "InvalidPassword")
                it.passwordHash = sha256(body.string("new_password"))
                it.encryptedAppKey = body.string("encrypted_app_key")
                result(true)
            }
            "GET profile/getAppKey" -> JsonObject().apply {
                addProperty("encrypted_app_key", signedIn(account).encryptedAppKey ?: throw ApiError(404, "AppKeyNotFound"))
            }
            "POST profile/setAppKey" -> signedIn(account).let {
                if (body.string("key") != it.passwordHash) throw ApiError(403, "InvalidKey")
                it.encryptedAppKey = body.string("encrypted_app_key")
                result(true)
            }
            "POST blockchain/addMnemonic" -> signedIn(account).let {
                it.mnemonics += JsonObject().apply {
                    addProperty("user_id", it.id)
                    addProperty("display_name", body.string("name"))
                    addProperty("is_default", it.mnemonics.isEmpty())
                    addProperty("checksum", body.string("mnemonic_hash"))
                    addProperty("encrypted_mnemonic", body.string("encrypted_mnemonic"))
                    addProperty("network", body.string("validator"))
                }
                result(true)
            }
            "GET blockchain/getMnemonics" -> signedIn(account).mnemonics.filter { it.string("network") == query["network"] }
            "POST blockchain/deleteMnemonic" ->
                result(signedIn(account).mnemonics.removeIf { it.string("checksum") == body.string("mnemonic_hash") })
            "POST bonus/redeemCode" -> redeem(body.string("blockchain_address"), body.string("promotion_code"), account)
            "POST dvpn/registerWallet" -> {
                registeredWallets[body.string("blockchain_address")] = body.string("revenuecat_id")
                result(true)
            }
            "GET dvpn/getNodes" -> page(nodes.filter { node -> matches(node, query) }.let { list -> sorted(list, query["order_by"]) }, query["page"])
            "POST dvpn/getNodesByAddress" -> {
                val addresses = body.getAsJsonArray("blockchain_addresses").map { it.asString }
                page(nodes.filter { it.string("blockchain_address") in addresses }, body.get("page")?.asString)
            }
            "GET dvpn/getTrustedNodes" -> nodes.filter { it.get("is_trusted").asBoolean }
                .map { JsonObject().apply { addProperty("blockchain_address", it.string("blockchain_address")) } }
            "GET apps/getSupportedVersion" -> JsonObject().apply { addProperty("android_min_version", androidMinVersion) }
            "POST push/registerPushToken" -> result(true)
            "GET stealth/getCountries" -> countries(stealthNodes, "country_code")
            "GET stealth/getNodes" -> page(stealthNodes.filter { query["country"] == null || it.string("country_code") == query["country"] }, query["page"])
            "POST stealth/getNodesByIds" -> {
                val ids = body.getAsJsonArray("ids").map { it.asLong }
                page(stealthNodes.filter { it.get("id").asLong in ids }, body.get("page")?.asString)
            }
            "GET stealth/getSubscription" -> subscription(signedIn(account))
            "POST stealth/createClient" -> createClient(signedIn(account), body.get("node_id").asLong)
            "POST stealth/restorePurchase" -> {
                val id = body.string("revenuecat_id")
                if (!restorablePurchases.remove(id)) throw ApiError(404, "StealthVPNSubscriptionNotFound")
                signedIn(account).stealthSubscriptionActive = true
                result(true)
            }
            else -> throw ApiError(404, "NotFound")
        }

    private fun errors(code: Int, message: String) = JsonObject().apply {
        add("errors", JsonArray().apply {
            add(JsonObject().apply { addProperty("code", code); addProperty("message", message) })
        })
    }

    private fun signedIn(account: Account?) = account ?: throw ApiError(401, "Unauthorized")

    private fun token(account: Account) = JsonObject().apply {
        val token = UUID.randomUUID().toString()
        tokens[token] = account
        addProperty("user_id", account.id)
        addProperty("access_token", token)
    }

    private fun result(value: Boolean) = JsonObject().apply { addProperty("result", value) }

    private fun profile(account: Account) = JsonObject().apply {
        addProperty("id", account.id)
        addProperty("country_code", account.countryCode)
        addProperty("email", account.email)
        addProperty("first_name", account.firstName)
        addProperty("last_name", account.lastName)
        addProperty("created_at", account.createdAt)
        addProperty("updated_at", Instant.now().toString())
    }

    private fun redeem(address: String, code: String, account: Account?): Any {
        if (!address.startsWith("sent1")) throw ApiError(422, "InvalidBlockchainAddress")
        val rule = redeemCodes[code] ?: throw ApiError(422, "InvalidPromotionCode")
        if (rule.requiresSolarId && account == null) throw ApiError(403, "PromotionCodeRequiresSolarId")
        if (rule.usedBy != null && rule.usedBy != address) throw ApiError(403, "PromotionCodeNotValidForThisAccount")
        rule.usedBy = address
        return result(true)
    }

    private fun subscription(account: Account): Any {
        if (!account.stealthSubscriptionActive) throw ApiError(404, "StealthVPNSubscriptionNotFound")
        return JsonObject().apply {
            addProperty("id", account.id)
            addProperty("user_id", account.id)
            addProperty("is_active", true)
            addProperty("expires_at", Instant.now().plusSeconds(30L * 24 * 3600).toString())
            addProperty("type", "INAPP")
        }
    }

    private fun createClient(account: Account, nodeId: Long): Any {
        if (!account.stealthSubscriptionActive) throw ApiError(403, "StealthVPNSubscriptionNotFound")
        val node = stealthNodes.find { it.get("id").asLong == nodeId } ?: throw ApiError(404, "NodeNotFound")
        val now = Instant.now().toString()
        // An account has one client per node: asking again hands back the one it has.
        val client = stealthClients.find { it.get("user_id").asLong == account.id && it.get("node_id").asLong == nodeId }
            ?: JsonObject().apply {
                addProperty("id", stealthClients.size + 1L)
                addProperty("node_id", nodeId)
                addProperty("user_id", account.id)
                addProperty("external_id", UUID.randomUUID().toString())
                addProperty("password", UUID.randomUUID().toString())
                addProperty("port", 8388)
                addProperty("method", "chacha20-ietf-poly1305")
                addProperty("last_used", now)
                addProperty("updated_at", now)
                addProperty("created_at", now)
            }.also { stealthClients += it }
        return JsonObject().apply {
            addProperty("host", "${node.string("name")}.localhost")
            add("client", client)
        }
    }

    private fun matches(node: JsonObject, query: Map<String, String>): Boolean {
        val price = node.string("default_price").toLong()
        return (query["continent"] == null || node.string("location_continent_code") == query["continent"]) &&
            (query["country"] == null || node.string("location_country_code") == query["country"]) &&
            (query["status"] == null || node.string("status") == query["status"]) &&
            (query["min_price"] == null || price >= query.getValue("min_price").toLong()) &&
            (query["max_price"] == null || price <= query.getValue("max_price").toLong()) &&
            (query["q"] == null || node.string("moniker").contains(query.getValue("q"), ignoreCase = true))
    }

    private fun sorted(list: List<JsonObject>, orderBy: String?) = when (orderBy) {
        "PRICE" -> list.sortedBy { it.string("default_price").toLong() }
        "DOWNLOAD_SPEED" -> list.sortedByDescending { it.get("bandwidth_download").asLong }
        "UPLOAD_SPEED" -> list.sortedByDescending { it.get("bandwidth_upload").asLong }
        "PEERS" -> list.sortedBy { it.get("active_peers").asInt }
        else -> list
    }

    private fun countries(list: List<JsonObject>, field: String) =
        list.groupingBy { it.string(field) }.eachCount()
            .map { (code, count) -> JsonObject().apply { addProperty("code", code); addProperty("nodes_count", count) } }

    private fun page(list: List<JsonObject>, page: String?): JsonObject {
        val current = page?.toIntOrNull() ?: 1
        val lastPage = maxOf(1, (list.size + PER_PAGE - 1) / PER_PAGE)
        return JsonObject().apply {
            addProperty("current_page", current)
            add("data", gson.toJsonTree(list.drop((current - 1) * PER_PAGE).take(PER_PAGE)))
            addProperty("last_page", lastPage)
            addProperty("per_page", PER_PAGE)
            addProperty("total", list.size)
        }
    }

    private fun JsonObject.string(name: String): String =
        get(name)?.takeUnless { it.isJsonNull }?.asString ?: throw ApiError(422, "Missing$name")

    companion object {
        const val PER_PAGE = 5

        fun sha256(text: String): String =
            MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
