/*
 * Shows one page of standard emojis from EmojiData.DATA in a grid and reports taps to the host
 * activity's view delegate. Pages are 0-based and hold 20 emojis each, followed by a delete cell
 * at position 20 that is reported as a null emojicon. The page index and the system-default flag
 * travel in the arguments; the flag is only passed on to EmojiconAdapter.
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
import com.normezo.kwatchmanager.entities.EmojiData;

import io.github.rockerhieu.emojicon.emoji.Emojicon;

public class EmojiFragment extends Fragment implements AdapterView.OnItemClickListener
{
	private static final String	ARG_EMOJICONS				= "emojicons";
	private static final String	ARG_USE_SYSTEM_DEFAULTS		= "useSystemDefaults";

	private OnEmojiconClickedListener	mOnEmojiconClickedListener;
	private boolean						mUseSystemDefault	= false;
	private int							mPageIndex;

	public static EmojiFragment newInstance(int pageIndex, boolean useSystemDefault)
	{
		EmojiFragment fragment = new EmojiFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_EMOJICONS, pageIndex);
		args.putBoolean(ARG_USE_SYSTEM_DEFAULTS, useSystemDefault);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// The host must be a BaseActivity; when its delegate does not implement
		// OnEmojiconClickedListener, taps do nothing.
		ViewDelegate delegate = ((BaseActivity) context).getViewDelegate();
		if (delegate instanceof OnEmojiconClickedListener)
		{
			mOnEmojiconClickedListener = (OnEmojiconClickedListener) delegate;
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

	public interface OnEmojiconClickedListener
	{
		void onEmojiconClicked(Emojicon emojicon);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if (mOnEmojiconClickedListener != null)
		{
			// the last cell of a page is the delete key
			if (position == 20)
			{
				// A null argument tells the listener to delete, so every listener must accept
				// null.
				mOnEmojiconClickedListener.onEmojiconClicked(null);
			}
			else
			{
				// Unfilled cells on a short last page hold null and are skipped.
				final Object item = parent.getItemAtPosition(position);
				if (item != null)
				{
					mOnEmojiconClickedListener.onEmojiconClicked((Emojicon) item);
				}
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putInt(ARG_EMOJICONS, mPageIndex);
		outState.putBoolean(ARG_USE_SYSTEM_DEFAULTS, mUseSystemDefault);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		GridView gridView = (GridView) view.findViewById(R.id.gridview);
		Bundle arguments = getArguments();
		mPageIndex = arguments.getInt(ARG_EMOJICONS);
		mUseSystemDefault = arguments.getBoolean(ARG_USE_SYSTEM_DEFAULTS);
		// 20 emojis per page plus one empty slot for the delete key
		Emojicon[] data = new Emojicon[21];
		Emojicon[] rawData = EmojiData.DATA;
		// Example: with 45 entries, page 2 copies min(20, 45 - 40) = 5 emojis and leaves cells 5
		// to 20 null; a page past the end makes count negative and System.arraycopy throws.
		int count = Math.min(20, rawData.length - mPageIndex * 20);
		System.arraycopy(rawData, mPageIndex * 20, data, 0, count);
		gridView.setAdapter(new EmojiconAdapter(view.getContext(), data, mUseSystemDefault));
		gridView.setOnItemClickListener(this);
	}
}
