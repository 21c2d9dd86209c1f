/*
 * Debug screen for choosing the business host and the account host the app talks to. Each host has
 * an included field block with an edit box, a spinner of fixed plus previously saved hosts, and
 * shortcut buttons that type URL pieces at the cursor. On commit both inputs are normalized, new
 * ones are appended to their saved recent lists, everything is written to PrefsStore, HostConfig
 * and Configs are updated, and HTTP DNS and HTTP config are initialized again before the screen
 * closes. The four lists built in setupUrlLists are shared with the commit lambda, so saveTestUrls
 * appends to the same instances that were read from storage.
 */
package com.normezo.account.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.normezo.kwatchmanager.component.R;
import com.normezo.passport.Configs;
import com.normezo.view.basetitle.BaseTitleActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActivityFlags;
import unnamed.CustomToast;
import unnamed.HostConfig;
import unnamed.HttpUtils;
import unnamed.LogKt;
import unnamed.LoginManager;
import unnamed.PrefsStore;
import unnamed.TextHelpers;
import unnamed.TimeUtils;

public class SetTestUrlActivity extends BaseTitleActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SetTestUrlActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_ui_activity_set_test_url);

        // Once login is complete the title gets the exchange style plus a right image button that
        // leaves through onLeftTextClick; before login only back and title are shown.
        if (LoginManager.isLoginComplete()) {
            setStyleTitleDark(TitleStyle.BACK_AND_TITLE_EXCHANGE,
                    ContextCompat.getColor(this, R.color.account_ui_pale_grey),
                    "设置地址", true);
            showRightImageButton().setOnClickListener(this::onLeftTextClick);
        } else {
            setStyleTitleDark(TitleStyle.BACK_AND_TITLE,
                    ContextCompat.getColor(this, R.color.account_ui_pale_grey),
                    "设置地址", true);
        }
        setTitleTextColor(ContextCompat.getColor(this, R.color.account_ui_black70));
        setupUrlLists();
    }

    public final void setupUrlLists() {
        final List<String> hostUrlList = Arrays.asList(HostConfig.hosts);
        final List<String> storedTestUrls = PrefsStore.getStringList("test_url_list");
        // A missing stored list becomes a fresh ArrayList so saveTestUrls can append to it.
        final List<String> testUrlList = storedTestUrls == null ? new ArrayList<>() : storedTestUrls;

        final List<String> machineList = new ArrayList<>();
        final List<String> storedTestAccountUrls = PrefsStore.getStringList("test_account_url_list");
        final List<String> testAccountUrlList = storedTestAccountUrls == null ? new ArrayList<>() : storedTestAccountUrls;

        final String testUrl = HostConfig.getCurrentHost();
        // An empty stored account host falls back to the staging address in debug mode and the
        // production address otherwise.
        String testAccountUrl = PrefsStore.prefs.getString("test_account_url", "");
        if (TextUtils.isEmpty(testAccountUrl)) {
            if (Configs.isDebugMode) {
                testAccountUrl = "https://account-staging.vendor.example/";
            } else {
                testAccountUrl = "https://account.vendor.example/";
            }
        }

        // Fixed account hosts are added first, so they take the leading spinner positions,
        // production entries before staging ones.
        machineList.add("https://account.vendor.example/");
        machineList.add(Configs.ID_SERVER_CN_PRODUCT);
        machineList.add(Configs.ID_SERVER_US_PRODUCT);
        machineList.add("https://account-staging.vendor.example/");
        machineList.add(Configs.ID_SERVER_CN_TEST);
        machineList.add(Configs.ID_SERVER_US_TEST);

        bindUrlField(findViewById(R.id.set_business_url), hostUrlList, testUrlList, testUrl);
        bindUrlField(findViewById(R.id.set_account_url), machineList, testAccountUrlList, testAccountUrl);
        findViewById(R.id.set_test_url_commit).setOnClickListener(
                v -> onCommitClicked(hostUrlList, testUrlList, machineList, testAccountUrlList, v));
    }

    public final String normalizeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return "";
        }
        if (!url.endsWith("/"))
            return TextHelpers.concat2(url, "/");
        return url;
    }

    public final void saveTestUrls(
            List<String> hostUrlList,
            List<String> testUrlList,
            List<String> accountUrlList,
            List<String> testAccountUrlList) {
        // Both blocks include the same layout, so each edit box is looked up inside its own
        // container rather than directly by id.
        final EditText txt_business = (EditText) findViewById(R.id.set_business_url).findViewById(R.id.set_test_url_txt);
        final EditText txt_account = (EditText) findViewById(R.id.set_account_url).findViewById(R.id.set_test_url_txt);
        final String testUrl = normalizeUrl(txt_business.getText().toString());
        final String testAccountUrl = normalizeUrl(txt_account.getText().toString());
        // Nothing is saved or cleared unless both hosts are valid; the screen stays open for
        // another try.
        if (TextUtils.isEmpty(testUrl) || TextUtils.isEmpty(testAccountUrl)) {
            CustomToast.makeText(this, "输入的地址为空或错误的地址", Toast.LENGTH_SHORT).show();
            return;
        }
        // Application data is wiped only before login; a logged-in session keeps its data when
        // hosts change.
        if (!LoginManager.isLoginComplete()) {
            TimeUtils.getInstance().cleanApplicationData();
        }

        // A URL joins its recent list only if it is neither a fixed entry nor already saved, so
        // committing the same custom host twice adds it once.
        final boolean exists = hostUrlList.contains(testUrl);
        final boolean existsTest = testUrlList.contains(testUrl);
        final boolean accountExists = accountUrlList.contains(testAccountUrl);
        final boolean existsTestAccount = testAccountUrlList.contains(testAccountUrl);

        if (!exists && !existsTest) testUrlList.add(testUrl);
        if (!accountExists && !existsTestAccount) testAccountUrlList.add(testAccountUrl);

        PrefsStore.prefs.edit().putString("test_url", testUrl).apply();
        // Lists are stored as JSON text through the shared Gson instance, under the same keys
        // setupUrlLists reads.
        PrefsStore.prefs.edit().putString("test_url_list", HttpUtils.getGson().toJson(testUrlList)).apply();

        PrefsStore.prefs.edit().putString("test_account_url", testAccountUrl).apply();
        PrefsStore.prefs.edit().putString("test_account_url_list", HttpUtils.getGson().toJson(testAccountUrlList)).apply();
        // The business host is applied first, so the production check that follows is made with
        // the newly entered host in place; the account host then goes into the production or
        // staging index slot to match.
        HostConfig.setCurrentHost(testUrl);
        if (HostConfig.isProductionHost()) {
            TimeUtils.getInstance().updateCompanionHosts(false);
            Configs.ID_SERVER_INDEX_PRODUCT = testAccountUrl;
        } else {
            TimeUtils.getInstance().updateCompanionHosts(true);
            Configs.ID_SERVER_INDEX_STAGING = testAccountUrl;
        }

        // Network setup is rebuilt only after every host value above has changed, so it starts
        // from the new values.
        LoginManager.initHttpDns(getApplicationContext());
        TimeUtils.getConfigManager().initHttpConfig();
        finish();
        LogKt.logDebugFormatted("SetTestUrlActivity",
                "HOST-BUSINESS:" + testUrl + "\nHOST-ACCOUNT:" + testAccountUrl
        );
    }

    /**
     * Fixed entries come first and recent ones after, in one merged copy; a spinner position is an
     * index into this copy, so URLs added later by saveTestUrls do not appear in it.
     */
    public final void bindUrlField(View container, List<String> list, List<String> recentUrls, String currentValue) {
        final List<String> urlList = new ArrayList<>();
        urlList.addAll(list);
        urlList.addAll(recentUrls);
        final EditText edit_text = container.findViewById(R.id.set_test_url_txt);
        final Spinner spinner = container.findViewById(R.id.set_test_url_txt_spinner);
        final TextView set_test_url_txt_input_http = container.findViewById(R.id.set_test_url_txt_input_http);
        final TextView set_test_url_txt_input_https = container.findViewById(R.id.set_test_url_txt_input_https);
        final TextView set_test_url_txt_input_www = container.findViewById(R.id.set_test_url_txt_input_www);
        final TextView set_test_url_clear = container.findViewById(R.id.set_test_url_clear);
        final TextView set_test_url_txt_input_com = container.findViewById(R.id.set_test_url_txt_input_com);
        final TextView set_test_url_txt_input_cn = container.findViewById(R.id.set_test_url_txt_input_cn);
        final TextView set_test_url_txt_input_dot = container.findViewById(R.id.set_test_url_txt_input_dot);
        final TextView set_test_url_txt_input_separator = container.findViewById(R.id.set_test_url_txt_input_separator);
        edit_text.setText(currentValue);
        bindSpinner(spinner, edit_text, urlList, currentValue);
        // One listener serves every shortcut and the clear button, telling them apart by view id.
        final UrlInputClickListener urlInputClickListener = new UrlInputClickListener(edit_text);
        set_test_url_txt_input_http.setOnClickListener(urlInputClickListener);
        set_test_url_txt_input_https.setOnClickListener(urlInputClickListener);
        set_test_url_txt_input_www.setOnClickListener(urlInputClickListener);
        set_test_url_txt_input_com.setOnClickListener(urlInputClickListener);
        set_test_url_txt_input_cn.setOnClickListener(urlInputClickListener);
        set_test_url_txt_input_dot.setOnClickListener(urlInputClickListener);
        set_test_url_txt_input_separator.setOnClickListener(urlInputClickListener);
        set_test_url_clear.setOnClickListener(urlInputClickListener);
        final View set_test_url_img = container.findViewById(R.id.set_test_url_img);
        set_test_url_img.setOnTouchListener(null);
    }

    /**
     * Picking an entry copies it into the edit box, so the spinner acts as a chooser while the box
     * holds the value that is saved.
     */
    public final void bindSpinner(Spinner spinner, EditText edit_text, List<String> urlList, String currentValue) {
        spinner.setAdapter(new BaseAdapter() {
            @Override
            public String getItem(int position) {
                return urlList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public int getCount() {
                return urlList.size();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows keep their ViewHolder in the tag, so findViewById runs only when a
                // row is first inflated.
                ViewHolder viewHolder;
                if (convertView == null) {
                    viewHolder = new ViewHolder();
                    convertView = View.inflate(SetTestUrlActivity.this, R.layout.account_ui_activity_set_test_url_spinner_item, null);
                    viewHolder.txt_url = (TextView) convertView.findViewById(R.id.activity_set_test_url_spinner_item_txt);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                final String url = getItem(position);
                viewHolder.txt_url.setText(url);
                return convertView;
            }
        });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                edit_text.setText(urlList.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The spinner is preselected only when the current value is in the list; if it equals the
        // third fixed account host, index 2 is selected. A value not in the list gives -1 and no
        // selection is set.
        final int indexOf = urlList.indexOf(currentValue);
        if (indexOf >= 0 && indexOf < urlList.size()) {
            spinner.setSelection(indexOf);
        }
    }

    private void onLeftTextClick(View v) {
        ActivityFlags.flag.set(false);
        finish();
    }

    private void onCommitClicked(List<String> hostUrlList, List<String> testUrlList, List<String> accountUrlList, List<String> testAccountUrlList, View view) {
        saveTestUrls(hostUrlList, testUrlList, accountUrlList, testAccountUrlList);
    }

    public class UrlInputClickListener implements View.OnClickListener {

        public final EditText edit_text;

        public UrlInputClickListener(EditText et) {
            super();
            this.edit_text = et;
        }

        /**
         * Inserts at the selection start, so with a highlighted range the text goes in front of it
         * and the range itself is kept.
         */
        public final void insertText(String insertString) {
            edit_text.getText().insert(edit_text.getSelectionStart(), insertString);
        }

        @Override
        public void onClick(View v) {
            // Ids matching no branch are ignored.
            final int id = v.getId();
            if (id == R.id.set_test_url_clear) {
                edit_text.setText("");
            } else if (id == R.id.set_test_url_txt_input_http) {
                insertText("http://");
            } else if (id == R.id.set_test_url_txt_input_https) {
                insertText("https://");
            } else if (id == R.id.set_test_url_txt_input_www) {
                insertText("www.");
            } else if (id == R.id.set_test_url_txt_input_com) {
                insertText(".com");
            } else if (id == R.id.set_test_url_txt_input_cn) {
                insertText(".cn");
            } else if (id == R.id.set_test_url_txt_input_dot) {
                insertText(".");
            } else if (id == R.id.set_test_url_txt_input_separator) {
                insertText("/");
            }
        }
    }

    public class ViewHolder {
        public TextView txt_url;
    }
}
