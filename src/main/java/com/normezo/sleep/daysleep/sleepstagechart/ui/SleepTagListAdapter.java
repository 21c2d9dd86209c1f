/*
 * Lists SleepTag rows as SleepTagHolder views and tracks a selected tag in selectedTag. Clicking a
 * type -1 tag never toggles it and passes it straight to the listener; clicking any other tag
 * flips its selected flag, clears a different previous selection and reports the new selection or
 * null. setTags replaces the contents while carrying the selection over to tags equal to it in the
 * new list, and select and clearSelection change the selection from code.
 */
package com.normezo.sleep.daysleep.sleepstagechart.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.SleepTag;
import kotlin.Unit;

public final class SleepTagListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only records item and unsets the old tag; the item's own flag and the rows stay as they are
     * until setTags finds an equal tag and marks it selected.
     */
    public final void select(@NotNull SleepTag item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if(this.selectedTag!=null)
            ((SleepTag)this.selectedTag).selected = false;
        this.selectedTag = item;
    }

    public final void setTags(@NotNull List<SleepTag> data) {
        Intrinsics.checkNotNullParameter(data, "data");
	    List<SleepTag> list = this.tagList;
        // Copied before clearing, so passing tagList itself as data does not empty the source
        // before it is added back.
        List<SleepTag> incoming = new ArrayList<SleepTag>(data);
        list.clear();
        this.tagList.addAll(incoming);
        Iterator iterator = this.tagList.iterator();

        while(iterator.hasNext()) {
            SleepTag tag = (SleepTag)iterator.next();
            // Matched by equals, so a new object equal to the old selection takes over as
            // selectedTag; if several are equal, each is marked and the last one becomes
            // selectedTag.
            if (Intrinsics.areEqual(tag, this.selectedTag)) {
                tag.selected = true;
                this.selectedTag = tag;
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Matches by title only, not by equals; an empty list returns false, and the loop returns true
     * at the first title match.
     */
    public final boolean containsTag(@NotNull SleepTag item) {
        Intrinsics.checkNotNullParameter(item, "item");
        Iterator iterator = this.tagList.iterator();

        do {
            if (!iterator.hasNext()) {
                return false;
            }
        } while(!Intrinsics.areEqual(((SleepTag)iterator.next()).title,item.title));

        return true;
    }

    /**
     * The caller's list becomes the backing list, so setTags changes it in place.
     */
    public SleepTagListAdapter(@NotNull List<SleepTag> tagList) {
        super();
        Intrinsics.checkNotNullParameter(tagList, "tagList");
        this.tagList = tagList;
    }

    public Function1<? super SleepTag, Unit> listener;

    /**
     * Null when nothing is selected; set by clicks, select and setTags.
     */
    public SleepTag selectedTag;

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof SleepTagHolder) {
		    // Captured at bind time; the click reads the tag at this index when it happens.
		    final int index = position;
            final SleepTag tag = (SleepTag)this.tagList.get(position);

			((SleepTagHolder)holder).bind(tag);
            holder.itemView.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                public final void onClick(View it) {

                    SleepTag liteItem  = (SleepTag)SleepTagListAdapter.this.tagList.get(index);

                    // The previous selection is cleared only when the tapped tag is not type -1
                    // and differs from it.
                    if(liteItem.type != -1 && !Intrinsics.areEqual(SleepTagListAdapter.this.selectedTag,liteItem) &&  SleepTagListAdapter.this.selectedTag!=null){
                        SleepTagListAdapter.this.selectedTag.selected = false;
                    }

                    if (liteItem.type != -1) {
                        // For example with A selected, tapping B unsets A, sets B and reports B;
                        // tapping B again unsets it and reports null.
                        liteItem.selected = !liteItem.selected;
                        SleepTagListAdapter.this.selectedTag = liteItem.selected?liteItem:null;
                        SleepTagListAdapter.this.notifyDataSetChanged();
					    Function1 listener = SleepTagListAdapter.this.listener;
                        if(listener!=null){
                            listener.invoke(SleepTagListAdapter.this.selectedTag);
                        }
                    } else {
					    // A type -1 click leaves selection and rows unchanged and reports the
					    // tapped tag itself.
					    Function1 listener = SleepTagListAdapter.this.listener;
                        if(listener!=null){
                            listener.invoke(liteItem);
                        }
                    }
                }
            }));
        }

    }

    @Override
    public int getItemCount() {
        return this.tagList.size();
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return (RecyclerView.ViewHolder)(new SleepTagHolder(parent));
    }

    public final List<SleepTag> tagList;

    public final void setListener(@NotNull Function1<? super SleepTag, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    /**
     * Unsets and forgets the selection and redraws the rows, without calling the listener.
     */
    public final void clearSelection() {
        if(this.selectedTag!=null)
            ((SleepTag)this.selectedTag).selected = false;
        this.selectedTag = null;
        this.notifyDataSetChanged();
    }
}
