package com.zenmevik.mobile.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.orhanobut.logger.Logger;

/**
 * Finds the e-mail address of the phone's account, sent to the server with the client info.
 */
public class UserEmailFetcher {

    /**
     * @return the name of the first Google account, or null when there is none or it cannot be read
     */
    public static String getEmail(Context context) {
        try {
            Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
            if (accounts.length > 0) {
                return accounts[0].name;
            }
        } catch (Exception e) {
            Logger.e("Account e-mail could not be read. " + e);
        }
        return null;
    }
}
