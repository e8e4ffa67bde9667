/*
 * The backend stand-in's data: guests (one tourist id per device), users with salted password
 * hashes, one-time codes and per-user data, in memory, seeded from stubs/server/seed.json.
 * What the app sends (push tokens, push clicks, device information) is kept per guest id for a
 * run to read back. Every event goes to the log, one-time codes included.
 */
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StubStore {
    public static final String SEED = "stubs/server/seed.json";

    final JsonObject seed;
    private final Map<String, Guest> guestsByDevice = new HashMap<>();
    private final Map<String, Guest> guests = new HashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());

    /** One device, known by its tourist id. */
    public static class Guest {
        public final String id;
        public String pushToken;
        public final List<String> pushClicks = new ArrayList<>();
        public final List<String> deviceInfo = new ArrayList<>();

        Guest(String id) {
            this.id = id;
        }
    }

    public StubStore(JsonObject seed) {
        this.seed = seed;
    }

    public static StubStore seeded() throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8);
        return new StubStore(JsonParser.parseString(text).getAsJsonObject());
    }

    synchronized Guest guestForDevice(String device) {
        return guestsByDevice.computeIfAbsent(device, key -> {
            Guest guest = new Guest("g" + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            guests.put(guest.id, guest);
            log("new guest " + guest.id + " for device " + key);
            return guest;
        });
    }

    public synchronized Guest guest(String id) {
        return guests.get(id);
    }

    void log(String line) {
        System.out.println("[stub] " + line);
        log.add(line);
    }

    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }
}
