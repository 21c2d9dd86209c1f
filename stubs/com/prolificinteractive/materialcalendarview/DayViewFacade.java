// Stand-in for Material Calendar View (com.prolificinteractive.materialcalendarview), which no registry serves with its dependencies: the members the app calls.
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/** What decorators set on a day: text spans and, while selected, a background drawable. */
public class DayViewFacade {
    public Drawable selectionDrawable;
    public boolean decorated;
    final List<Object> spans = new ArrayList<>();

    public void addSpan(Object span) {
        if (span != null) {
            spans.add(span);
            decorated = true;
        }
    }
}
