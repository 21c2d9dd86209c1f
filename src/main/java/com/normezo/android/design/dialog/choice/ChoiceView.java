/*
 * Builds a scrolling list of choice rows from parallel arrays held in a Builder. setBuilder copies
 * the arrays, buildItems turns each title position into a ChoiceItemInfo, and updateChoiceMode
 * creates the ListView and adapter on first use and sets single or multiple choice mode. In single
 * mode a click goes to the item click listener. In multiple mode a click writes the ListView's
 * checked state back into the items and the caller's checkedItems array, then reports it through
 * the multi-choice listener. The setters for masks, tips and values change the shared item objects
 * and push them to the adapter again.
 */
package com.normezo.android.design.dialog.choice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Space;

import androidx.annotation.ArrayRes;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChoiceItemInfo;
import unnamed.ChoiceSelectListener;
import unnamed.LogKt;
import unnamed.TextHelpers;

public class ChoiceView extends FrameLayout {

    /**
     * Item models built by buildItems; the adapter copies this list but holds the same
     * ChoiceItemInfo objects, so changes to one item's fields appear in both.
     */
    public List<ChoiceItemInfo> items;
    public Context context;
    public ListView listView;
    public ItemAdapter adapter;
    public boolean smallStyle;
    public boolean singleChoice;
    /**
     * Parallel arrays indexed by row position; each may be shorter than titles or null, and the
     * matching getter returns a default for positions it does not cover.
     */
    public int[] iconIds;
    public int[] colors;
    public CharSequence[] titles;
    public CharSequence[] summaries;
    public CharSequence[] tips;
    public AdapterView.OnItemClickListener itemClickListener;
    public ChoiceSelectListener multiChoiceListener;
    public int dividerColor;
    /**
     * Multi-choice state shared with whoever built the Builder: click handling writes into this
     * same array, and its presence turns every row into a checkbox row.
     */
    public boolean[] checkedItems;
    /**
     * Per-row mask flags set by setMaskViewShow; null means no row is masked.
     */
    public boolean[] maskItems;
    public CharSequence[] values;
    /**
     * A false entry turns that row into an empty Space instead of a choice row.
     */
    public boolean[] enabledItems;
    public Float itemHeight;

    /**
     * -1 means no single-choice selection and no disabled row; those are the defaults used when
     * the Builder leaves them unset.
     */
    public int checkedItem = -1;
    public int disabledItem = -1;

    /**
     * Positions beyond the array, or a null array, count as enabled, so a short array only hides
     * the rows it names.
     */
    public boolean isItemEnabled(int position) {
        return enabledItems == null || position >= enabledItems.length || enabledItems[position];
    }

    /**
     * Static accessors read the view's fields for the anonymous click listener and the inner
     * adapter.
     */
    public static ListView getListView(ChoiceView v) {
        return v.listView;
    }

    public static boolean isSingleChoice(ChoiceView v) {
        return v.singleChoice;
    }

    public static AdapterView.OnItemClickListener getItemClickListener(ChoiceView v) {
        return v.itemClickListener;
    }

    public static ChoiceSelectListener getMultiChoiceListener(ChoiceView v) {
        return v.multiChoiceListener;
    }

    public static boolean[] getCheckedItems(ChoiceView v) {
        return v.checkedItems;
    }

    public static int getDisabledItem(ChoiceView v) {
        return v.disabledItem;
    }

    public static Context getContext(ChoiceView v) {
        return v.context;
    }

    public static Float getItemHeight(ChoiceView v) {
        return v.itemHeight;
    }

    /**
     * Collects the options that setBuilder applies in one pass; fields without a setter method are
     * assigned directly on the Builder.
     */
    public static class Builder {
        public Context context;
        public boolean singleChoice;
        public int[] iconIds;
        public int[] colors;
        public CharSequence[] values;
        public CharSequence[] tips;
        /**
         * -1 marks the title and summary array resources as unset, so setBuilder loads them only
         * when an id was given.
         */
        public int titlesRes = -1;
        public int summariesRes = -1;
        public boolean smallStyle = false;
        public AdapterView.OnItemClickListener itemClickListener;
        public ChoiceSelectListener multiChoiceListener;
        public int checkedItem = -1;
        public int disabledItem = -1;
        public int dividerColor = -1;
        public boolean[] checkedItems;
        public boolean[] enabledItems;
        public Float itemHeight;

