/*
 * Shows the share targets from ShareManager.getShareItems(1) in a labelled GridView, minus the
 * first item of type 14, and starts a share when one is tapped. onAttach builds the manager, the
 * filtered list and GridAdapter, so onCreateView only inflates the layout and attaches the adapter
 * and ItemClickListener. The sharing flag makes the listener act on a single tap: the first
 * handled tap sets it, and nothing in this class sets it back to false.
 */
package com.normezo.widget.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.normezo.kwatchmanager.component.R;

import java.util.List;

import unnamed.ShareItem;
import unnamed.ShareManager;
import unnamed.ShareItemListener;

public class ShareSportFragment extends Fragment {

	public boolean sharing = false;
	/**
	 * White is the default and counts as "not set"; only another color is applied to the container
	 * view.
	 */
	public int backgroundColor = Color.WHITE;
	public View.OnClickListener clickListener;
	public ShareItemListener shareListener;
	public ShareManager.ShareCallback shareCallback;
	public ShareManager shareManager;
	public List<ShareItem> shareItems;
	public ShareItem selectedItem;
	public View containerView;
	public GridAdapter adapter;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		Bundle bundle = getArguments();

		if (bundle != null) {
			bundle.getBoolean("share_type", false);
		}
		shareManager = new ShareManager(getActivity());
		shareItems = shareManager.getShareItems(1);
		// Only the first type 14 item is removed. The break is required because continuing a
		// for-each loop after removing from the list risks a ConcurrentModificationException on
		// the next iteration.
		for (ShareItem shareItem : shareItems) {
			if (shareItem.type == 14) {
				shareItems.remove(shareItem);
				break;
			}
		}
		adapter = new GridAdapter(shareItems);
		// The callback is copied at attach time, so shareCallback must be assigned before onAttach
		// to take effect.
		shareManager.callback = shareCallback;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.share_run_sport_layout, null);
		rootView.getContext();
		containerView = rootView.findViewById(R.id.container_layout);
		if (backgroundColor != Color.WHITE) {
			containerView.setBackgroundColor(backgroundColor);
		}
		GridView shareListView = rootView.findViewById(R.id.share_list);
		shareListView.setAdapter(adapter);
		shareListView.setOnItemClickListener(new ItemClickListener());
		return rootView;
	}

	public final class GridAdapter extends BaseAdapter {
		public List<ShareItem> items = null;

		public GridAdapter(List<ShareItem> items) {
			this.items = items;
		}

		@Override
		public ShareItem getItem(int position) {
			return items.get(position);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when one is given. Label, icon, alpha and enabled state are
			// all reset below, so nothing from the previous item stays.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.view_share_dialog_item, null);
			}

			TextView label = convertView.findViewById(R.id.label);
			ImageView icon = convertView.findViewById(R.id.icon);

			ShareItem item = getItem(position);
			label.setText(item.label);
			icon.setBackgroundResource(item.iconRes);
			// Uninstalled targets are shown at 40% opacity and disabled.
			icon.setAlpha(item.installed ? 1.0F : 0.4F);
			icon.setEnabled(item.installed);

			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
	}

	public class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Returns at once while sharing is true, before clickListener or the share call, so
			// every tap after the first handled one reaches nothing.
			if (isSharing()) {
				return;
			}
			if (clickListener != null) {
				clickListener.onClick(view);
			}
			setSharing(true);
			selectedItem = shareItems.get(position);
			// Unlike SharePanel, this passes 20 as the second argument and reports an uninstalled
			// target through showTips instead of a toast. Save-local and mifit_circle items get no
			// tip.
			shareManager.share(selectedItem.type, 20);
			if (selectedItem.iconRes != R.drawable.share_savelocal && selectedItem.iconRes != R.drawable.share_mifit_circle) {
				if (shareItems.get(position).installed) {
					shareManager.showTips(R.string.share_prepare_tips);
				} else {
					shareManager.showTips(R.string.share_uninstall_client);
				}
			}
			// shareListener hears the type whether or not the target is installed.
			if (shareListener != null) {
				shareListener.onValue(selectedItem.type);
			}
		}
	}

	private boolean isSharing() {
		return sharing;
	}

	public void setOnClickListener(View.OnClickListener listener) {
		clickListener = listener;
	}

	private void setSharing(boolean sharing) {
		this.sharing = sharing;
	}

}
