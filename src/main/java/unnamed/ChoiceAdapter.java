package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a dialog's choice list, one text per row, shown as single or multiple choice.
 */
public class ChoiceAdapter extends BaseAdapter {

    public final Context context;
    public final List<CharSequence> items = new ArrayList<>();
    public final boolean multiChoice;
    public final boolean checkable;

    public ChoiceAdapter(Context context, List<? extends CharSequence> items, boolean multiChoice, boolean checkable) {
        this.context = context;
        if (items != null) {
            this.items.addAll(items);
        }
        this.multiChoice = multiChoice;
        this.checkable = checkable;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            int layout = !checkable ? android.R.layout.simple_list_item_1
                    : multiChoice ? android.R.layout.simple_list_item_multiple_choice
                    : android.R.layout.simple_list_item_single_choice;
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(items.get(position));
        return convertView;
    }
}
