/*
 * Shows a full-height share dialog that previews one image on two swipeable pages, a fixed short
 * view and a zoomable long view, under two tabs, with a horizontal row of share targets below.
 * onCreate reads a Parcelable ShareConfig and a Serializable ShareContent from the arguments,
 * builds the ShareManager, and only then builds the content view, which needs both. A tap checks
 * network and install state, then shares the dialog's own content at once on the main thread, with
 * no content callback or worker thread. ShareManager results go to shareCallback, while page
 * switches and closing go to closeListener.
 */
package com.normezo.widget.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.normezo.android.design.dialog.AlertDialogFragment;
import com.normezo.kwatchmanager.component.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;

import unnamed.DialogConfig;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import unnamed.IndicatorPageChangeListener;
import unnamed.ItemCallback;
import unnamed.LogKt;
import unnamed.LongShareListener;
import unnamed.ShareContent;
import unnamed.ShareItem;
import unnamed.ShareManager;
import unnamed.TimeUtils;
import unnamed.ToastUtils;

public class ShareLongDialog extends AlertDialogFragment {
    private ViewPager viewPager;
    private SubsamplingScaleImageView longImageView;
    private ShareManager shareManager;
    private RelativeLayout scrollTips;
    /**
     * firstIndex and lastIndex both start at -1, so their difference is 0 and the long-page check
     * in onPageSelected passes while they stay equal.
     */
    private int firstIndex = -1;
    private int lastIndex = -1;
    /**
     * Set true when the long page shows its scroll tips and false on the short page;
     * hideScrollTips hides the view but leaves this flag as it is.
     */
    private boolean tipsVisible;
    private ShareConfig shareConfig;
    /**
     * Read from the arguments; its imagePath feeds both preview pages and every share.
     */
    private ShareContent shareContent;
    private Context appContext;

    private MagicIndicator indicator;
    /**
     * Public and set by the caller; while null, the page and close events are dropped.
     */
    public LongShareListener closeListener;
    public ItemCallback shareCallback;

