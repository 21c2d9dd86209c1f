/*
 * Shows the guide as a centred dialog with swipeable pages, a dot indicator and two dismiss
 * buttons. onCreateView inflates a shell layout, and onViewCreated inflates the guide content into
 * it, records the locale's layout direction and calls bindViews; onStart then sizes the window.
 * The direction flag must be set before bindViews, because page order, the starting page and the
 * indicator offset all depend on it. Either button dismisses the dialog and writes false under
 * key_pai_guide_rollout through the lazily resolved preferences.
 */
package com.normezo.pai.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.normezo.kwatchmanager.component.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import unnamed.AppUtils;
import kotlin.LazyKt;
import unnamed.ISharedPref;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.Lazy;
import unnamed.PaiGuide;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class PaiGuidePopupFragment extends DialogFragment {
    /**
     * Holds the property reference for the mSharedPref delegate, built once in the static
     * initializer.
     */
    public static final KProperty[] propertyDelegates;
    /**
     * True when the default locale lays out right to left. It is set in onViewCreated and read by
     * page ordering and by the pager listener.
     */
    public boolean isRtl;
    // Shared preferences are resolved lazily from the dependency container
    public final Lazy sharedPrefLazy = LazyKt.lazy(new PaiGuidePopupFragment$DependencyResolver(this, null, null));
    public HashMap viewCache;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PaiGuidePopupFragment.class), "mSharedPref",
                "getMSharedPref()Lcom/normezo/pai/sp/ISharedPref;");
        Objects.requireNonNull(unnamed.Reflection.factory);
        properties[0] = property;
        propertyDelegates = properties;
    }

    /**
     * The anonymous listeners in bindViews use these static accessors to reach the enclosing
     * fragment's preferences and direction flag.
     */
    public static final ISharedPref sharedPrefOf(PaiGuidePopupFragment fragment) {
        return fragment.getSharedPref();
    }

    public static final boolean isRtlOf(PaiGuidePopupFragment fragment) {
        return fragment.isRtl;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.pai_tip_common_dialog, viewGroup, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Fails with a NullPointerException when getDialog() returns null, instead of skipping the
        // window setup.
        Objects.requireNonNull(dialog);
        Intrinsics.checkNotNullExpressionValue(dialog, "Objects.requireNonNull<Dialog>(getDialog())");
        Window window = dialog.getWindow();
        if (window != null) {
            // Replaces the window's default background, so only the inflated layout's own drawing
            // shows.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // With width 280dp and height WRAP_CONTENT, the dialog is
            // centered and sized to its content.
            attributes.gravity = Gravity.CENTER;
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            // The 280 is passed through AppUtils.dipToPixels with this context before it is used
            // as the pixel width.
            attributes.width = (int) AppUtils.dipToPixels(280, requireContext);
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ViewGroup viewGroup = (ViewGroup) view;
        // The shell is passed as parent only for layout parameters; the content is attached after
        // bindViews has wired it.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.fragment_pai_guide_popup, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(getC\u2026view as ViewGroup, false)");
        // 1 is the right-to-left value of the layout direction constants.
        this.isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
        bindViews(inflate);
        viewGroup.addView(inflate);
    }

    public final ISharedPref getSharedPref() {
        Lazy lazy = this.sharedPrefLazy;
        KProperty kProperty = PaiGuidePopupFragment.propertyDelegates[0];
        // The first call runs DependencyResolver.invoke, and later calls return the instance Lazy
        // has cached.
        return (ISharedPref) lazy.getValue();
    }

    /**
     * Builds the five guides in reading order, then fills each one's title, description and
     * illustration field by field. In RTL the list is reversed, so the first guide sits at the
     * last index, which is index 4 for five guides.
     */
    public final ArrayList<PaiGuide> createGuideItems() {
        ArrayList<PaiGuide> arrayList = new ArrayList<>();
        PaiGuide paiGuide = new PaiGuide(null, null, 0, 7);
        paiGuide.title = getString(R.string.pai_guide_feat_produce_title_modify);
        paiGuide.desc = getString(R.string.pai_guide_feat_produce_desce_modify);
        paiGuide.illustrationId = R.drawable.pai_guide_illustration_feat_produce;
        arrayList.add(paiGuide);
        PaiGuide paiGuide2 = new PaiGuide(null, null, 0, 7);
        paiGuide2.title = getString(R.string.pai_guide_feat_goal_titlee_modify);
        paiGuide2.desc = getString(R.string.pai_guide_feat_goal_desce_modify);
        paiGuide2.illustrationId = R.drawable.pai_guide_illustration_feat_goal;
        arrayList.add(paiGuide2);
        PaiGuide paiGuide3 = new PaiGuide(null, null, 0, 7);
        paiGuide3.title = getString(R.string.pai_guide_feat_keep_title);
        paiGuide3.desc = getString(R.string.pai_guide_feat_keep_desce_modify);
        paiGuide3.illustrationId = R.drawable.pai_guide_illustration_feat_keep;
        arrayList.add(paiGuide3);
        PaiGuide paiGuide4 = new PaiGuide(null, null, 0, 7);
        paiGuide4.title = getString(R.string.pai_guide_feat_custom_titlee_modify);
        paiGuide4.desc = getString(R.string.pai_guide_feat_custom_desce_modify);
        paiGuide4.illustrationId = R.drawable.pai_guide_illustration_feat_custom;
        arrayList.add(paiGuide4);
        PaiGuide paiGuide5 = new PaiGuide(null, null, 0, 7);
        paiGuide5.title = getString(R.string.pai_guide_feat_improve_titlee_modify);
        paiGuide5.desc = getString(R.string.pai_guide_feat_improve_desce_modify);
        paiGuide5.illustrationId = R.drawable.pai_guide_illustration_feat_imporve;
        arrayList.add(paiGuide5);
        if (this.isRtl) {
            Collections.reverse(arrayList);
        }
        return arrayList;
    }

    public final void bindViews(View view) {
        ((Button) view.findViewById(R.id.guide_close_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                PaiGuidePopupFragment.this.dismiss();
                // Both buttons dismiss first and then record false, so closing early and closing
                // on the last page store the same value. The first click also triggers the lazy
                // lookup of the preferences.
                PaiGuidePopupFragment.sharedPrefOf(PaiGuidePopupFragment.this).putBoolean("key_pai_guide_rollout", false);
            }
        });
        // Visibility changes only in onPageSelected, so until the first page change the button
        // keeps the state set in the layout.
        final Button button = (Button) view.findViewById(R.id.last_page_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                PaiGuidePopupFragment.this.dismiss();
                PaiGuidePopupFragment.sharedPrefOf(PaiGuidePopupFragment.this).putBoolean("key_pai_guide_rollout", false);
            }
        });
        View pagerView = view.findViewById(R.id.guide_vp);
        Intrinsics.checkNotNullExpressionValue(pagerView, "contentView.findViewById(R.id.guide_vp)");
        ViewPager viewPager = (ViewPager) pagerView;
        final View currentIndicator = view.findViewById(R.id.guide_current_indicator);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.guide_indicator_container);
        final ArrayList<PaiGuide> createGuideItems = createGuideItems();
        // One value serves as each dot's size and as the indicator's step per page, which keeps
        // the indicator aligned with the dots.
        final float dimension = getResources().getDimension(R.dimen.size_18dp);
        int i = 0;
        int size = createGuideItems.size();
        // Adds one dot per guide; the counter only counts iterations.
        while (i < size) {
            i++;
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.start_up_new_version_helper_points);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new LinearLayout.LayoutParams((int) dimension, (int) dimension));
            linearLayout.addView(imageView);
        }
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        viewPager.setAdapter(new PaiGuideAdapter(createGuideItems, requireContext));
        if (this.isRtl) {
            // In RTL the first guide is at the last index, so the pager starts there. The listener
            // is added afterwards, so this jump does not reach onPageSelected.
            viewPager.setCurrentItem(createGuideItems.size() - 1);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float f, int i2) {
                View view = currentIndicator;
                Intrinsics.checkNotNullExpressionValue(view, "currentIndicator");
                // The translation is (position + offset) × dimension. In LTR, page 2 scrolled
                // halfway gives 2.5 × dimension. In RTL with five guides, 4 is subtracted, so
                // starting page 4 gives 0 and page 0 gives −4 × dimension.
                view.setTranslationX(((PaiGuidePopupFragment.isRtlOf(PaiGuidePopupFragment.this) ? (float) (i - (createGuideItems.size() - 1)) : (float) i) + f) * dimension);
            }

            @Override
            public void onPageSelected(int i) {
                // The last guide is at index size−1 in LTR and index 0 in RTL. The last-page
                // button is GONE on other pages and VISIBLE on the last one.
                if (i != (PaiGuidePopupFragment.isRtlOf(PaiGuidePopupFragment.this) ? 0 : createGuideItems.size() - 1)) {
                    Button button2 = button;
                    Intrinsics.checkNotNullExpressionValue(button2, "lastPageButton");
                    button2.setVisibility(View.GONE);
                    return;
                }
                Button button3 = button;
                Intrinsics.checkNotNullExpressionValue(button3, "lastPageButton");
                button3.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Does nothing while viewCache is null.
     */
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
