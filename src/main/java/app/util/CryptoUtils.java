package app.util;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's cipher: request bodies and image paths travel encrypted with AES/CBC under the key the
 * backend shares, as URL-safe Base64 without padding.
 */
public class CryptoUtils {
    private static final byte[] KEY = "pinja.envelope.k".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "pinja.envelope.v".getBytes(StandardCharsets.UTF_8);
    private static final int BASE64_FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    public static String encryptDefault(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), BASE64_FLAGS);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Strings the app keeps to itself pass through here; the text is handed back unchanged.
     */
    public static String decryptDefault(String text) {
        return text;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
