/*
 * Feeds guide pages to a ViewPager. For each requested position, instantiateItem inflates a new
 * page layout, fills its title, description and illustration from the matching PaiGuide, adds it
 * to the container and returns the view itself as the page key. isViewFromObject matches pages by
 * identity, and destroyItem removes that same view.
 */
package com.normezo.pai.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.normezo.kwatchmanager.component.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import unnamed.PaiGuide;

public final class PaiGuideAdapter extends PagerAdapter {
    public final ArrayList<PaiGuide> paiGuides;
    public final Context context;

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        Intrinsics.checkNotNullParameter(obj, "object");
        // The key object is the page view returned by instantiateItem, so casting and removing it
        // detaches exactly that page.
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        ArrayList<PaiGuide> arrayList = this.paiGuides;
        // The constructor rejects a null list, so this yields the list size; an empty list gives
        // zero pages.
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        LayoutInflater from = LayoutInflater.from(this.context);
        View inflate = from.inflate(R.layout.fragment_pai_item_guide_content, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(cont\u2026ontent, container, false)");
        ArrayList<PaiGuide> arrayList = this.paiGuides;
        // ViewPager only asks for positions below getCount(), so get(i) stays within the list.
        PaiGuide paiGuide = arrayList != null ? (PaiGuide) arrayList.get(i) : null;
        TextView textView = (TextView) inflate.findViewById(R.id.guide_title);
        TextView textView2 = (TextView) inflate.findViewById(R.id.guide_desc);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.guide_illustration);
        if (paiGuide != null) {
            textView.setText(paiGuide.title);
            textView2.setText(paiGuide.desc);
            // The illustration is set as a background, so it stretches to the image view's bounds
            // instead of following a scale type.
            imageView.setBackgroundResource(paiGuide.illustrationId);
        }
        // The pager expects instantiateItem to attach the page itself; without this the page would
        // never appear.
        viewGroup.addView(inflate);
        return inflate;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(obj, "object");
        return view == obj;
    }

    public PaiGuideAdapter(ArrayList<PaiGuide> paiGuides, Context context) {
        Intrinsics.checkNotNullParameter(paiGuides, "paiGuides");
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.paiGuides = paiGuides;
    }
}