        public Builder(Context context) {
            this.context = context;
        }

        public static Builder create(Context context) {
            return new Builder(context);
        }

        public Builder titles(@ArrayRes int titlesRes) {
            this.titlesRes = titlesRes;
            return this;
        }

        /**
         * Choosing a checked item also switches the view to single-choice mode.
         */
        public Builder checkedItem(int checkedItem) {
            this.singleChoice = true;
            this.checkedItem = checkedItem;
            return this;
        }

        public Builder values(CharSequence[] values) {
            this.values = values;
            return this;
        }
    }

    public ChoiceView(Context context) {
        this(context, null);
    }

    public ChoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * checkedItems wins wherever it covers the position; otherwise only checkedItem counts. With
     * checkedItems null and checkedItem 2, only position 2 is checked.
     */
    public final boolean isItemCheckedAt(int position) {
        return checkedItems != null && position < checkedItems.length ? checkedItems[position] : position == checkedItem;
    }

    public ChoiceView(Builder builder) {
        this(builder.context);
        setBuilder(builder);
    }

    /**
     * Arrays that are null or empty are skipped, so the previous value stays in place. Building
     * the items and setting the choice mode come last because both read the fields copied above.
     */
    public void setBuilder(Builder builder) {
        this.singleChoice = builder.singleChoice;
        if (builder.iconIds != null && builder.iconIds.length > 0) {
            this.iconIds = builder.iconIds;
        }
        if (builder.titlesRes != -1) {
            this.titles = context.getResources().getStringArray(builder.titlesRes);
        }
        if (builder.summariesRes != -1) {
            this.summaries = context.getResources().getStringArray(builder.summariesRes);
        }
        if (builder.colors != null && builder.colors.length > 0) {
            this.colors = builder.colors;
        }
        this.checkedItem = builder.checkedItem;
        if (builder.checkedItems != null && builder.checkedItems.length > 0) {
            LogKt.logVerboseFormatted("ChoiceView", "checkedItems is OK ------");
            this.checkedItems = builder.checkedItems;
        }

        if (builder.enabledItems != null && builder.enabledItems.length > 0) {
            this.enabledItems = builder.enabledItems;
        }

        if (builder.values != null && builder.values.length > 0) {
            this.values = builder.values;
        }

        if (builder.tips != null && builder.tips.length > 0 ) {
            this.tips = builder.tips;
        }

        // Only a positive divider colour is copied, so the field stays 0 and rows keep their
        // default divider unless a colour resource was given.
        if (builder.dividerColor > 0) {
            this.dividerColor = builder.dividerColor;
        }
        itemHeight = builder.itemHeight;
        setOnItemClickedListener(builder.itemClickListener);
        setOnMultiChoiceClickListener(builder.multiChoiceListener);
        this.smallStyle = builder.smallStyle;
        this.disabledItem = builder.disabledItem;
        buildItems();
        updateChoiceMode();
    }

    public final void buildItems() {
        items = new ArrayList<>();

        // The number of rows is the number of titles; values, icons and the other arrays never add
        // rows.
        int size = titles == null ? 0 : titles.length;

        for (int i = 0; i < size; i++) {
            ChoiceItemInfo item = new ChoiceItemInfo();
            item.title = getTitle(i);
            item.value = getValue(i);
            item.icon = getIconRes(i);
            item.color = getItemColor(i);
            item.summary = getSummary(i);
            item.checked = isItemCheckedAt(i);
            // Only the one disabledItem position gets a disabled checkbox; every other row's
            // checkbox stays enabled.
            item.checkboxEnable = disabledItem != i;
            item.showMaskView = isItemMasked(i);
            item.tipValue = getTip(i);
            item.isSmallStyle = smallStyle;
            // visible is set from the enabledItems flag, so a disabled position becomes an empty
            // Space in the adapter rather than a greyed row.
            item.visible = isItemEnabled(i);
            item.dividerColor = dividerColor;

            // A non-empty checkedItems array makes all rows checkbox rows; a single-choice setup
            // leaves hasCheckBox unset, so those rows use the arrow.
            if (checkedItems != null && checkedItems.length > 0) {
                item.hasCheckBox = true;
            }

            LogKt.logVerboseFormatted("ChoiceView", "item:" + item);

            items.add(item);
        }
    }

