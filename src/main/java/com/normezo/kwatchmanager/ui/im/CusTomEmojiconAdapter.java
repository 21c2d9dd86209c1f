/*
 * Fills a grid cell for each CustomEmojiBean. It inflates item_custom_emoji only when no recycled
 * view is offered, and caches the cell's child views in a ViewHolder stored as the view's tag.
 */
package com.normezo.kwatchmanager.ui.im;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.bean.CustomEmojiBean;

import java.util.ArrayList;

public class CusTomEmojiconAdapter extends ArrayAdapter<CustomEmojiBean>
{

	public Context context;


	public static class ViewHolder
	{
		public ImageView	icon;
		public TextView		text;

	}

	public int mPageIndex;

	public CusTomEmojiconAdapter(Context context, ArrayList<CustomEmojiBean> itemList,int pageIndex) {
		super(context, R.layout.item_custom_emoji, itemList);
		mPageIndex = pageIndex;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		// A recycled view already carries its ViewHolder tag, so lookups by id happen once per
		// view rather than on every bind.
		if (convertView == null)
		{
			convertView = View.inflate(getContext(), R.layout.item_custom_emoji, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.custom_emoji_icon);
			holder.text = (TextView)convertView.findViewById(R.id.custom_emoji_text);
			convertView.setTag(holder);

		}else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		CustomEmojiBean customEmojiBean = getItem(position);
		// Only the icon is bound, from the bean's drawable resource id.
		holder.icon.setImageResource(customEmojiBean.imageResourseId);
		return convertView;
	}
}
