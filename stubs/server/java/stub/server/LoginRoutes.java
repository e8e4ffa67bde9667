/*
 * The backend stand-in's login part: the account check, password login, the one-time codes (sent
 * to StubStore's log) and what they unlock, sign-up, password reset and the new password of the
 * logged-in user. Every login answers a token that later calls carry (rzw.iqrhl) to act for the user.
 * The answers' user keys are the ones the app's beans name: "uid", "mobile", "access_token" and
 * "password_status"; PinUserExitBean's statuses are its own keys (see checkUserExists).
 */
package stub.server;

import java.util.Map;

import stub.server.PinStubServer.ApiError;
import stub.server.PinStubServer.Request;

class LoginRoutes {
    static final int NO_ACCOUNT = 1101;
    static final int WRONG_PASSWORD = 1102;
    static final int WRONG_CODE = 1103;
    static final int ACCOUNT_EXISTS = 1104;
    static final int NOT_LOGGED_IN = 1105;
    /** Digits of every one-time code; the app takes it as the code field's length. */
    static final int CODE_LENGTH = 6;

    static void register(PinStubServer server) {
        StubStore store = server.store;

        // checkUserExists: what the phone number has. Never logs in (cmugp, the "exists" flag, stays 0).
        // yucmxfmf = 1 sends an account to the password screen (one without a password goes on by
        // code login from there), 0 a new number to registration; vpd = has an account, clh = needs
        // the guide, dikedvj = 1 offers the other code channel, hvbczao = the code length.
        server.route("ixgrh/ggusmi", request -> {
            int account = store.user(phone(request, "tzr")) != null ? 1 : 0;
            return Routes.map("cmugp", 0, "yucmxfmf", account, "vpd", account, "clh", 1 - account,
                    "dikedvj", 1, "hvbczao", CODE_LENGTH);
        });
        // loginUser: phone and password
        server.route("wphmcxg/pklwjk", request -> {
            StubStore.User user = store.user(phone(request, "yqxx"));
            if (user == null || !store.checkPassword(user, request.text("olg"))) {
                throw new ApiError(WRONG_PASSWORD, "Wrong phone number or password");
            }
            return login(store, request, user, "utmj", "cfy", user.nickname);
        });
        // the three code sends: forgotten password, code login, registration
        server.route("dgrdb/fwbwxyrnu", request ->
                sendCode(store, account(store, phone(request, "pbndedys")).phone, "forgot", request.text("iawsih")));
        server.route("sekcpw/tiufz", request ->
                sendCode(store, phone(request, "ohg"), "login", request.text("gsazusyo")));
        server.route("mlqonwdic/sozop", request -> {
            String phone = phone(request, "lulyepgf");
            noAccountYet(store, phone);
            return sendCode(store, phone, "register", request.text("yzfkmhp"));
        });
        // loginBySms: a login code; a new number gets an account without a password
        server.route("fmwrwf/uhsvn", request -> {
            String phone = phone(request, "dyifp");
            checkCode(store, phone, "login", request.text("scry"));
            StubStore.User user = store.user(phone);
            if (user == null) {
                user = store.addUser(phone, phone);
            }
            int passwordStatus = user.hasPassword() ? 1 : 0;
            return login(store, request, user, "gfvo", "amvglf", phone, "password_status", passwordStatus);
        });
        // signup: registration code and password
        server.route("polbjjhzj/eichu", request -> {
            String phone = phone(request, "hcislsb");
            String password = password(request, "msbty");
            noAccountYet(store, phone);
            checkCode(store, phone, "register", request.text("dvxugmt"));
            StubStore.User user = store.addUser(phone, phone);
            store.setPassword(user, password);
            return login(store, request, user, "access_token", "owjxb", phone, "nfk", user.nickname);
        });
        // resetPassword: forgotten-password code and the new password
        server.route("waaywab/utbysvt", request -> {
            StubStore.User user = account(store, phone(request, "amlwtv"));
            String password = password(request, "zjelkehk");
            checkCode(store, user.phone, "forgot", request.text("vxmtsdq"));
            store.setPassword(user, password);
            return login(store, request, user, "mju");
        });
        // finishCreditOtp: a code to prove the account is yours; the app sends back
        // message (oaewol) + digits + title (kizziana). No account: code 0.
        server.route("gcgnmuq/puiguwel", request -> {
            StubStore.User user = store.user(phone(request, "nnegzruk"));
            if (user == null) {
                return Routes.map("hzgcji", 0);
            }
            String message = "Verify it is you";
            String title = "Enter the code sent to " + user.phone;
            store.issueCode(user.phone, "credit", message, title, "sms");
            return Routes.map("hzgcji", 1, "tyvje", Routes.map("oaewol", message, "kizziana", title,
                    "whgqxkcn", CODE_LENGTH));
        });
        // checkOtpSuccess: that code; mufncwf 1 when it is right
        server.route("gblghp/tfllvfpjl", request -> {
            String refused = store.useCode(phone(request, "eij"), "credit", request.text("tydl"));
            if (refused != null) {
                store.log("credit code refused: " + refused);
            }
            return Routes.map("mufncwf", refused == null ? 1 : 0);
        });
        // checkAccount: an account's code for verifyOtpSuccess
        server.route("wytfaezvp/eyffkik", request -> {
            store.issueCode(account(store, phone(request, "jrl")).phone, "otp", "", "", "sms");
            return null;
        });
        // verifyOtpSuccess: that code logs the account in
        server.route("vfuq/yhnxjvn", request -> {
            StubStore.User user = account(store, phone(request, "oazsnrrr"));
            checkCode(store, user.phone, "otp", request.text("ojr"));
            return login(store, request, user, "hlio");
        });
        // the new password (postToUrl "kjyuz/qrtyixf"): only for the phone whose token the call carries
        server.route("kjyuz/qrtyixf", request -> {
            StubStore.User user = store.sessionUser(request.token());
            if (user == null || !user.phone.equals(request.text("lstw"))) {
                throw new ApiError(NOT_LOGGED_IN, "Log in with this number first");
            }
            store.setPassword(user, password(request, "hhtfvkya"));
            return null;
        });
        // fetchSafe: the safety tip under the login screens
        server.route("ctrgwbc/rfscxv", request ->
                Routes.map("zbpwrdi", store.seed.get("safeTip").getAsString()));
    }

