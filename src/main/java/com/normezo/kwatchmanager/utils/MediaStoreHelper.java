/*
 * Collects local images, and optionally videos, from MediaStore into VideoOrPhotoBean lists.
 * getPhotoDirs starts a loader whose callbacks receive an image cursor from PhotoDirectoryLoader.
 * onLoadFinished turns its rows into beans and drops small files and repeated paths. When videos
 * are wanted, it appends the result of getVideoList and sorts everything newest first. The
 * finished list goes to PhotosResultCallback at most once per callbacks object.
 */
package com.normezo.kwatchmanager.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.normezo.kwatchmanager.ui.pickphoto.VideoOrPhotoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MediaStoreHelper {
    public static void getPhotoDirs(FragmentActivity activity, PhotosResultCallback callback, boolean pickVideo) {
        // initLoader with id 0 reuses an existing loader of that id for this activity instead of
        // creating a new one.
        activity.getSupportLoaderManager().initLoader(0, null, new PhotoDirLoaderCallbacks(activity, callback, pickVideo));
    }

    /**
     * Queries every external video row, then runs a second query per video for thumbnails with a
     * matching video_id; the first thumbnail row found, if any, becomes thumbPath. Videos come
     * back in the provider's order, unsorted.
     */
    public static List<VideoOrPhotoBean> getVideoList(Context context) {
        List<VideoOrPhotoBean> videoList = new ArrayList<>();
        String[] thumbColumns = {MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID};
        String[] mediaColumns = {
                MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.VideoColumns.DURATION, MediaStore.Video.Media.DATE_MODIFIED};
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                mediaColumns, null, null, null);
        if (cursor == null) {
            return videoList;
        }
        if (cursor.moveToFirst()) {
            do {
                VideoOrPhotoBean video = new VideoOrPhotoBean();
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                Cursor thumbCursor = context.getContentResolver().query(
                        MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                        thumbColumns,
                        "video_id=" + id,
                        null,
                        null
                );

                if (thumbCursor.moveToFirst()) {
                    video.setThumbPath(thumbCursor
                            .getString(thumbCursor
                                    .getColumnIndex(MediaStore.Video.Thumbnails.DATA)));
                }
                thumbCursor.close();
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION));
                // DATE_MODIFIED is in seconds, the same unit as the images' DATE_ADDED, so both
                // can be sorted together.
                long date = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATE_MODIFIED));

                video.setPath(path);
                video.setDuration(duration);
                video.setDate(date);
                videoList.add(video);

            } while (cursor.moveToNext());

            cursor.close();
        }

        return videoList;
    }

    public static class PhotoDirLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
        private Context context;
        private PhotosResultCallback resultCallback;
        /**
         * Set by the first onLoadFinished; any later delivery, such as after the loader reloads,
         * is ignored.
         */
        private boolean called;
        private boolean pick_video;

        public PhotoDirLoaderCallbacks(Context context, PhotosResultCallback resultCallback, boolean pickVideo) {
            this.context = context;
            this.resultCallback = resultCallback;
            this.pick_video = pickVideo;
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
            return new PhotoDirectoryLoader(context, false);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            if (called) {
                return;
            }
            called = true;

            if (cursor == null) {
                return;
            }
            ArrayList<VideoOrPhotoBean> dirPhotos = new ArrayList<>();
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                long size = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
                long date = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED));
                if (size < 1024) {
                    continue;
                }

                // Each new path is compared with every bean kept so far, so a path listed twice in
                // the cursor appears once, with the first row's date.
                boolean contains = false;
                for (VideoOrPhotoBean video : dirPhotos) {
                    if (video.getPath().equals(path)) {
                        contains = true;
                        break;
                    }
                }

                if (!contains) {
                    VideoOrPhotoBean videoOrPhotoBean = new VideoOrPhotoBean();
                    videoOrPhotoBean.setPath(path);
                    videoOrPhotoBean.setDate(date);
                    dirPhotos.add(videoOrPhotoBean);
                }
            }

            if (pick_video) {
                // Videos are appended without the size or duplicate checks applied to images.
                dirPhotos.addAll(getVideoList(context));
                //排序
                Collections.sort(dirPhotos, new Comparator<VideoOrPhotoBean>() {
                    @Override
                    public int compare(VideoOrPhotoBean photo1, VideoOrPhotoBean photo2) {
                        long time1 = photo1.getDate();
                        long time2 = photo2.getDate();
                        if (time1 > time2){
                            return -1;
                        }

                        if (time1 < time2){
                            return 1;
                        }

                        return 0;
                    }
                });
            }


            // With a null callback the list is dropped, and since called is already true it is
            // never delivered later.
            if (resultCallback != null) {
                resultCallback.onResultCallback(dirPhotos);
            }

        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    }

    public interface PhotosResultCallback {
        void onResultCallback(ArrayList<VideoOrPhotoBean> photos);
    }
}
