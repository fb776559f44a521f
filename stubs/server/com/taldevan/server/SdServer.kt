/*
 * Answers HTTP requests on the loopback address from maps that last only as long as the process.
 * handle passes GET requests to get, which serves stored images and the APK. For other methods,
 * handle rejects a non-empty appToken header it did not issue, except on application/ paths. It
 * then has read decrypt the fields and call dispatch on the path; transaction, budget and billBook
 * paths go to record, which keeps each user's rows in insertion order. A Fail becomes its code
 * with empty data, and any other exception becomes a 500 plain-text reply. start must run before
 * requests are served.
 */
package com.taldevan.server

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.bouncycastle.crypto.engines.SM4Engine
import org.bouncycastle.crypto.paddings.PKCS7Padding
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher
import org.bouncycastle.crypto.params.KeyParameter
import org.bouncycastle.util.encoders.Hex
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.UUID

/**
 * Stands in for the app's server: a local HTTP server, in memory, doing the
 * work of every endpoint the app calls: e-mail codes, users and tokens, avatars, per-user bill
 * books, budgets and transactions, version check with an APK to download, app setting, notice and
 * app token.
 *
 * Wire contract shared with the app (ConfigUtils, SM4Util): every request is a POST of
 * {"timestamp", "data"} (or multipart "paramJson" + "file"), data being the SM4/ECB/PKCS7 hex
 * cipher of a JSON object of strings under the key MD5hex(secret + timestamp); every reply is
 * {"code", "msg", "data", "timestamp"} with data ciphered the same way under the reply's own
 * timestamp. No mail goes out: each code is printed and kept in [lastCode].
 *
 * Settings (system properties): sd.secret, sd.appId, sd.showReward ("1"/"0"), sd.notice (text),
 * sd.apk (file) with sd.apk.versionCode, sd.apk.versionName, sd.apk.updateLog.
 */
class SdServer(port: Int = 8765) {
    private val secret = System.getProperty("sd.secret") ?: "smalldata-local-secret"
    private val appId = System.getProperty("sd.appId") ?: "sd2fr865s67s5e9v52"
    var showReward = System.getProperty("sd.showReward") ?: "1"
    var notice: String? = System.getProperty("sd.notice")
    var apk: Apk? = System.getProperty("sd.apk")?.let {
        Apk(File(it), System.getProperty("sd.apk.versionCode", "1").toLong(),
            System.getProperty("sd.apk.versionName", "1.0"), System.getProperty("sd.apk.updateLog", ""))
    }

    /** The last e-mail code sent (also printed to the log) */
    @Volatile var lastCode: String? = null
        private set

    /** The APK served as the last version */
    data class Apk(val file: File, val versionCode: Long, val versionName: String, val updateLog: String)

    private class User(val userId: String, val email: String, @Transient var password: String) {
        var userName: String? = null
        var nickname: String? = null
        var gender = "0"
        var imgPortrait: String? = null
        val registerTime = System.currentTimeMillis()
        var updateTime = registerTime
        val state = "1"
    }

    /** A failed request: the app reads the code (bean/ErrorCode) */
    private class Fail(val code: String) : Exception(code)

    /** A record kind: its id field and its add / update / delete-missing error codes */
    private class Kind(val id: String, val addFail: String, val updateFail: String, val deleteNone: String)

    private val kinds = mapOf(
        "transaction" to Kind("transactionId", "40001", "40003", "40005"),
        "budget" to Kind("budgetId", "40101", "40103", "40105"),
        "billBook" to Kind("billBookId", "40201", "40203", "40205")
    )
    private val gson = Gson()
    private val started = System.currentTimeMillis()
    private val codes = HashMap<String, Pair<String, Long>>()
    private val users = HashMap<String, User>()
    private val tokens = HashMap<String, String>()
    private val appTokens = HashSet<String>()
    private val images = HashMap<String, ByteArray>()
    private val records = HashMap<String, LinkedHashMap<String, Map<String, String>>>()
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val port: Int get() = http.address.port
    val baseUrl: String get() = "http://localhost:$port/"

    fun start() = apply { http.createContext("/") { handle(it) }; http.start() }

    fun stop() = http.stop(0)

    private fun handle(ex: HttpExchange) = try {
        val path = ex.requestURI.path.trimStart('/')
        if (ex.requestMethod == "GET") get(ex, path) else {
            val host = "http://" + ex.requestHeaders.getFirst("Host") + "/"
            val (code, data) = try {
                val appToken = ex.requestHeaders.getFirst("appToken")
                if (!appToken.isNullOrEmpty() && appToken !in appTokens && !path.startsWith("application/")) throw Fail("30001")
                "200" to call(path, read(ex), host)
            } catch (e: Fail) {
                e.code to null
            }
            val ts = System.currentTimeMillis()
            val json = if (data == null) "" else sm4(true, key(ts), gson.toJson(data).toByteArray()).let(Hex::toHexString)
            println("SdServer: $path -> $code")
            send(ex, 200, "application/json; charset=utf-8",
                gson.toJson(mapOf("code" to code, "msg" to if (code == "200") "成功" else "失败", "data" to json, "timestamp" to ts)).toByteArray())
        }
    } catch (e: Exception) {
        e.printStackTrace()
        send(ex, 500, "text/plain", e.toString().toByteArray())
    }

