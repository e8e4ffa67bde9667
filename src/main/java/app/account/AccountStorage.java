/*
 * Persists a single account as Gson JSON in the private "new_account" preferences file. save
 * writes the JSON and a save timestamp together, clear drops only the JSON, and load turns absent
 * or unreadable data into null. Every method catches and prints exceptions instead of throwing
 * them.
 */
package app.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import id.mania.pinja.bean.AccountInfoBean;

import java.lang.reflect.Type;

/**
 * 账户存储
 */
public class AccountStorage implements AccountStore {

    @Override
    public void save(Context context, AccountInfoBean bean) {

        // Null beans and beans without a user id are ignored, so any account saved earlier stays
        // in place.
        if (bean == null || !bean.hasUserId()) return;

        try
        {

            final SharedPreferences share = context.getSharedPreferences("new_account", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            // commit writes synchronously, storing the JSON and the timestamp in one edit.
            share.edit().putString("new_account_info", gson.toJson(bean))
                    .putLong("new_save_time", System.currentTimeMillis()).commit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void clear(Context context) {

        try
        {
            // Only the JSON is removed; the "new_save_time" entry is left behind.
            context.getSharedPreferences("new_account", Context.MODE_PRIVATE)
                        .edit().remove("new_account_info").commit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public AccountInfoBean load(Context context) {
        try
        {
            //直接获取SP存储的值
            SharedPreferences share = context.getSharedPreferences("new_account", Context.MODE_PRIVATE);
            String savedJson = share.getString("new_account_info", "");
            // An empty or missing value is turned into an exception so that the catch block
            // returns null.
            if (TextUtils.isEmpty(savedJson))
            {
                throw new NullPointerException("no saved account info");
            }
            Type type = new TypeToken<AccountInfoBean>(){}.getType();
            return new Gson().fromJson(savedJson, type);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
