/*
 * Shows a list of US states read from a JSON asset and returns the one the user taps to the
 * calling activity. A caller launches it through start with a request code, and onCreate loads the
 * states once with loadStates and hands them to StateListAdapter. Tapping a row stores it in
 * selectedState. The adapter reads that field to place the check mark, and the Next handler puts
 * it into the result intent under EXTRA_STATE. The caller reads that result back with
 * parseStateFromIntent.
 */
package com.normezo.account.ui.areas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.normezo.account.ui.common.BaseTitleOauthActivity;
import com.normezo.kwatchmanager.component.R;
import com.normezo.view.basetitle.BaseTitleActivity;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppUtils;
import kotlin.LazyKt;
import kotlin.text.Charsets;
import unnamed.CommonUtilsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DependencyHolder;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LogKt;
import kotlin.jvm.functions.Function0;
import unnamed.RegionInfo;
import unnamed.TextHelpers;
import unnamed.ToastUtils;
import kotlin.Lazy;

public final class SelectStateActivity extends BaseTitleOauthActivity {
    /**
     * Asset file opened by loadStates. It must hold a JSON object whose states array lists objects
     * with key, value and name fields.
     */
    private static final String ASSET_US_STATES = "us_states.json";
    /**
     * Intent extra key written by the Next click handler and read by parseState, so both sides
     * must keep using this same constant.
     */
    private static final String EXTRA_STATE = "extraState";
    private static final String TAG_LOG = "SelectStateActivity";

    public static final SelectStateActivityCompanion Companion = new SelectStateActivityCompanion(null);
    public final Lazy nextButtonLazy;
    /**
     * Row last tapped in the list, null until the first tap. The adapter compares its key with
     * each row's key to decide which check mark shows, and Next returns it as the result.
     */
    public RegionInfo selectedState;
    public final Lazy listViewLazy;


