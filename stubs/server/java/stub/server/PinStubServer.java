/*
 * Stand-in for the app's own backend, which can't be had: a small HTTP server on 127.0.0.1 that
 * answers every path of app.api.PinApiService. It decrypts the request envelope (AES/CBC, the
 * key the app shares), reads the caller's data ("ugs") and the client info ("rzw"), does the
 * work on StubStore's data and answers {"yognqz": code, "btphked": message, "fcddhp": data} in
 * plain JSON. A GET of an encrypted image path serves that file from stubs/server/images.
 * Start: mvn -q exec:java -Dexec.mainClass=stub.server.PinStubServer [-Dexec.args=PORT]
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PinStubServer {
    static final int OK = 0;
    static final int UNKNOWN_PATH = 1004;
    static final Path IMAGES = Paths.get(StubStore.SEED).resolveSibling("images");
    private static final byte[] KEY = "pinja.envelope.k".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "pinja.envelope.v".getBytes(StandardCharsets.UTF_8);

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;
    public final StubStore store;

    /** One endpoint: the request's data and client info in, the answer's data out. */
    interface Handler {
        Object handle(Request request) throws ApiError;
    }

    /** An answer with a code other than OK. */
    static class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The decrypted envelope. */
    static class Request {
        final JsonObject data;
        final JsonObject client;

        Request(JsonObject data, JsonObject client) {
            this.data = data;
            this.client = client;
        }

        String guestId() {
            return client.has("xjubdzot") ? client.get("xjubdzot").getAsString() : "";
        }

        /** The logged-in user's token (rzw.iqrhl), sent only while the app has an account saved. */
        String token() {
            return client.has("iqrhl") ? client.get("iqrhl").getAsString() : "";
        }

        String text(String key) {
            return data.has(key) && !data.get(key).isJsonNull() ? data.get(key).getAsString() : "";
        }

        int number(String key, int fallback) {
            return data.has(key) && !data.get(key).isJsonNull() ? data.get(key).getAsInt() : fallback;
        }
    }

    public PinStubServer(int port, StubStore store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        Routes.register(this);
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public PinStubServer start() {
        http.start();
        store.log("listening on http://127.0.0.1:" + port() + "/");
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        if ("GET".equals(exchange.getRequestMethod())) {
            serveImage(exchange, path);
            return;
        }
        int status = 200;
        Map<String, Object> answer = new HashMap<>();
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject envelope = JsonParser.parseString(decrypt(body)).getAsJsonObject();
            Request request = new Request(envelope.getAsJsonObject("ugs"), envelope.getAsJsonObject("rzw"));
            Handler handler = routes.get(path);
            if (handler == null) {
                throw new ApiError(UNKNOWN_PATH, "unknown path: " + path);
            }
            answer.put("fcddhp", handler.handle(request));
            answer.put("yognqz", OK);
            answer.put("btphked", "ok");
        } catch (ApiError e) {
            answer.put("yognqz", e.code);
            answer.put("btphked", e.getMessage());
            answer.put("fcddhp", null);
        } catch (Exception e) {
            status = 400;
            answer.put("btphked", "bad request: " + e);
        }
        store.log(path + " -> " + answer.get("yognqz") + " " + answer.get("btphked"));
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /** The image whose path the app encrypted (image.ImageLoader.buildUrl), or 404. */
    private void serveImage(HttpExchange exchange, String path) throws IOException {
        Path file;
        try {
            file = IMAGES.resolve(decrypt(path)).normalize();
        } catch (Exception e) {
            file = null;
        }
        boolean found = file != null && file.startsWith(IMAGES) && Files.isRegularFile(file);
        store.log("image " + file + " -> " + (found ? 200 : 404));
        byte[] out = found ? Files.readAllBytes(file) : new byte[0];
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(found ? 200 : 404, found ? out.length : -1);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    static String decrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return new String(cipher.doFinal(Base64.getUrlDecoder().decode(text.trim())), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        new PinStubServer(port, StubStore.seeded()).start();
    }
}
