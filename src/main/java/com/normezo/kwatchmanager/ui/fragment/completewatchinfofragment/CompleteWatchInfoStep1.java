/*
 * Shows a grid of relation choices for a watch and reports the user's pick to a
 * WatchRelationInfoListener. Tapping any item but the last sends that item's relation string with
 * type 0. Tapping the last item opens a dialog where the user types a custom relation, which is
 * sent with type 1 on confirm. The listener must be registered through
 * setWatchRelationInfoListener before any tap, because the click handlers call it directly. The
 * relation field is shared inside the dialog: its text watcher keeps the field equal to the
 * trimmed input, and the confirm button sends whatever the field holds.
 */
package com.normezo.kwatchmanager.ui.fragment.completewatchinfofragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseFragment;
import com.normezo.kwatchmanager.bean.WatchRelationInfo;
import com.normezo.kwatchmanager.ui.adapter.WatchRelationAdapter;
import com.normezo.kwatchmanager.ui.dialog.CustomDialog;

public class CompleteWatchInfoStep1 extends BaseFragment {

    /**
     * Receives every chosen relation; it is read at click time, so it has to be set before the
     * grid is used.
     */
    private WatchRelationInfoListener listener;

    @BindView(R.id.watch_relation_list)
    public GridView mWatchRelationList;

    /**
     * Last trimmed text of the custom relation dialog, written when the dialog opens and on each
     * edit, and read by its confirm button.
     */
    public String relation;



    @Override
    public int getTabImageId() {
        return 0;
    }

    @Override
    public int getTabTextId() {
        return 0;
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment's container attaches the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_complete_watch_info_step1, container, false);
        // Fills the @BindView field so mWatchRelationList refers to the grid in this layout.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Looks the grid up again in the inflated view and overwrites the bound field with it
        // before the adapter is attached.
        mWatchRelationList = (GridView) view.findViewById(R.id.watch_relation_list);
        final WatchRelationAdapter watchRelationAdapter = new WatchRelationAdapter(getActivity());
        mWatchRelationList.setAdapter(watchRelationAdapter);
        mWatchRelationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // updataList receives the tapped position before the branch below, so it runs for
                // the custom entry as well as for the preset ones.
                watchRelationAdapter.updataList( pos);
                // the last item opens the custom relation dialog
                if (pos == watchRelationAdapter.getCount() - 1) {
                    showCustomizeRelationDialog();
                } else {
                    // Example: with 5 items, positions 0 to 3 cast their item to WatchRelationInfo
                    // and send its relation with type 0, while position 4 went to the dialog
                    // above.
                    WatchRelationInfo o = (WatchRelationInfo) watchRelationAdapter.getItem(pos);
                    listener.relationInfoCallBack(o.relation, 0);
                }
            }
        });
    }

    /**
     * The custom relation dialog currently built; kept so that reopening can dismiss the old one
     * first.
     */
    private CustomDialog relationDialog;

    private void showCustomizeRelationDialog() {
        // Dismissing and clearing the previous dialog keeps at most one open, and makes the
        // confirm handler's reference point at the dialog being shown.
        if (relationDialog != null) {
            relationDialog.dismiss();
            relationDialog = null;
        }
        View view = View.inflate(getContext(), R.layout.relation_dialog_layout, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final EditText editText = (EditText) view.findViewById(R.id.relation_edit);

        final ImageView deleteIcon = (ImageView) view.findViewById(R.id.delete_icon);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher below, which hides this icon again and
                // disables confirm.
                editText.setText("");
                editText.requestFocusFromTouch();
            }
        });
        relationDialog = new CustomDialog.Builder(getContext())
                .setTitle(R.string.customize_relation)
                .setCustomView(view)
                .setNegativeButton(R.string.hollywood_cancel, null)
                .setPositiveButton(R.string.sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A disabled view gets no clicks, so this only runs while the trimmed text
                        // is non-empty, and relation holds that text.
                        relationDialog.dismiss();
                        listener.relationInfoCallBack(relation, 1);
                    }
                })
                .build();
        // The right button is fetched after build so the watcher can enable or disable the
        // dialog's actual confirm button.
        final TextView rightBut = relationDialog.getRightButView();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means "  aunt " is sent as "aunt", while input made only of spaces
                // gives length 0 and keeps confirm disabled.
                relation = editText.getText().toString().trim();
                if (relation.length() > 0) {
                    deleteIcon.setVisibility(View.VISIBLE);
                    rightBut.setEnabled(true);
                } else {
                    deleteIcon.setVisibility(View.GONE);
                    rightBut.setEnabled(false);
                }
            }
        });
        // The watcher fires only on later edits, so the starting state is set once here; with no
        // text the icon hides and confirm starts disabled.
        relation = editText.getText().toString().trim();
        if (relation.length() > 0) {
            deleteIcon.setVisibility(View.VISIBLE);
            rightBut.setEnabled(true);
        } else {
            deleteIcon.setVisibility(View.GONE);
            rightBut.setEnabled(false);
        }
        relationDialog.show();
    }

    public void setWatchRelationInfoListener(WatchRelationInfoListener listener) {
        this.listener = listener;
    }

    /**
     * type is 0 for a preset grid item and 1 for text typed in the custom dialog.
     */
    public interface WatchRelationInfoListener {
        void relationInfoCallBack(String text, int type);
    }
}