    /**
     * The lazies defer findViewById until first use, so getListView and getNextButton may only be
     * called after setContentView has run in onCreate.
     */
    public SelectStateActivity() {
        listViewLazy = LazyKt.lazy(new Function0() {
            @Override
            public final ListView invoke() {
                return (ListView) findViewById(R.id.select_area_list_view);
            }
        });
        nextButtonLazy = LazyKt.lazy(new Function0() {
            @Override
            public final TextView invoke() {
                return (TextView) findViewById(R.id.select_area_next);
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.account_ui_activity_select_area_layout);
        setStyleTitleDark(BaseTitleActivity.TitleStyle.BACK_AND_TITLE, ContextCompat.getColor(this, R.color.account_ui_white), getString(R.string.account_ui_account_ccpa_select_state_title), true);
        setTitleTextColor(ContextCompat.getColor(this, R.color.account_ui_black70));
        getNextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Without a network connection only a toast is shown and the screen stays open, so
                // no result is set.
                if (!CommonUtilsKt.isNetworkConnected(SelectStateActivity.this)) {
                    ToastUtils.showToast((Activity) SelectStateActivity.this, getString(R.string.account_ui_no_network_connection));
                    return;
                }
                Intent intent = new Intent();
                // The extra carries whatever selectedState holds at the moment of the tap, and
                // parseState reads it back with getSerializableExtra.
                intent.putExtra(EXTRA_STATE, selectedState);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        ListView view = getListView();
        Intrinsics.checkNotNullExpressionValue(view, "selectAreaListView");
        // States are read from the asset once per onCreate, and the adapter keeps that list for as
        // long as it lives.
        view.setAdapter(new StateListAdapter(loadStates()));
    }

    /**
     * Opens the asset through the application context held by DependencyHolder, reads it as UTF-8
     * JSON and builds one RegionInfo per element of the states array, in file order. A missing
     * states array yields an empty list. Any failure, such as a missing asset, malformed JSON or
     * an element that is not an object, is logged, and the states added before it are still
     * returned: if the third element fails, the list holds the first two.
     */
    public final List<RegionInfo> loadStates() {
        ArrayList<RegionInfo> states = new ArrayList<>();
        try {
            InputStream open = DependencyHolder.INSTANCE.getContext().getAssets().open(ASSET_US_STATES);
            Intrinsics.checkNotNullExpressionValue(open, "appContext.assets.open(ASSET_US_STATES)");
            String readText = AppUtils.readText(new InputStreamReader(open, Charsets.UTF_8));
            JSONArray optJSONArray = new JSONObject(readText).optJSONArray("states");
            if (optJSONArray == null) {
                optJSONArray = new JSONArray();
            }
            int length = optJSONArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jSONObject = optJSONArray.getJSONObject(i);
                // optString returns its default instead of throwing when a field is missing, so an
                // entry with missing fields still becomes a row.
                states.add(new RegionInfo(jSONObject.optString("key"), jSONObject.optString("value"), jSONObject.optString("name")));
            }
        } catch (Exception e) {
            LogKt.logInfoFormatted(TAG_LOG, TextHelpers.appendExceptionMessage(e, TextHelpers.newBuilder("read us states failed: ")));
        }
        return states;
    }

    public final ListView getListView() {
        return (ListView) listViewLazy.getValue();
    }

    public final TextView getNextButton() {
        return (TextView) nextButtonLazy.getValue();
    }

    /**
     * Inner rather than static, so getView and the row click handler can read the activity's
     * selectedState and reach its Next button.
     */
    public final class StateListAdapter extends BaseAdapter {
        public final List<RegionInfo> states;

        public StateListAdapter(List<? extends RegionInfo> states) {
            Intrinsics.checkNotNullParameter(states, "states");
            this.states = (List<RegionInfo>)states;
        }

        public static final List getStates(StateListAdapter adapter) {
            return adapter.states;
        }

        public int getCount() {
            return this.states.size();
        }

        public RegionInfo getItem(int i) {
            return this.states.get(i);
        }

        /**
         * Rows have no stable identity of their own, so the position serves as the id.
         */
        public long getItemId(int i) {
            return (long) i;
        }

        /**
         * Reuses the recycled row when the ListView passes one, and inflates and tags a new
         * StateViewHolder only when it does not. The name, check mark and click handler are set
         * again on every call, because a recycled row may still show another state's data and
         * position.
         */
        public View getView(final int position, View view, ViewGroup parent) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_ui_item_select_area, parent, false);
                view.setTag(new StateViewHolder(view));
            }
            Intrinsics.checkNotNullExpressionValue(view, "rootView");
            Object tag = view.getTag();
            // A view whose tag is not a StateViewHolder is returned without being filled in.
            StateViewHolder holder = tag instanceof StateViewHolder ? (StateViewHolder) tag : null;
            if (holder != null) {
                RegionInfo item = getItem(position);
                holder.getNameView().setText(item.name);
                ImageView checkedView = holder.getCheckedView();
                // Only the currently selected state shows its check mark
                int visibility = !Intrinsics.areEqual(selectedState != null ? selectedState.key : null, item.key) ? 8 : 0;
                // 8 and 0 are View.GONE and View.VISIBLE. Before any tap selectedState is null,
                // and optString never yields null, so no row matches and every check mark is
                // hidden.
                checkedView.setVisibility(visibility);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Tapping a row enables Next, asks the list to redraw so the check mark
                        // can move, and records the state at the position captured when this row
                        // was last bound.
                        SelectStateActivity.getNextButtonFrom(SelectStateActivity.this).setEnabled(true);
                        notifyDataSetChanged();
                        setSelectedStateFrom(SelectStateActivity.this, ((RegionInfo) getStates(StateListAdapter.this).get(position)));
                    }
                });
            }
            return view;
        }
    }

    /**
     * Keeps a row's name and check-mark views, so they are looked up once per inflated row rather
     * than on every bind.
     */
    public static final class StateViewHolder {

        public final TextView nameView;
        public final ImageView checkedView;

        public StateViewHolder(View rootView) {
            Intrinsics.checkNotNullParameter(rootView, "rootView");
            // The row layout must contain item_area and item_checked. If either is missing, the
            // not-null checks throw here.
            View view = rootView.findViewById(R.id.item_area);
            Intrinsics.checkNotNullExpressionValue(view, "rootView.findViewById(R.id.item_area)");
            nameView = (TextView) view;
            View view1 = rootView.findViewById(R.id.item_checked);
            Intrinsics.checkNotNullExpressionValue(view1, "rootView.findViewById(R.id.item_checked)");
            checkedView = (ImageView) view1;
        }

        public final ImageView getCheckedView() {
            return checkedView;
        }

        public final TextView getNameView() {
            return nameView;
        }
    }

    public static final class SelectStateActivityCompanion {

        public SelectStateActivityCompanion() {}

        /**
         * Starts the picker for a result, so the caller receives it in onActivityResult under
         * request code i.
         */
        public final void start(Activity activity, int i) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            activity.startActivityForResult(new Intent(activity, SelectStateActivity.class), i);
        }

        public SelectStateActivityCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns null for a null intent, for an intent without the extra, and for an extra that
         * is not a RegionInfo.
         */
        public final RegionInfo parseState(Intent intent) {
            Serializable serializableExtra = null;
            if (intent != null) {
                serializableExtra = intent.getSerializableExtra(SelectStateActivity.EXTRA_STATE);
            }
            if (serializableExtra instanceof RegionInfo) {
                return (RegionInfo) serializableExtra;
            }
            return null;
        }
    }

    public static final void start(Activity activity, int i) {
        Companion.start(activity, i);
    }

    public static final RegionInfo parseStateFromIntent(Intent intent) {
        return Companion.parseState(intent);
    }

    /**
     * These static accessors let the adapter's inner click handler reach the activity's
     * selectedState and Next button.
     */
    public static final void setSelectedStateFrom(SelectStateActivity activity, RegionInfo regionInfo) {
        activity.selectedState = regionInfo;
    }

    public static final RegionInfo getSelectedStateFrom(SelectStateActivity activity) {
        return activity.selectedState;
    }

    public static final TextView getNextButtonFrom(SelectStateActivity activity) {
        return activity.getNextButton();
    }

}
