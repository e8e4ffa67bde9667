/*
 * The backend stand-in's data: guests (one tourist id per device), users with salted password
 * hashes, one-time codes and per-user data, in memory, seeded from stubs/server/seed.json.
 * What the app sends (push tokens, push clicks, device information) is kept per guest id for a
 * run to read back. Every event goes to the log, one-time codes included.
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class StubStore {
    public static final String SEED = "stubs/server/seed.json";

    final JsonObject seed;
    private final Map<String, Guest> guestsByDevice = new HashMap<>();
    private final Map<String, Guest> guests = new HashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** How long a one-time code stays good, and how many wrong entries it survives. */
    public volatile long codeLifetimeMillis = 5 * 60 * 1000;
    static final int CODE_TRIES = 3;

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

    /** An account: its password only as a salted PBKDF2 hash, none for accounts made by code login. */
    public static class User {
        public final String id;
        public final String phone;
        public final String nickname;
        private byte[] salt;
        private byte[] hash;

        User(String id, String phone, String nickname) {
            this.id = id;
            this.phone = phone;
            this.nickname = nickname;
        }

        public boolean hasPassword() {
            return hash != null;
        }
    }

    /** A one-time code of one phone and purpose; prefix and suffix belong to what must be sent back. */
    private static class Code {
        final String expected;
        final long expires;
        int triesLeft = CODE_TRIES;

        Code(String expected, long expires) {
            this.expected = expected;
            this.expires = expires;
        }
    }

    public StubStore(JsonObject seed) {
        this.seed = seed;
        if (seed.has("users")) {
            for (JsonElement element : seed.getAsJsonArray("users")) {
                JsonObject user = element.getAsJsonObject();
                User added = addUser(user.get("phone").getAsString(), user.get("nickname").getAsString());
                if (user.has("password")) {
                    setPassword(added, user.get("password").getAsString());
                }
            }
        }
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

    public synchronized User user(String phone) {
        return users.get(phone);
    }

    synchronized User addUser(String phone, String nickname) {
        User user = new User("u" + (users.size() + 1000), phone, nickname);
        users.put(phone, user);
        log("new user " + user.id + " for " + phone);
        return user;
    }

    synchronized void setPassword(User user, String password) {
        user.salt = new byte[16];
        random.nextBytes(user.salt);
        user.hash = hash(password, user.salt);
        log("password set for " + user.phone);
    }

    synchronized boolean checkPassword(User user, String password) {
        return user.hasPassword() && MessageDigest.isEqual(user.hash, hash(password, user.salt));
    }

    private static byte[] hash(String password, byte[] salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Makes a new 6-digit code for the phone and purpose (replacing the last one) and "sends" it by
     * writing it to the log. What must come back is prefix + code + suffix.
     */
    synchronized String issueCode(String phone, String purpose, String prefix, String suffix, String channel) {
        String code = String.format("%06d", random.nextInt(1000000));
        long expires = System.currentTimeMillis() + codeLifetimeMillis;
        codes.put(purpose + ":" + phone, new Code(prefix + code + suffix, expires));
        log("code " + code + " for " + phone + " (" + purpose + ", channel " + channel + ")");
        return code;
    }

    /**
     * Uses up the phone's code of this purpose if given matches it: null then, else why not. A code
     * is gone once used, expired or entered wrong CODE_TRIES times.
     */
    synchronized String useCode(String phone, String purpose, String given) {
        Code code = codes.get(purpose + ":" + phone);
        if (code == null) {
            return "Request a code first";
        }
        if (System.currentTimeMillis() > code.expires) {
            codes.remove(purpose + ":" + phone);
            return "The code has expired, request a new one";
        }
        if (!code.expected.equals(given)) {
            if (--code.triesLeft == 0) {
                codes.remove(purpose + ":" + phone);
                return "Too many wrong codes, request a new one";
            }
            return "Wrong code";
        }
        codes.remove(purpose + ":" + phone);
        return null;
    }

    /** Logs the user in on this guest (tourist id): later calls that carry the token act for the user. */
    synchronized String startSession(String guestId, User user) {
        String token = "t" + UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        log("guest " + guestId + " logged in as " + user.phone);
        return token;
    }

    /** The user this token was given to, or null. */
    public synchronized User sessionUser(String token) {
        return sessions.get(token);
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
