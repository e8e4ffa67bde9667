package app.account;

import android.content.Context;

import id.mania.pinja.bean.AccountInfoBean;

/**
 * 账户存储
 */
public interface AccountStore {

    /** 保存账户 */
    void save(Context context, AccountInfoBean account);

    /** 清除 清除账户 */
    void clear(Context context);

    /** 加载保存的账户，没有则返回 null */
    AccountInfoBean load(Context context);
}
