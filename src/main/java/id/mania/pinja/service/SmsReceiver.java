/*
 * Ignores every broadcast except incoming SMS, then scans the message parts in order. It passes
 * only the first standalone run of 4 to 8 digits to the listener and stops there, so each
 * broadcast reports at most one code.
 */
package id.mania.pinja.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registered by a code screen while it is open: hands the first 4 to 8 digit number of an incoming
 * SMS to that screen.
 */
public class SmsReceiver extends BroadcastReceiver {

    public interface CodeListener {
        void onCode(String code);
    }

    /**
     * The word boundaries on both sides reject digits inside longer numbers. In "code 123456." the
     * match is 123456, but a 10-digit phone number gives no match at all.
     */
    private static final Pattern CODE = Pattern.compile("\\b\\d{4,8}\\b");
    private final CodeListener listener;

    public SmsReceiver(CodeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (!Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            // String.valueOf turns a null body into the text null, which holds no digits, so the
            // matcher is never handed a null.
            Matcher matcher = CODE.matcher(String.valueOf(message.getMessageBody()));
            if (matcher.find()) {
                listener.onCode(matcher.group());
                return;
            }
        }
    }

}
