// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which no registry serves: the members the app calls.
package com.chad.library.adapter.base;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A holder that finds and keeps its row's views by id. Besides the usual names some callers use
 * short ones: b is getView, c setImageDrawable, d setImageResource, e setText, f setGone.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public BaseViewHolder setGone(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public <T extends View> T b(int viewId) {
        return getView(viewId);
    }

    public BaseViewHolder c(int viewId, Drawable drawable) {
        return setImageDrawable(viewId, drawable);
    }

    public BaseViewHolder d(int viewId, int imageResId) {
        return setImageResource(viewId, imageResId);
    }

    public BaseViewHolder e(int viewId, CharSequence value) {
        return setText(viewId, value);
    }

    public BaseViewHolder f(int viewId, boolean visible) {
        return setGone(viewId, visible);
    }
}
