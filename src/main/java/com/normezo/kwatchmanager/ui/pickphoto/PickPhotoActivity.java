package com.normezo.kwatchmanager.ui.pickphoto;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.utils.GlideUtil;
import com.normezo.kwatchmanager.utils.MediaStoreHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's photos, newest first. Tapping one hands its path back (result 123, "photo_path").
 */
public class PickPhotoActivity extends ThemedActivity {

    public static final int RESULT_PHOTO = 123;
    public static final String PHOTO_PATH = "photo_path";

    protected GridView pick_photo_grid;
    private final List<VideoOrPhotoBean> photos = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setMinimumHeight(parent.getWidth() / 4);
            GlideUtil.show(view, photos.get(position).getPath());
            return view;
        }
    };

    protected void afterViews() {
        pick_photo_grid.setAdapter(adapter);
        pick_photo_grid.setOnItemClickListener((parent, view, position, id) -> pick(photos.get(position).getPath()));
        MediaStoreHelper.getPhotoDirs(this, list -> {
            photos.clear();
            photos.addAll(list);
            adapter.notifyDataSetChanged();
        }, false);
    }

    private void pick(String path) {
        Intent data = new Intent();
        data.putExtra(PHOTO_PATH, path);
        setResult(RESULT_PHOTO, data);
        finish();
    }
}