    /**
     * Titles are short then long, matching the page order in initImagePages, so tapping title i
     * selects page i. getIndicator returns null, so no indicator shape is supplied. A selected
     * title uses color_indi_text, and an unselected one keeps the view's default text color.
     */
    private void initIndicator() {
        List<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.share_short));
        titles.add(getResources().getString(R.string.share_long));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setNormalColor(titleView.getCurrentTextColor());
                titleView.setSelectedColor(context.getResources().getColor(R.color.color_indi_text));
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        indicator.setNavigator(commonNavigator);
    }

    private void initShareManager() {
        shareManager = new ShareManager(getActivity());
        // No separate failure listener here: errors go to onItemRenamed, success to onItemRemoved,
        // and cancel is ignored.
        shareManager.callback = new ShareManager.ShareCallback() {

            @Override
            public void onError(int type, int error, String message) {
                LogKt.logInfoFormatted("ShareDialog",
                        "onError:" + type + ", error code:" + error + ", message:" + message);
                if (shareCallback != null)
                    shareCallback.onItemRenamed(type, message);
            }

            @Override
            public void onSuccess(int type) {
                if (shareCallback != null)
                    shareCallback.onItemRemoved(type);
            }

            @Override
            public void onCancel(int type) {
            }
        };
    }

    /**
     * Both pages load the same imagePath. The short page has zoom turned off, and the long page
     * keeps the view's default zoom setting.
     */
    private void initImagePages() {
        List<View> pages = new ArrayList<>();
        View shortView = new SubsamplingScaleImageView(Objects.requireNonNull(getContext()));
        longImageView = new SubsamplingScaleImageView(getContext());

        BitmapFactory.Options shortOp = new BitmapFactory.Options();
        // With inJustDecodeBounds, decodeFile only fills in the size and mime type fields and
        // allocates no bitmap.
        shortOp.inJustDecodeBounds = true;
        BitmapFactory.Options longOp = new BitmapFactory.Options();
        longOp.inJustDecodeBounds = true;

        // Throws NullPointerException when the arguments carried no SHARE_CONTENT.
        Objects.requireNonNull(shareContent);
        BitmapFactory.decodeFile(shareContent.imagePath, shortOp);
        Objects.requireNonNull(shareContent);
        BitmapFactory.decodeFile(shareContent.imagePath, longOp);
        Objects.requireNonNull(shareContent);
        ((SubsamplingScaleImageView) shortView).setImage(ImageSource.uri(shareContent.imagePath));
        ((SubsamplingScaleImageView) shortView).setZoomEnabled(false);
        ((SubsamplingScaleImageView) shortView).setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
            @Override
            public void onReady() {

            }

            @Override
            public void onImageLoaded() {

            }

            @Override
            public void onPreviewLoadError(Exception e) {

            }

            @Override
            public void onImageLoadError(Exception e) {

            }

            @Override
            public void onTileLoadError(Exception e) {

            }

            @Override
            public void onPreviewReleased() {

            }
        });
        longImageView.setImage(ImageSource.uri(shareContent.imagePath));
        longImageView.setOnStateChangedListener(new SubsamplingScaleImageView.OnStateChangedListener() {
            @Override
            public void onScaleChanged(float newScale, int origin) {

            }

            @Override
            public void onCenterChanged(PointF newCenter, int origin) {

            }
        });
        longImageView.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
            @Override
            public void onReady() {

            }

            @Override
            public void onImageLoaded() {

            }

            @Override
            public void onPreviewLoadError(Exception e) {

            }

            @Override
            public void onImageLoadError(Exception e) {

            }

            @Override
            public void onTileLoadError(Exception e) {

            }

            @Override
            public void onPreviewReleased() {

            }
        });

        // Short is page 0 and long is page 1; onPageSelected and the tab titles both rely on this
        // order.
        pages.add(shortView);
        pages.add(longImageView);
        viewPager.setAdapter(new LongPagerAdapter(pages));
        // Keeps the tabs in step with swipes, while tab taps drive the pager the other way.
        viewPager.addOnPageChangeListener(new IndicatorPageChangeListener(indicator));


    }

    /**
     * indicator is looked up first, so both initIndicator and the pager listener added in
     * initImagePages can use it. This method lists targets through shareManager and reads
     * shareContent, so onCreate must set both beforehand.
     */
    private View createContentView(int shareMode) {

        View content = View.inflate(getContext(), R.layout.share_dialog_content_grid_long, null);
        indicator = content.findViewById(R.id.magicindicator);
        scrollTips = content.findViewById(R.id.share_long_scroll_tips);
        viewPager = content.findViewById(R.id.share_long_viewpage);
        content.findViewById(R.id.close_long_dg).setOnClickListener(v -> onCloseClick(v));
        scrollTips.setOnClickListener(v -> hideScrollTips(v));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int index) {
                // Page 0 hides the tips and clears tipsVisible. Page 1 shows them only while
                // firstIndex equals lastIndex: with both still at -1 the difference is 0 and the
                // tips appear.
                if (index == 0) {
                    if (closeListener != null) {
                        closeListener.onShortPageShown();
                    }
                    tipsVisible = false;
                    scrollTips.setVisibility(View.GONE);
                } else if (index == 1) {
                    if (firstIndex - lastIndex == 0) {
                        if (closeListener != null) {
                            closeListener.onLongPageShown();
                        }
                        tipsVisible = true;
                        scrollTips.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        RecyclerView recyclerView = content.findViewById(R.id.recycler);
        recyclerView.setHasFixedSize(true);
        // A single horizontal row instead of the four-column grid in ShareDialog.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        List<ShareItem> shareItems = shareManager.getShareItems(shareMode);
        // Same rule as ShareDialog: type 0 filters unless isOnlyImage is set, 18 always filters,
        // and other values keep every target.
        if (shareConfig.qqZoneShareType == 0) {
            if (!shareConfig.isOnlyImage) {
                shareManager.filterItems(shareItems);
            }
        } else if (shareConfig.qqZoneShareType == 18) {
            shareManager.filterItems(shareItems);
        }
        recyclerView.setAdapter(new LongShareAdapter(shareItems));
        initIndicator();
        initImagePages();
        return content;
    }

    /**
     * Tells closeListener before dismissing.
     */
    private void onCloseClick(View view) {
        if (closeListener != null)
            closeListener.onClose();
        dismiss();
    }

    private void hideScrollTips(View view) {
        this.scrollTips.setVisibility(View.GONE);
    }

    private static class LongItemViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private AppCompatImageView icon;


        private LongItemViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;
            icon = itemView.findViewById(R.id.share_icon);
        }

        /**
         * No label here. Disabled items are drawn at alpha 102 of 255, and enabled ones are reset
         * to 255 for recycled holders.
         */
        private void bind(ShareItem item) {
            icon.setImageResource(item.iconRes);
            if (!item.enabled) {
                icon.setImageAlpha(102);
            } else {
                icon.setImageAlpha(255);
            }
        }


    }

    private class LongShareAdapter extends RecyclerView.Adapter<LongItemViewHolder> {

        private List<ShareItem> items;


        private LongShareAdapter(List<ShareItem> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public LongItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating against parent without attaching applies the item's XML layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_dialog_content_grid_item_long, parent, false);
            return new LongItemViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull LongItemViewHolder holder, final int position) {
            holder.bind(items.get(position));

            holder.rootView.setOnClickListener(view -> onItemClick(position, view));
        }

        private void onItemClick(int position, View view) {
            shareItem(items.get(position));
        }

    }

    /**
     * A disabled target other than save-local or circle stops after the not-installed toast and is
     * not shared. Any other target sets the share type, with the second argument fixed at 19, and
     * is shared synchronously on the main thread.
     */
    private void shareItem(ShareItem item) {

        // 类型 8 需要网络
        if (item.type == 8 && !TimeUtils.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            ToastUtils.showToast(getContext(), R.string.no_network_connection);
            return;
        }
        if (item.iconRes != R.drawable.share_savelocal
                && item.iconRes != R.drawable.share_mifit_circle) {
            if (!item.enabled) {
                ToastUtils.showText(getContext(), TimeUtils.getUninstalledTip(getContext(), item));
                return;
            }
            shareManager.showLoading(R.string.share_prepare_tips);
        }
        shareManager.setShareType(item.type, 19);
        shareContent(item, shareContent);
    }

    /**
     * Both branches copy the dialog's imagePath into content, so the tips state does not change
     * the path. When content is the dialog's own shareContent, this writes back the same value.
     */
    private void shareContent(final ShareItem item, ShareContent content) {

        if (tipsVisible) {
            Objects.requireNonNull(content);
            content.imagePath = shareContent.imagePath;
        } else {
            Objects.requireNonNull(content);
            content.imagePath = shareContent.imagePath;
        }

        // Every target except save-local goes through ShareManager.share with the config's
        // isOnlyImage as read from the arguments; save-local saves the image using the application
        // context.
        if (item.iconRes != R.drawable.share_savelocal) {
            shareManager.share(item, content, shareConfig.isOnlyImage);
        } else {
            shareManager.saveImage(content.imagePath, appContext);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // Turns a call made before the fragment is attached into an immediate exception.
        Objects.requireNonNull(context);
        appContext = context.getApplicationContext();
        Bundle args = getArguments();
        if (args != null) {
            shareConfig = args.getParcelable("SHARE_CONFIG");
            // Content arrives as Serializable and config as Parcelable; when the arguments are
            // missing, both stay null.
            shareContent = (ShareContent) args.getSerializable("SHARE_CONTENT");
        }
        // Falls back to R.color.color_indi_text when the key is absent.
        int indTextColor = getArguments().getInt("SHARE_SELECT_COLOR", R.color.color_indi_text);
        initShareManager();

        DialogConfig dialogConfig = new DialogConfig();
        dialogConfig.title = shareConfig.title;
        // The whole view is built in onCreate, so the pages and the list exist before
        // setDialogParams receives the config.
        dialogConfig.contentView = createContentView(shareConfig.shareMode);
        dialogConfig.neutralText = getString(R.string.share_cancel);
        setDialogParams(dialogConfig);
    }

    @Override
    public boolean usesPadding() {
        return false;
    }

    @Override
    public boolean isMatchParentHeight() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only asserts that the manager exists, throwing NullPointerException otherwise.
        Objects.requireNonNull(shareManager);
    }

    /**
     * Pages are built up front: instantiateItem adds the prebuilt view and returns it as its own
     * key, and destroyItem removes it again, so isViewFromObject is a plain identity check.
     */
    private class LongPagerAdapter extends PagerAdapter {
        private List<View> pages;

        public LongPagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = pages.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(pages.get(position));
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }
    }
}
