/*
 * Turns each Firebase data message into a system notification, and the type field picks the screen
 * a tap opens. onMessageReceived reads eight values from the data map. Their key names are stored
 * as encrypted string resources and decrypted before each lookup. It then dispatches on the type
 * to one builder method. Each builder wraps one or two activity intents in an immutable
 * PendingIntent with a random request code and passes it to showNotification. Login state from
 * LiveDetectConfig picks the target for account and web messages, and AppConfig supplies the URLs.
 */
package id.mania.pinja.service.push.new_p;

import notification.NotificationHelper;

import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import id.mania.pinja.R;
import id.mania.pinja.ui.activity.details.JumpPageActivity;
import id.mania.pinja.ui.activity.details.pin.bean.PinWebBean;
import id.mania.pinja.ui.activity.details.pin.view.PinNewWebActivity;
import id.mania.pinja.ui.activity.launcher.LauncherActivity;
import id.mania.pinja.ui.activity.main.MainNewActivity;
import id.mania.pinja.ui.activity.user.new_user.login.UserLoginActivity;
import id.mania.pinja.ui.activity.usercenter.cou.CoupActivity;

import java.security.SecureRandom;

import account.LiveDetectConfig;

import app.util.CryptoUtils;

import app.prefs.AppConfig;

import org.jetbrains.annotations.NotNull;

public class MessageReceivedNewService extends FirebaseMessagingService {