    /**
     * -1 is the value that makes ChoiceItemView hide the colour swatch or icon for this position.
     */
    public final int getItemColor(int position) {
        return colors != null && position < colors.length ? colors[position] : -1;
    }

    public final int getIconRes(int position) {
        return iconIds != null && position < iconIds.length ? iconIds[position] : -1;
    }

    public final CharSequence getTitle(int position) {
        return titles != null && position < titles.length ? titles[position] : "";
    }

    public final CharSequence getSummary(int position) {
        return summaries != null && position < summaries.length ? summaries[position] : "";
    }

    public final CharSequence getTip(int position) {
        return tips != null && position < tips.length ? tips[position] : "";
    }

    public final CharSequence getValue(int position) {
        return values != null && position < values.length ? values[position] : "";
    }

    public final boolean isItemMasked(int position) {
        return maskItems != null && position < maskItems.length ? maskItems[position] : false;
    }

    /**
     * Called once from updateChoiceMode, because it adds a new ListView to the frame each time it
     * runs.
     */
    public final void createListView() {
        listView = new ListView(context);
        addView(listView);
        LayoutParams layoutParams = (LayoutParams) listView.getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.MATCH_PARENT;
        // The adapter is built from items as they stand now, so buildItems must have run before
        // this.
        adapter = new ItemAdapter(items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogKt.logVerboseFormatted("ChoiceView", TextHelpers.buildString("onItemClick: ", position, ",mode:").append(listView.getChoiceMode()).toString());
                // Single-choice clicks are only forwarded; the ListView itself tracks which row is
                // selected.
                if (isSingleChoice(ChoiceView.this)) {
                    if (getItemClickListener(ChoiceView.this) != null) {
                        getItemClickListener(ChoiceView.this).onItemClick(parent, view, position, id);
                    }
                } else {
                    // In multiple mode the ListView has already toggled the row before this
                    // listener runs, so its state is copied into the item for later rebinds.
                    ChoiceView.this.items.get(position).checked = getListView(ChoiceView.this).isItemChecked(position);
                    if (getMultiChoiceListener(ChoiceView.this) != null && getCheckedItems(ChoiceView.this) != null
                            && position < getCheckedItems(ChoiceView.this).length) {
                        // For the disabled row the stored checkedItems value is left as it was,
                        // and the listener receives that stored value rather than the ListView's
                        // state.
                        if (getDisabledItem(ChoiceView.this) == -1 || position != getDisabledItem(ChoiceView.this)) {
                            getCheckedItems(ChoiceView.this)[position] = getListView(ChoiceView.this).isItemChecked(position);
                            getMultiChoiceListener(ChoiceView.this).onChoiceChanged(ChoiceView.this, position, getCheckedItems(ChoiceView.this)[position]);
                        } else {
                            getMultiChoiceListener(ChoiceView.this).onChoiceChanged(ChoiceView.this, position, getCheckedItems(ChoiceView.this)[position]);
                        }
                        LogKt.logVerboseFormatted("ChoiceView", TextHelpers.buildString("setOnItemClickListener: ", position, ",isChecked:").append(getCheckedItems(ChoiceView.this)[position]).toString());
                    }
                }
            }
        });

    }

    /**
     * Safe to call again: the ListView is created only on the first call, and later calls reset
     * the mode and refresh the adapter.
     */
    public final void updateChoiceMode() {
        if (listView == null) {
            createListView();
        }

        LogKt.logVerboseFormatted("ChoiceView", "choice mode ：" + singleChoice);

        listView.setChoiceMode(singleChoice ? AbsListView.CHOICE_MODE_SINGLE : AbsListView.CHOICE_MODE_MULTIPLE);

        LogKt.logVerboseFormatted("ChoiceView", "choice mode ：" + listView.getChoiceMode());

        // Single mode pre-selects checkedItem; multiple mode instead marks checked rows in getView
        // as they are shown.
        if (listView.getChoiceMode() == AbsListView.CHOICE_MODE_SINGLE) {
            listView.setItemChecked(checkedItem, true);
        }
        adapter.updateItems(items);
        LogKt.logVerboseFormatted("ChoiceView", "mChoiceItem : " + this.checkedItem);
    }

    public void setChoiceItem(int l) {
        listView.setItemChecked(l, true);
    }

    /**
     * The array is walked by its own length, so it must not be longer than the item list or
     * items.get throws; items past its end keep their old mask flag.
     */
    public void setMaskViewShow(boolean[] items) {
        maskItems = items;
        for (int i = 0, size = items.length; i < size; i++) {
            this.items.get(i).showMaskView = items[i];
        }
        adapter.updateItems(this.items);
    }


    public void setOnItemClickedListener(AdapterView.OnItemClickListener itemListener) {
        this.itemClickListener = itemListener;
    }

    public void setOnMultiChoiceClickListener(ChoiceSelectListener multiListener) {
        this.multiChoiceListener = multiListener;
    }

    /**
     * Same length rule as the mask setter: texts must not be longer than the item list, and items
     * past its end keep their old tip.
     */
    public void setTipValue(CharSequence[] texts) {
        this.tips = texts;
        for (int i = 0, size = texts.length; i < size; i++) {
            this.items.get(i).tipValue = texts[i];
            LogKt.logVerboseFormatted("ChoiceView", TextHelpers.newStringBuilder("tip value:").append(texts[i]).toString());
        }
        adapter.updateItems(this.items);
    }


    /**
     * Same length rule as the tips setter: the array must not be longer than the item list.
     */
    public void setValues(CharSequence[] text) {
        this.values = text;
        for (int i = 0, size = text.length; i < size; i++) {
            this.items.get(i).value = text[i];
        }
        adapter.updateItems(this.items);
    }

    /**
     * Non-static inner class so its rows can read the outer view's context, item height, choice
     * mode and disabled row.
     */
    public class ItemAdapter extends BaseAdapter {

        public List<ChoiceItemInfo> items;

        public ItemAdapter(List<ChoiceItemInfo> items) {
            // Keeps its own list, so later changes to ChoiceView.items reach the adapter only
            // through updateItems.
            this.items = new ArrayList<>();
            this.items.addAll(items);
        }

        /**
         * A null list is ignored and the current rows stay; otherwise the rows are replaced and
         * the ListView redraws.
         */
        public void updateItems(List<ChoiceItemInfo> items) {
            if (items != null) {
                this.items.clear();
                this.items.addAll(items);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public ChoiceItemInfo getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows that are not visible get a new Space every time. Other rows reuse convertView,
         * which the two view types keep from ever being a Space.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            if (type == 1) {
                return new Space(context);
            }
            if (convertView == null) {
                convertView = new ChoiceItemView(context);
            }
            if (convertView instanceof ChoiceItemView) {
                ChoiceItemView itemView = (ChoiceItemView) convertView;
                itemView.bind(getItem(position));
                // The last row hides its divider. For example, with 4 items only position 3 has
                // none.
                itemView.setDividerVisible(position != items.size() - 1);
                if (getItemHeight(ChoiceView.this) != null) {
                    itemView.setHeight(getItemHeight(ChoiceView.this));
                }
            }

            // Repeated on each bind so rows built with checked set show as checked in the
            // ListView's multi-choice state.
            if (!isSingleChoice(ChoiceView.this) && getItem(position).checked) {
                getListView(ChoiceView.this).setItemChecked(position, true);
            }

            return convertView;
        }

        @Override
        public boolean isEnabled(int position) {
            return position != getDisabledItem(ChoiceView.this);
        }

        /**
         * Two types keep the ListView from handing a Space back as convertView for a normal row,
         * and the reverse.
         */
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        /**
         * Type 1 means a hidden row, drawn as a Space, and type 0 a normal ChoiceItemView row.
         */
        @Override
        public int getItemViewType(int position) {
            return getItem(position).visible ? 0 : 1;
        }
    }
}
