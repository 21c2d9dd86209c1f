/*
 * Requests an OAuth token for a named account and scope through GoogleAuthUtil, with the request
 * run from doInBackground. When the call throws UserRecoverableAuthException, fetchToken starts
 * the intent carried by the exception on the stored activity so the user can resolve it, then
 * returns null, as it also does after any other GoogleAuthException. An IOException leaves
 * fetchToken and is caught in doInBackground.
 */
package com.normezo.passport;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;

import java.io.IOException;

public class GetUsernameTask extends AsyncTask<Void, Void, Void> {
    public Activity mActivity;

    public String mScope;
    public String mName;
    public IAccount.Callback<String, String> mCallback;


    public GetUsernameTask(Activity activity, String name, String scope,  IAccount.Callback<String, String> mCallback) {
        this.mActivity = activity;
        this.mScope = scope;
        this.mName = name;
        this.mCallback = mCallback;
    }


    public String fetchToken() throws IOException {
        String token = null;
        String accountName = mName;
        try {
            token = GoogleAuthUtil.getToken(mActivity, accountName, mScope);
        } catch (UserRecoverableAuthException userRecoverableException) {
            mActivity.startActivity(userRecoverableException.getIntent());
        } catch (GoogleAuthException fatalException) {
        }
        return token;
    }



    @Override
    public Void doInBackground(Void... params) {
        try {
            String token  = fetchToken();
        } catch (IOException err) {
        }

        return null;
    }

}
