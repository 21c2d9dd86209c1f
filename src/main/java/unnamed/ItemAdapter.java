/*
 * Binds a public list of SectionItem values to RecyclerView rows, each row a single TextView built
 * in code. onCreateViewHolder creates and styles the view once per holder; onBindViewHolder,
 * called per position, draws a round colour mark left of the text and sets the title plus an
 * optional second line. getItemCount reads items.size() directly, and nothing here notifies the
 * RecyclerView when the list changes.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells of the heart-rate zone legend: a colour mark, the zone's name and its time.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {

    public List<SectionItem> items = new ArrayList<>();

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // 8dp converted to pixels. At density 2.75 this is round(22.0) = 22, and the gap between
        // mark and text is half that, 11.
        int pad = Math.round(8 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setCompoundDrawablePadding(pad / 2);
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SectionItem item = items.get(position);
        // A new drawable for each bind, because each row's colour differs. It is sized 8dp so that
        // setCompoundDrawablesWithIntrinsicBounds has bounds to use.
        GradientDrawable mark = new GradientDrawable();
        mark.setShape(GradientDrawable.OVAL);
        mark.setColor(item.color);
        int size = Math.round(8 * holder.text.getResources().getDisplayMetrics().density);
        mark.setSize(size, size);
        holder.text.setCompoundDrawablesWithIntrinsicBounds(mark, null, null, null);
        // A null title shows as empty, and a null text leaves a single line. For example, title
        // "A" with text "B" gives two lines, "A" and "B".
        String title = item.title == null ? "" : item.title;
        holder.text.setText(item.text == null ? title : title + "\n" + item.text);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
