/*
 * Shows one page of custom emojis in an eight-column grid and forwards a tapped emoji to the host
 * activity's view delegate. The emoji set is one static list, filled once when the class loads and
 * shared by every instance. Each page takes a slice of 44 entries chosen by a 1-based page index,
 * which newInstance stores in the arguments. onAttach picks up the listener, and onViewCreated
 * slices the list into a CusTomEmojiconAdapter and registers this fragment for clicks. onDetach
 * drops the listener, so taps after that are ignored.
 */
package com.normezo.kwatchmanager.ui.im;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.base.ViewDelegate;
import com.normezo.kwatchmanager.bean.CustomEmojiBean;

import java.util.ArrayList;

import unnamed.TextHelpers;

public class CustomEmojiFragment extends Fragment implements AdapterView.OnItemClickListener
{
    /**
     * Key for the page index in both the arguments and the saved state.
     */
    private static final String			ARG_EMOJICONS				= "emojicons";

    /**
     * Null when the host's delegate does not implement the interface, or after onDetach; clicks
     * are then dropped.
     */
    private OnCustomEmojiconClickedListener	mOnEmojiconClickedListener;

    /**
     * Static, so it is shared by all instances and filled only once per process by the block
     * below; its order is the order that onViewCreated slices into pages.
     */
    public static ArrayList<CustomEmojiBean> customEmojiList = new ArrayList<>();

    static{
        // Each call hands TextHelpers.addCustomEmoji a drawable, a matching string resource and
        // the shared list; an entry registered past the 44th would fall on page 2.
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_01, R.string.custom_emoji_01, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_02, R.string.custom_emoji_02, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_03, R.string.custom_emoji_03, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_04, R.string.custom_emoji_04, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_05, R.string.custom_emoji_05, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_06, R.string.custom_emoji_06, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_07, R.string.custom_emoji_07, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_08, R.string.custom_emoji_08, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_09, R.string.custom_emoji_09, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_10, R.string.custom_emoji_10, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_11, R.string.custom_emoji_11, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_12, R.string.custom_emoji_12, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_13, R.string.custom_emoji_13, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_14, R.string.custom_emoji_14, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_15, R.string.custom_emoji_15, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_16, R.string.custom_emoji_16, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_17, R.string.custom_emoji_17, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_18, R.string.custom_emoji_18, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_19, R.string.custom_emoji_19, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_20, R.string.custom_emoji_20, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_21, R.string.custom_emoji_21, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_22, R.string.custom_emoji_22, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_23, R.string.custom_emoji_23, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_24, R.string.custom_emoji_24, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_25, R.string.custom_emoji_25, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_26, R.string.custom_emoji_26, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_27, R.string.custom_emoji_27, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_28, R.string.custom_emoji_28, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_29, R.string.custom_emoji_29, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_30, R.string.custom_emoji_30, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_31, R.string.custom_emoji_31, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_32, R.string.custom_emoji_32, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_33, R.string.custom_emoji_33, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_34, R.string.custom_emoji_34, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_35, R.string.custom_emoji_35, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_36, R.string.custom_emoji_36, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_37, R.string.custom_emoji_37, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_38, R.string.custom_emoji_38, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_39, R.string.custom_emoji_39, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_40, R.string.custom_emoji_40, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_41, R.string.custom_emoji_41, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_42, R.string.custom_emoji_42, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_43, R.string.custom_emoji_43, customEmojiList);
        TextHelpers.addCustomEmoji(R.drawable.custom_emoji_44, R.string.custom_emoji_44, customEmojiList);
    }

    private int mPageIndex;

    /**
     * Must be used to create the fragment, because onViewCreated reads the page from
     * getArguments() and would fail on a fragment made without arguments.
     */
    public static CustomEmojiFragment newInstance(int pageIndex)
    {
        CustomEmojiFragment fragment = new CustomEmojiFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_EMOJICONS, pageIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The host must be a BaseActivity, or the cast throws; the listener is its view delegate,
        // not the activity itself.
        ViewDelegate delegate = ((BaseActivity) context).getViewDelegate();
        if (delegate instanceof OnCustomEmojiconClickedListener)
        {
            mOnEmojiconClickedListener = (OnCustomEmojiconClickedListener) delegate;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_emoji, container, false);
    }

    @Override
    public void onDetach()
    {
        mOnEmojiconClickedListener = null;
        super.onDetach();
    }

    public interface OnCustomEmojiconClickedListener
    {
        void onCustomEmojiconClicked(CustomEmojiBean emojicon);
    }

    /**
     * Page size: page p holds list indices from (p-1)*44 up to but not including p*44.
     */
    private final int maxEmojiCount = 44;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (mOnEmojiconClickedListener != null)
        {
            // getItemAtPosition yields the adapter's bean for the tapped cell; a null item is
            // skipped.
            final Object item = parent.getItemAtPosition(position);
            if (item != null)
            {
                mOnEmojiconClickedListener.onCustomEmojiconClicked((CustomEmojiBean) item);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The page index is saved under the same key used in the arguments.
        outState.putInt(ARG_EMOJICONS, mPageIndex);
    }

    /**
     * Per-instance page slice handed to the adapter; it is cleared before refilling so that a
     * recreated view does not show entries twice.
     */
    public ArrayList<CustomEmojiBean> arrayList = new ArrayList<>();
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        GridView gridView = (GridView) view.findViewById(R.id.gridview);
        // With eight columns, a full 44-emoji page fills five rows plus four cells of a sixth.
        gridView.setNumColumns(8);
        Bundle arguments = getArguments();
        mPageIndex = arguments.getInt(ARG_EMOJICONS);
        arrayList.clear();
        // pages are 1-based; collect the emojis belonging to this page
        for (int i=0;i<customEmojiList.size(); i++)
        {
            // Example: page 1 takes indices 0 to 43, which is all 44 registered emojis; page 2
            // would start at 44 and stays empty with the current list, as does page 0.
            if(i>= (mPageIndex-1)* maxEmojiCount  && i< mPageIndex* maxEmojiCount)
            {
                arrayList.add(customEmojiList.get(i));

            }
        }
        // This fragment is its own click listener, so taps reach onItemClick.
        gridView.setAdapter(new CusTomEmojiconAdapter(view.getContext(), arrayList, mPageIndex));
        gridView.setOnItemClickListener(this);
    }
}
