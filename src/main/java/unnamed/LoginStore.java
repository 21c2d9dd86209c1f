/*
 * Reads and writes login and user-agreement settings kept in SharedPreferences. Agreement and
 * policy-update values come from a preferences instance created lazily through TimeUtils and
 * cached in a static field. Login data (the two uids and the security value) goes through
 * PrefsStore.prefs instead. readLoginData also migrates older stored forms as it reads: a legacy
 * numeric uid moves into third_uid, and a plain security value is rewritten under its Base64 key,
 * so later reads take the decode path.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import kotlin.jvm.internal.Intrinsics;

public final class LoginStore {
	   /**
	    * Stays null until getPrefs first stores the instance it obtains.
	    */
	   public static volatile SharedPreferences prefs = null;
	   
	   public static final boolean isUserAgreementAccepted() {
	      // Reports true when the key has never been written.
	      return getPrefs().getBoolean("agree_user_agreement", true);
	   }
	   
	   public static final String getUpdateUserAgreement() {
	      return getPrefs().getString("update_user_agreement", (String)null);
	   }
	   
	   public static final String getUpdateUserPrivacy() {
	      return getPrefs().getString("update_user_privacy", (String)null);
	   }
	   
	   public static final String getUpdateUserExperience() {
	      return getPrefs().getString("update_user_experience", (String)null);
	   }
	   
	   public static final SharedPreferences getPrefs() {
	      // Reads the volatile field once into a local, so the null check and the return work on
	      // the same value.
	      SharedPreferences current = prefs;
	      if (current == null) {
	         current = TimeUtils.getInstance().initAccountKeeper();
	         prefs = current;
	      }

	      return current;
	   }
	   
	   public static final LoginData readLoginData() {
		      LoginData loginData = new LoginData();
		      // Reads PrefsStore.prefs, not the lazily loaded prefs above.
		      long userId = PrefsStore.prefs.getLong("uid", -1);
		      String normezo_uid = PrefsStore.prefs.getString("normezo_uid", (String)null);
		      String third_uid = PrefsStore.prefs.getString("third_uid", (String)null);
		      String security = PrefsStore.prefs.getString("security", (String)null);
		      String encryptSecurity = PrefsStore.prefs.getString("security_encrypt", (String)null);

		      SharedPreferences.Editor editor = PrefsStore.prefs.edit();
		      // Migrate a legacy numeric uid into third_uid
		      if (userId > -1 && TextUtils.isEmpty(third_uid)) {
		         third_uid = String.valueOf(userId);
		         
		         // Resetting uid to -1 makes the migration condition fail on later reads, so the
		         // migration runs once.
		         editor.putLong("uid", -1);
		         editor.putString("third_uid", third_uid);
		      }

		      // With no plain value stored, the encrypted key is used: an empty or null value
		      // passes through unchanged, otherwise it is Base64-decoded into a String with the
		      // platform default charset.
		      if (TextUtils.isEmpty(security)) {
		         if (TextUtils.isEmpty(encryptSecurity)) {
		            security = encryptSecurity;
		         } else {
		            security = new String(Base64.decode(encryptSecurity, Base64.NO_WRAP));
		         }
		      } else {
		         // Move a plain stored security value into its Base64 form
		         editor.putString("security", (String)null);
		         editor.putString("security_encrypt", TextUtils.isEmpty(security) ? security : Base64.encodeToString(security.getBytes(), Base64.NO_WRAP));
		      }
		      // apply saves the edits asynchronously; the returned LoginData is built from the
		      // values read before these edits.
		      editor.apply();
		      loginData.security = security;

		      loginData.normezoUid = normezo_uid;
		      loginData.thirdUid = third_uid;
		      Intrinsics.checkNotNullExpressionValue(loginData, "HMWebKeeper.readLoginData()");
		      return loginData;
		   }

	   /**
	    * Writes the given uids, resets the legacy uid to -1 and removes both security keys, so a
	    * later readLoginData returns a null security.
	    */
	   public static final void clearLoginData(String normezoUid, String thirdUid, String security) {
		 SharedPreferences.Editor editor = PrefsStore.prefs.edit();
	     editor.putString("normezo_uid", normezoUid);
	     editor.putString("third_uid", thirdUid);
	     editor.putLong("uid", -1);
	     editor.putString("security", (String)null);
	     if (!TextUtils.isEmpty(null)) {
	        throw null;
	     }
	     editor.putString("security_encrypt", (String)null);
	     editor.apply();
	   }
}
