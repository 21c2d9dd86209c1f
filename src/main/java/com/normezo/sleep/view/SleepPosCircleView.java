/*
 * Draws a ring of coloured arcs, one for each item with a positive value, and each arc's sweep is
 * proportional to its value. setData stores the list and triggers a redraw. onDraw filters the
 * items and sizes the arcs smallest first with ValueComparator, so every arc gets at least 5
 * degrees. It then restores input order with IndexComparator and draws the arcs clockwise from the
 * top, leaving 5-degree gaps when there is more than one arc. The stroke Paint is created lazily
 * through PaintInitializer on the first draw.
 */
package com.normezo.sleep.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class SleepPosCircleView extends View {
    /**
     * Immutable colour and value pair; equality and the hash use both fields.
     */
    public static final class Item {
        public final int getMColor() {
            return mColor;
        }

        public final int getMValue() {
            return mValue;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Item) {
                    Item item = (Item) obj;
                    if (mColor == item.mColor) {
                        if (mValue == item.mValue) {
                            return true;
                        }
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return mColor * 31 + mValue;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Item(mColor=");
            sb.append(mColor);
            sb.append(", mValue=");
            sb.append(mValue);
            sb.append(")");
            return sb.toString();
        }

        public final int mColor;

        public final int mValue;

        public Item(int mColor, int mValue) {
            this.mColor = mColor;
            this.mValue = mValue;
        }
    }

    public List<Item> mItems = new ArrayList<>();

    public static final KProperty[] DELEGATED_PROPERTIES;

    static {
        KProperty[] properties = new KProperty[1];
        // Kotlin property reference for the delegated mPaint; getMPaint reads it, but the paint
        // itself comes from the Lazy.
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SleepPosCircleView.class), "mPaint", "getMPaint()Landroid/graphics/Paint;");
        Objects.requireNonNull(unnamed.Reflection.factory);
        properties[0] = reference;
        DELEGATED_PROPERTIES = properties;
    }

    public final Lazy mPaint$delegate = LazyKt.lazy(PaintInitializer.INSTANCE);

    private final Paint getMPaint() {
        Lazy paintHolder = mPaint$delegate;
        KProperty property = DELEGATED_PROPERTIES[0];
        return (Paint) paintHolder.getValue();
    }

    private final void setMItems(List<Item> list) {
        // Keeps the caller's list itself, not a copy, so later edits to it show on the next draw.
        mItems = list;
        invalidate();
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mItems.isEmpty() && canvas != null) {
            ArrayList values = new ArrayList();
            ArrayList colors = new ArrayList();
            int sum = 0;
            for (Item item : mItems) {
                // Values of zero or less are dropped. values and colors stay aligned by position,
                // which the later index lookups rely on.
                if (item.getMValue() > 0) {
                    values.add(item.getMValue());
                    colors.add(item.getMColor());
                    sum += item.getMValue();
                }
            }
            if (!values.isEmpty()) {
                // Stroke width is a tenth of the view width, and the arc rectangle is inset by
                // that full width. Because a stroke is centred on its path, a margin of half a
                // width remains. Example: a view 200 px wide gives a stroke of 20 and a rectangle
                // from 20 to 180.
                float width = ((float) getWidth()) / 10.0f;
                getMPaint().setStrokeWidth(width);
                float f = width;
                RectF rectF = new RectF(f, f, ((float) getWidth()) - width, ((float) getHeight()) - width);
                boolean hasSpace = values.size() > 1;
                // drawing starts at the top of the circle
                float startAngle = 270.0f;
                float total = (float) 360;
                if (hasSpace) {
                    // Each of the n arcs is followed by a 5-degree gap, so n gaps are reserved: 3
                    // arcs leave 345 degrees.
                    total -= (float) (5 * values.size());
                }
                ArrayList pairs = new ArrayList(CollectionsKt.collectionSizeOrDefault(values, 10));
                int position = 0;
                for (Object value : values) {
                    int index = position++;
                    // Guards the int index against overflow, as Kotlin's indexed loop does.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    pairs.add(new Pair(Integer.valueOf(index), Integer.valueOf(((Number) value).intValue())));
                }
                // smallest values first, so each gets at least 5 degrees
                Iterable sortedByValue = CollectionsKt.sortedWith(pairs, new ValueComparator());
                ArrayList angles = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedByValue, 10));
                for (Pair pair : (Iterable<Pair>) sortedByValue) {
                    // Each arc takes its share of what is left, and total and sum shrink
                    // afterwards. Extra degrees from clamping therefore come out of the larger
                    // arcs, and the last arc gets the remainder. Example: values 1 and 99 with 350
                    // degrees give 1/100*350 = 3.5, which becomes 5, leaving 345 for 99/99.
                    float angle = (((Number) pair.getSecond()).floatValue() / ((float) sum)) * total;
                    if (angle < ((float) 5)) {
                        angle = 5;
                    }
                    total -= angle;
                    sum -= ((Number) pair.getSecond()).intValue();
                    angles.add(new Pair(pair.getFirst(), Float.valueOf(angle)));
                }

                // Sorting back by index draws the arcs in input order, and colors is looked up by
                // that same index.
                for (Iterator iterator = CollectionsKt.sortedWith(angles, new IndexComparator()).iterator(); iterator.hasNext();) {
                    Pair pair2 = (Pair) iterator.next();
                    Path path = new Path();
                    path.addArc(rectF, startAngle, ((Number) pair2.getSecond()).floatValue());
                    getMPaint().setColor(((Number) colors.get(((Number) pair2.getFirst()).intValue())).intValue());
                    canvas.drawPath(path, getMPaint());
                    // Moves past this arc and, when there are several arcs, past the gap reserved
                    // earlier.
                    startAngle = ((Number) pair2.getSecond()).floatValue() + startAngle;
                    if (hasSpace) {
                        startAngle += (float) 5;
                    }
                }
            }
        }
    }

    public final void setData(List<Item> mItems) {
        Intrinsics.checkNotNullParameter(mItems, "mItems");
        setMItems(mItems);
        invalidate();
    }

    public SleepPosCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SleepPosCircleView(Context context, AttributeSet attrs, int defStyleAttr, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Kotlin default-argument bridge: mask bit 2 replaces attrs with null, and bit 4 replaces
        // defStyleAttr with 0.
        this(context, (i & 2) != 0 ? (AttributeSet) null : attrs, (i & 4) != 0 ? 0 : defStyleAttr);
    }

    public SleepPosCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    public SleepPosCircleView(Context context) {
        // Mask 6 applies both defaults.
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }
}