    /** Serves the stored images and the APK */
    private fun get(ex: HttpExchange, path: String) {
        val bytes = when {
            path.startsWith("image/") -> images[path.removePrefix("image/")]
            path == "download/" + apk?.file?.name -> apk!!.file.readBytes()
            else -> null
        }
        if (bytes == null) send(ex, 404, "text/plain", "not found".toByteArray())
        else send(ex, 200, if (path.startsWith("image/")) "image/*" else "application/vnd.android.package-archive", bytes)
    }

    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders["Content-Type"] = type
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    /** Decrypts the request into its fields; a multipart file comes as the field "file" (ISO-8859-1) */
    private fun read(ex: HttpExchange): Map<String, String> {
        val body = String(ex.requestBody.readBytes(), Charsets.ISO_8859_1)
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        val parts = if (!type.startsWith("multipart/")) mapOf("paramJson" to body) else
            body.split("--" + type.substringAfter("boundary=")).filter { "\r\n\r\n" in it }.associate {
                val (head, content) = it.split("\r\n\r\n", limit = 2)
                Regex(" name=\"([^\"]*)\"").find(head)!!.groupValues[1] to content.removeSuffix("\r\n")
            }
        val outer = JsonParser.parseString(String(parts["paramJson"]!!.toByteArray(Charsets.ISO_8859_1))).asJsonObject
        val plain = try {
            String(sm4(false, key(outer["timestamp"].asString), Hex.decode(outer["data"].asString)))
        } catch (e: Exception) {
            throw Fail("90002")
        }
        val fields = JsonParser.parseString(plain).asJsonObject.entrySet().associate { it.key to it.value.asString }
        return parts["file"]?.let { fields + ("file" to it) } ?: fields
    }

    private fun call(path: String, f: Map<String, String>, host: String): Any? {
        fun p(name: String) = f[name]?.takeIf { it.isNotEmpty() } ?: throw Fail("90001")
        fun user() = tokens[f["userToken"]]?.let(users::get) ?: throw Fail("30003")
        fun byEmail(email: String) = users.values.firstOrNull { it.email == email }
        fun checkCode(type: String) {
            val email = f["email"] ?: throw Fail("90001")
            val code = f["verificationCode"]?.takeIf { it.isNotEmpty() } ?: throw Fail("20003")
            val sent = codes["$type $email"]
            if (sent == null || sent.first != code || System.currentTimeMillis() - sent.second > 30 * 60_000) throw Fail("20001")
            codes.remove("$type $email")
        }
        fun login(u: User) = UUID.randomUUID().toString().let {
            tokens[it] = u.userId
            mapOf("userId" to u.userId, "token" to it, "refreshToken" to UUID.randomUUID().toString())
        }
        fun appToken() = UUID.randomUUID().toString().also { appTokens += it }
        val (area, action) = path.split("/", limit = 2) + listOf("")
        kinds[area]?.let { kind -> return record(area, kind, action, f, user().userId) }
        return when (path) {
            "mail/sendVerificationCode" -> {
                val email = p("email")
                if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw Fail("10005")
                if (f["type"] == "101" && byEmail(email) != null) throw Fail("10001")
                if (f["type"] != "101" && byEmail(email) == null) throw Fail("10006")
                val code = (100000 + java.util.concurrent.ThreadLocalRandom.current().nextInt(900000)).toString()
                codes["${p("type")} $email"] = code to System.currentTimeMillis()
                lastCode = code
                println("SdServer: 验证码 $email type=${f["type"]}: $code")
                null
            }
            "user/registerByEmail" -> {
                if (f["email"].isNullOrEmpty()) throw Fail("10003")
                if (f["password"].isNullOrEmpty()) throw Fail("10004")
                checkCode("101")
                if (byEmail(p("email")) != null) throw Fail("10001")
                val u = User(UUID.randomUUID().toString().replace("-", "").take(16), p("email"), p("password"))
                users[u.userId] = u
                null
            }
            "user/login" -> {
                val u = byEmail(f["userName"] ?: "") ?: throw Fail("10006")
                if (u.password != f["password"]) throw Fail("10002")
                login(u)
            }
            "user/resetPasswordByEmail" -> {
                if (f["password"].isNullOrEmpty()) throw Fail("10004")
                checkCode("100")
                (byEmail(p("email")) ?: throw Fail("10006")).password = p("password")
                null
            }
            "user/logout" -> user().let { tokens.remove(f["userToken"]); null }
            "user/queryUserInfo" -> user()
            "user/updateUserInfo" -> user().apply {
                f["gender"]?.takeIf { it.isNotEmpty() }?.let { gender = it }
                f["name"]?.takeIf { it.isNotEmpty() }?.let { userName = it }
                f["nickname"]?.takeIf { it.isNotEmpty() }?.let { nickname = it }
                updateTime = System.currentTimeMillis()
            }.let { null }
            "user/updateUserPortrait" -> user().apply {
                imgPortrait = host + "image/" + (p("portrait").takeIf { it in images } ?: throw Fail("90001"))
                updateTime = System.currentTimeMillis()
            }.let { null }
            "file/uploadImage" -> {
                user()
                if (p("fileName").substringAfterLast('.').lowercase() !in setOf("jpeg", "jpg", "png")) throw Fail("50002")
                val guid = UUID.randomUUID().toString().replace("-", "")
                images[guid] = p("file").toByteArray(Charsets.ISO_8859_1)
                mapOf("guid" to guid)
            }
            "appVersion/queryLastVersion" -> apk?.run {
                mapOf("versionCode" to versionCode, "versionName" to versionName,
                    "urlDownload" to host + "download/" + file.name, "urlYyb" to host + "download/" + file.name,
                    "updateLog" to updateLog, "updateTime" to file.lastModified(), "fileSize" to file.length(),
                    "md5" to Hex.toHexString(MessageDigest.getInstance("MD5").digest(file.readBytes())))
            }
            "appInfo/appSetting" -> mapOf("showReward" to showReward)
            "application/queryNotice" -> notice?.let {
                mapOf("notice" to it, "desc" to it, "startTime" to started, "endTime" to started + 365L * 86_400_000, "updateTime" to started)
            }
            "application/getApplicationToken" -> if (p("appId") == appId) mapOf("token" to appToken()) else throw Fail("90001")
            "application/refreshApplicationToken" ->
                if (appTokens.remove(p("appToken"))) mapOf("token" to appToken()) else throw Fail("30001")
            else -> throw Fail("90001")
        }
    }

