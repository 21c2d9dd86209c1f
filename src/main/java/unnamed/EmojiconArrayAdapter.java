/*
 * Adapts an array or list of emojicons to list rows. Each row is inflated from the emojicon item
 * layout once, and its text view is cached in a ViewHolder tag. A recycled row only gets new text.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import io.github.rockerhieu.emojicon.EmojiconTextView;
import io.github.rockerhieu.emojicon.R;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.util.List;

public class EmojiconArrayAdapter extends ArrayAdapter<Emojicon> {

	
	/**
	 * Read only when a row is first inflated, so a later change leaves rows that already exist as
	 * they were.
	 */
	public boolean useSystemDefault = false;

	public EmojiconArrayAdapter(Context context, Emojicon[] data, boolean useSystemDefault) {
		super(context, R.layout.emojicon_item, data);
		this.useSystemDefault = useSystemDefault;
	}

	public EmojiconArrayAdapter(Context context, List<Emojicon> data, boolean useSystemDefault) {
		super(context, R.layout.emojicon_item, data);
		this.useSystemDefault = useSystemDefault;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.emojicon_item, null);
			ViewHolder holder = new ViewHolder();
			holder.emojiconText = (EmojiconTextView) convertView.findViewById(R.id.emojicon_icon);
			// Applied here only, so a recycled row keeps the flag it was built with.
			holder.emojiconText.setUseSystemDefault(useSystemDefault);
			convertView.setTag(holder);
		}
		Emojicon emoji = getItem(position);
		// A recycled convertView already carries the holder set when it was inflated.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.emojiconText.setText(emoji.c);
		return convertView;
	}

	public static class ViewHolder {
		public EmojiconTextView emojiconText;
	}
}