    /**
     * Every builder below posts through this method. An exception from NotificationHelper is
     * printed and swallowed here, so the caller sees no failure and simply no notification
     * appears.
     */
    private void showNotification(String title, String content, PendingIntent pendingIntent) {
        try {
            new NotificationHelper(this, 1).notify(pendingIntent, this.getApplicationInfo().icon,
                    content, title, content, true, true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the type 10 target. A logged-out user goes to the login screen and a logged-in one
     * to CoupActivity; both get the same flags and a fresh request code.
     */
    private void showAccountNotification(String title, String content) {
        try {
            Intent newIntent = null;
            int random = 0;
            if (!LiveDetectConfig.getInstance().isLoggedIn()) {
                newIntent = new Intent(this, UserLoginActivity.class);
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                random = randomRequestCode();
            } else {
                newIntent = new Intent(this, CoupActivity.class);
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                random = randomRequestCode();
            }
            // FLAG_IMMUTABLE keeps whoever fires the PendingIntent from filling in or changing the
            // intent, and apps targeting Android 12 or later must state mutability.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, random, newIntent, PendingIntent.FLAG_IMMUTABLE);
            showNotification(title, content, pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 to 9999. A distinct request code stops a new PendingIntent from matching one still
     * held by an earlier notification. A match would be reused with the earlier extras. Two
     * notifications can still draw the same code, about one chance in ten thousand per pair.
     */
    private int randomRequestCode() {
        SecureRandom r = new SecureRandom();
        return r.nextInt(10000);
    }

    /**
     * This is the type 0 target: the launcher screen with the click id attached, as one activity
     * and no built back stack.
     */
    private void showLauncherNotification(String title, String content, String clickId) {
        Intent newIntent = new Intent(this, LauncherActivity.class);
        newIntent.putExtra("bszgcs", clickId);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, randomRequestCode(), newIntent, PendingIntent.FLAG_IMMUTABLE);
        showNotification(title, content, pendingIntent);
    }

    /**
     * Handles types 1 to 3. getActivities starts the array together with the last intent on top,
     * so the main screen sits underneath and Back from the top screen returns to it.
     */
    private void showWebNotification(String title, String content, String url, String webTitle) {
        Intent[] intents = new Intent[2];
        intents[0] = createMainIntent();
        Intent jumpDownIntent = null;
        // When the user is logged out the URL is ignored, and the login screen is placed above the
        // main screen.
        if (!LiveDetectConfig.getInstance().isLoggedIn()) {
            jumpDownIntent = new Intent(this, UserLoginActivity.class);
            jumpDownIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intents[1] = jumpDownIntent;
        } else {
            // This check is reached only when logged in, and an empty URL posts nothing. Type 3
            // ends here when the default URL is empty. Types 1 and 2 end here only if both base
            // URL and path are empty, because a null path is appended as the text null.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            jumpDownIntent = new Intent(this, PinNewWebActivity.class);
            // The URL and page title travel together as one PinWebBean extra.
            jumpDownIntent.putExtra("qnywsf", new PinWebBean(url, webTitle));
            jumpDownIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intents[1] = jumpDownIntent;
        }
        PendingIntent pendingIntent = PendingIntent.getActivities(this, randomRequestCode(), intents, PendingIntent.FLAG_IMMUTABLE);
        showNotification(title, content, pendingIntent);
    }

    /**
     * This is the type 4 target: JumpPageActivity above the main screen, carrying the page name
     * and the click id.
     */
    private void showMultiPageNotification(String title, String content, String pushType, String jumpPage, String clickId) {
        Intent[] intents = new Intent[2];
        intents[0] = createMainIntent();
        Intent jumpPageIntent = new Intent(this, JumpPageActivity.class);
        jumpPageIntent.putExtra("pobpnze", jumpPage);
        jumpPageIntent.putExtra("bszgcs", clickId);
        jumpPageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intents[1] = jumpPageIntent;
        PendingIntent pendingIntent = PendingIntent.getActivities(this, randomRequestCode(), intents, PendingIntent.FLAG_IMMUTABLE);
        showNotification(title, content, pendingIntent);
    }

    /**
     * Types 9 and 11 both build a single MainNewActivity intent. It carries the refresh flag, tab
     * index, click id and query as separate extras.
     */
    private void showMainNotification(String title, String content, int tabIndex, boolean refreshHome, String clickId, String query) {
        try {
            Intent newIntent = new Intent(this, MainNewActivity.class);
            newIntent.putExtra("wgjydv", refreshHome);
            newIntent.putExtra("mgjida", tabIndex);
            newIntent.putExtra("bszgcs", clickId);
            newIntent.putExtra("tcpbip", query);
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, randomRequestCode(), newIntent, PendingIntent.FLAG_IMMUTABLE);
            showNotification(title, content, pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forms the bottom of the two-activity stacks for the web and page targets. It has flags but
     * no extras, so the main screen opens in its default state.
     */
    private Intent createMainIntent() {
        Intent mainIntent = new Intent(this, MainNewActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        return mainIntent;
    }

    @Override
    public void onMessageReceived(@NotNull RemoteMessage remoteMessage) {try {
            // A message with no data payload is ignored, so a notification-only message posts
            // nothing from here.
            if (remoteMessage.getData().size() > 0) {
                // Each key name is decrypted from a resource on every call, and a key absent from
                // the map yields null for that value.
                String title = remoteMessage.getData().get(CryptoUtils.decryptDefault(getString(R.string.push_key_title)));
                String content = remoteMessage.getData().get(CryptoUtils.decryptDefault(getString(R.string.push_key_content)));
                String pushType = remoteMessage.getData().get(CryptoUtils.decryptDefault(getString(R.string.push_key_type)));
                String jumpPage = remoteMessage.getData().get(CryptoUtils.decryptDefault(getString(R.string.push_key_jump_page)));
                String webTitle = remoteMessage.getData().get(CryptoUtils.decryptDefault(getString(R.string.push_key_web_title)));

                String webPath = remoteMessage.getData().get(CryptoUtils.decryptDefault(getString(R.string.push_key_web_path)));

                String clickId = remoteMessage.getData().get(CryptoUtils.decryptDefault(getString(R.string.push_key_click_id)));
                String query = remoteMessage.getData().get(CryptoUtils.decryptDefault(getString(R.string.push_key_query)));

                // TextUtils.isEmpty already covers null, and any message without a type stops
                // here.
                if (pushType == null || TextUtils.isEmpty(pushType)) {
                    return;
                }

                // These are placeholders; each case that sends them sets its own values first.
                int tabIndex = -1;
                boolean refreshHome = true;
                // Unknown types, such as 5 to 8, fall through to default and post nothing.
                switch (pushType) {
                    case "0": //跳转原生 启动页
                        showLauncherNotification(title, content, clickId);
                        break;
                    case "1":
                    case "2":
                    case "3":
                        // For example, type 2 with base b and path /p gives b/p. A missing path
                        // gives b followed by the text null.
                        String url = null;
                        if (pushType.equals("3")) {
                            url = AppConfig.getInstance().getDefaultUrl();
                        } else {
                            url = AppConfig.getInstance().getBaseUrl() + webPath;
                        }
                        showWebNotification(title,content,url,webTitle);
                        break;
                    case "4"://跳转指定页
                        showMultiPageNotification(title,content,pushType,jumpPage,clickId);
                        break;
                    case "9"://默认跳转首页界面
                        // Type 9 sends tabIndex 0 and refreshHome true, and clears query.
                        tabIndex = 0;
                        refreshHome = true;
                        query = "";
                        showMainNotification(title,content,tabIndex,refreshHome,clickId,query);
                        break;
                    // Type 10 uses only the title and content; its target depends on login state
                    // alone.
                    case "10":
                        showAccountNotification(title,content);
                        break;
                    case "11":
                        // Type 11 sends tabIndex 1 and refreshHome false, and clears clickId instead.
                        tabIndex = 1;
                        refreshHome = false;
                        clickId = "";
                        showMainNotification(title,content,tabIndex,refreshHome,clickId,query);
                        break;
                    default:
                        break;
                }
            }

        } catch (Exception e) {
            // Also catches exceptions from the builders that have no try of their own, such as
            // showWebNotification and showMultiPageNotification.
            e.printStackTrace();
        }
    }



}