    /** Add, update, delete, or page through one user's records of a kind */
    private fun record(area: String, kind: Kind, action: String, f: Map<String, String>, userId: String): Any? {
        val rows = records.getOrPut("$userId $area") { LinkedHashMap() }
        val id = f[kind.id] ?: ""
        val row = f - setOf("userToken", "userId", "SystemType", "DeviceId")
        when {
            action.startsWith("add") -> if (id.isEmpty() || id in rows) throw Fail(kind.addFail) else rows[id] = row
            action.startsWith("update") -> if (id !in rows) throw Fail(kind.updateFail) else rows[id] = row
            action.startsWith("delete") -> {
                if (id !in rows) throw Fail(kind.deleteNone)
                if (area == "billBook" && records["$userId transaction"]?.values?.any { it["billBookId"] == id } == true) throw Fail("40206")
                rows.remove(id)
            }
            else -> {
                val pageNum = f["pageIndex"]?.toIntOrNull() ?: 1
                val pageSize = (f["pageSize"]?.toIntOrNull() ?: 20).coerceAtLeast(1)
                val total = rows.size
                val pages = (total + pageSize - 1) / pageSize
                val list = rows.values.drop((pageNum - 1) * pageSize).take(pageSize)
                val start = (pageNum - 5).coerceIn(0, maxOf(0, pages - 8))
                val nav = (1..pages).drop(start).take(8)
                return mapOf("pageNum" to pageNum, "pageSize" to pageSize, "size" to list.size,
                    "startRow" to if (list.isEmpty()) 0 else (pageNum - 1) * pageSize + 1,
                    "endRow" to if (list.isEmpty()) 0 else (pageNum - 1) * pageSize + list.size,
                    "pages" to pages, "prePage" to if (pageNum > 1) pageNum - 1 else 0,
                    "nextPage" to if (pageNum < pages) pageNum + 1 else 0, "isFirstPage" to (pageNum == 1),
                    "isLastPage" to (pageNum >= pages), "hasPreviousPage" to (pageNum > 1), "hasNextPage" to (pageNum < pages),
                    "navigatePages" to 8, "navigatepageNums" to nav, "navigateFirstPage" to (nav.firstOrNull() ?: 0),
                    "navigateLastPage" to (nav.lastOrNull() ?: 0), "total" to total, "list" to list)
            }
        }
        return null
    }

    private fun key(timestamp: Any) =
        Hex.toHexString(MessageDigest.getInstance("MD5").digest("$secret$timestamp".toByteArray()))

    private fun sm4(encrypt: Boolean, hexKey: String, input: ByteArray): ByteArray {
        val cipher = PaddedBufferedBlockCipher(SM4Engine(), PKCS7Padding())
        cipher.init(encrypt, KeyParameter(Hex.decode(hexKey)))
        val output = ByteArray(cipher.getOutputSize(input.size))
        val length = cipher.processBytes(input, 0, input.size, output, 0)
        return output.copyOf(length + cipher.doFinal(output, length))
    }

    companion object {
        /** Starts the server on the port given (default 8765) until the process ends */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = SdServer(args.firstOrNull()?.toInt() ?: 8765).start()
            println("SdServer: listening on ${server.baseUrl} (app: -Dsd.baseUrl=${server.baseUrl})")
        }
    }
}
