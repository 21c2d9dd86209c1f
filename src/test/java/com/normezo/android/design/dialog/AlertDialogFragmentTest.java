package com.normezo.android.design.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.normezo.kwatchmanager.component.R;
import com.normezo.widget.share.ShareConfig;
import com.normezo.widget.share.ShareLongDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import unnamed.ItemCallback;
import unnamed.LongShareListener;
import unnamed.ShareContent;
import unnamed.ShareManager;

/**
 * The shared alert dialog shows its message and buttons as a full-width bottom dialog, and a
 * button reaches its listener and closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlertDialogFragmentTest {

    @Test
    public void positiveButtonReachesItsListenerAndCloses() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        int[] clicked = {0};
        AlertDialogFragment dialog = new AlertDialogFragment.Builder(activity)
                .setTitle("Unbind")
                .setMessage("Unbind this watch?")
                .setPositiveButton("OK", (d, which) -> clicked[0] = which)
                .setNegativeButton("Cancel", null)
                .showDialog(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        View panel = dialog.getView();
        assertEquals("Unbind this watch?", ((TextView) panel.findViewById(R.id.dialog_message)).getText().toString());
        TextView positive = panel.findViewById(R.id.dialog_positive_button);
        assertEquals("OK", positive.getText().toString());
        assertEquals("Cancel", ((TextView) panel.findViewById(R.id.dialog_negative_button)).getText().toString());

        // The shared dialogs sit at the bottom of the screen, full width.
        WindowManager.LayoutParams window = dialog.getDialog().getWindow().getAttributes();
        assertEquals(Gravity.BOTTOM, window.gravity);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, window.width);

        positive.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked[0]);
        assertFalse(dialog.isAdded());
    }

    /** The long-image share dialog opens with the content's image on its short and its long page, and saves that image. */
    @Test
    public void longShareDialogShowsAndSavesTheContentsImage() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShareLongDialog dialog = new ShareLongDialog();
        showWithImage(activity, dialog);

        ViewPager pages = dialog.getView().findViewById(R.id.share_long_viewpage);
        assertEquals(2, pages.getChildCount());
        assertTrue(((SubsamplingScaleImageView) pages.getChildAt(0)).hasImage());
        assertTrue(((SubsamplingScaleImageView) pages.getChildAt(1)).hasImage());

        // The last share target saves the image into the app's pictures.
        clickSaveTarget(dialog);
        assertTrue(new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share.png").exists());
    }

    /** The caller of the long-image share dialog hears the page shown, the saved image and the close. */
    @Test
    public void longShareDialogTellsItsCallerThePageTheSaveAndTheClose() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StringBuilder heard = new StringBuilder();
        ShareLongDialog dialog = new ShareLongDialog();
        dialog.closeListener = new LongShareListener() {
            @Override public void onShortPageShown() { heard.append("short "); }
            @Override public void onLongPageShown() { heard.append("long "); }
            @Override public void onClose() { heard.append("close"); }
        };
        dialog.shareCallback = new ItemCallback() {
            @Override public ShareContent getItemView(int index) { return null; }
            @Override public void onItemSelected(int index) {}
            @Override public void onItemRemoved(int index) { heard.append("shared ").append(index).append(' '); }
            @Override public void onItemRenamed(int index, String name) { heard.append("failed ").append(index).append(' '); }
        };
        showWithImage(activity, dialog);

        ViewPager pages = dialog.getView().findViewById(R.id.share_long_viewpage);
        pages.setCurrentItem(1);
        pages.setCurrentItem(0);
        clickSaveTarget(dialog);
        dialog.getView().findViewById(R.id.close_long_dg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("long short shared " + ShareManager.TYPE_SAVE + " close", heard.toString());
        assertFalse(dialog.isAdded());
    }

    /** Shows the dialog for a 360 x 1200 image "share.png". */
    private static void showWithImage(AppCompatActivity activity, ShareLongDialog dialog) throws Exception {
        File image = new File(activity.getCacheDir(), "share.png");
        try (OutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(360, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShareContent content = new ShareContent();
        content.imagePath = image.getAbsolutePath();
        Bundle args = new Bundle();
        args.putParcelable("SHARE_CONFIG", new ShareConfig());
        args.putSerializable("SHARE_CONTENT", content);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "share_long");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the last share target, the one that saves the image. */
    private static void clickSaveTarget(ShareLongDialog dialog) {
        RecyclerView targets = dialog.getView().findViewById(R.id.recycler);
        int save = targets.getAdapter().getItemCount() - 1;
        targets.scrollToPosition(save);
        targets.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        targets.layout(0, 0, 1080, targets.getMeasuredHeight());
        targets.findViewHolderForAdapterPosition(save).itemView.performClick();
    }
}
