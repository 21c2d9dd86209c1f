package com.normezo.kwatchmanager.ui.im;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import io.github.rockerhieu.emojicon.emoji.Emojicon;

/**
 * One page of emoji in a grid; an empty cell stays blank.
 */
public class EmojiconAdapter extends ArrayAdapter<Emojicon> {

    public EmojiconAdapter(Context context, Emojicon[] data, boolean useSystemDefault) {
        super(context, 0, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(24);
        Emojicon emojicon = getItem(position);
        view.setText(emojicon == null ? "" : emojicon.getEmoji());
        return view;
    }
}
