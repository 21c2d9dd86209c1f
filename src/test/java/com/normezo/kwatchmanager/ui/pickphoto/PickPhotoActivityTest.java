package com.normezo.kwatchmanager.ui.pickphoto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import com.normezo.kwatchmanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Picking a photo for the chat: the phone's photos in a grid, the one tapped handed back by its path. */
@RunWith(RobolectricTestRunner.class)
public class PickPhotoActivityTest {

    /** The phone's media store with one photo and one too small to offer. */
    public static class Photos extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_ADDED});
            cursor.addRow(new Object[]{1, "/sdcard/DCIM/park.jpg", 204800, 1700000000});
            cursor.addRow(new Object[]{2, "/sdcard/DCIM/icon.png", 512, 1700000100});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void handsBackThePathOfThePhotoTapped() throws Exception {
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        PickPhotoActivity_ pick = Robolectric.buildActivity(PickPhotoActivity_.class).setup().get();
        GridView grid = pick.findViewById(R.id.pick_photo_grid);
        for (int i = 0; i < 100 && grid.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, grid.getAdapter().getCount());

        grid.performItemClick(null, 0, 0);
        ShadowActivity shadow = shadowOf(pick);
        assertEquals(PickPhotoActivity.RESULT_PHOTO, shadow.getResultCode());
        assertEquals("/sdcard/DCIM/park.jpg", shadow.getResultIntent().getStringExtra(PickPhotoActivity.PHOTO_PATH));
    }
}