    /** Starts the guest's session and answers the user's id, phone and token, then the other pairs. */
    private static Map<String, Object> login(StubStore store, Request request, StubStore.User user,
                                             String tokenKey, Object... more) throws ApiError {
        Routes.knownGuest(store, request.guestId());
        Map<String, Object> answer = Routes.map(more);
        answer.put("uid", user.id);
        answer.put("mobile", user.phone);
        answer.put(tokenKey, store.startSession(request.guestId(), user));
        return answer;
    }

    private static Object sendCode(StubStore store, String phone, String purpose, String channel) {
        store.issueCode(phone, purpose, "", "", channel);
        return null;
    }

    private static void checkCode(StubStore store, String phone, String purpose, String code)
            throws ApiError {
        String refused = store.useCode(phone, purpose, code);
        if (refused != null) {
            throw new ApiError(WRONG_CODE, refused);
        }
    }

    private static String phone(Request request, String key) throws ApiError {
        String phone = request.text(key);
        if (!phone.matches("\\+?[0-9]{7,15}")) {
            throw new ApiError(Routes.BAD_INPUT, "Enter a valid phone number");
        }
        return phone;
    }

    private static String password(Request request, String key) throws ApiError {
        String password = request.text(key);
        if (password.length() < 8) {
            throw new ApiError(Routes.BAD_INPUT, "The password needs at least 8 characters");
        }
        return password;
    }

    private static StubStore.User account(StubStore store, String phone) throws ApiError {
        StubStore.User user = store.user(phone);
        if (user == null) {
            throw new ApiError(NO_ACCOUNT, "No account with this number");
        }
        return user;
    }

    private static void noAccountYet(StubStore store, String phone) throws ApiError {
        if (store.user(phone) != null) {
            throw new ApiError(ACCOUNT_EXISTS, "This number already has an account, log in");
        }
    }
}
