/*
 * Builds the health dashboard cards, one per HealthData item. Each card has a category icon and
 * title, an optional description, a value with its unit or an empty-state view, and an optional
 * status line. bindViewHolder turns the numeric category into icon, title and unit resources, then
 * sets visibility from blank checks on contentDesc and content. The status line comes from a
 * HealthText object when one is present; otherwise it comes from exceptionDesc, with a color
 * chosen by exceptionStyle. A card tap passes the category code and the item's uid to the
 * OnHealthNavigateLinstener.
 */
package com.normezo.kwatchmanager.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.bean.HealthData;
import com.normezo.kwatchmanager.bean.HealthText;
import com.normezo.kwatchmanager.listener.OnHealthNavigateLinstener;
import com.normezo.kwatchmanager.view.SimpleAdapter;

import unnamed.BlankCheckUtil;
import unnamed.ViewUtils;

public class HealthInfoAdapter extends SimpleAdapter<HealthData, HealthInfoAdapter.ViewHolder> {
    private final int itemMarginSize = 15;
    private final int rightItemOffsetSize = 17;
    public OnHealthNavigateLinstener onHealthNavigateLinstener;

    public void setOnHealthNavigateLinstener(OnHealthNavigateLinstener onHealthNavigateLinstener) {
        this.onHealthNavigateLinstener = onHealthNavigateLinstener;
    }

    public Context context;

    public HealthInfoAdapter(LayoutInflater inflater) {
        super(inflater);
        this.context = inflater.getContext();
    }

    @Override
    public void bindViewHolder(HealthData healthData, HealthInfoAdapter.ViewHolder holder, int position) {
        // The defaults match the heart-rate case except for the unit, so a category outside the
        // listed codes shows the heart title and icon with an empty unit.
        String title = context.getString(R.string.hollywood_health_heart);
        String unit = "";
        int imageSource = R.drawable.icon_heart;
        // Kept in a local variable so the click listener below can send it.
        int type = healthData.category;
        // category codes: 1001 heart rate, 1002 temperature, 1003 sleep, 1004 blood oxygen, 1005 height, 1006 weight, 1007 sport
        switch (type) {
            case 1001:
                title = context.getString(R.string.hollywood_health_heart);
                unit = context.getString(R.string.hollywood_health_heart_unit);
                imageSource = R.drawable.icon_heart;
                break;

            case 1002:
                imageSource = R.drawable.icon_temperature;
                title = context.getString(R.string.hollywood_health_temperature);
                unit = context.getString(R.string.hollywood_health_temperature_unit);
                break;

            case 1003:
                imageSource = R.drawable.icon_sleep;
                title = context.getString(R.string.hollywood_health_sleep);
                unit = context.getString(R.string.hollywood_health_sleep_unit);
                break;

            case 1004:
                imageSource = R.drawable.icon_blood_ox;
                title = context.getString(R.string.hollywood_health_blood_ox);
                unit = context.getString(R.string.hollywood_health_blood_ox_unit);
                break;

            case 1005:
                imageSource = R.drawable.icon_height;
                title = context.getString(R.string.hollywood_health_height);
                unit = context.getString(R.string.hollywood_health_height_unit);
                break;

            case 1006:
                imageSource = R.drawable.icon_weight;
                title = context.getString(R.string.hollywood_health_weight);
                unit = context.getString(R.string.hollywood_health_weight_unit);
                break;

            case 1007:
                imageSource = R.drawable.icon_sport;
                title = context.getString(R.string.hollywood_health_sport);
                unit = context.getString(R.string.hollywood_health_sport_unit);
                break;

        }
        holder.hollywood_health_icon.setImageResource(imageSource);
        holder.hollywood_health_title.setText(title);
        
        // Both visibility and text are reset in the blank case so a recycled card does not keep
        // the previous item's description.
        if (BlankCheckUtil.isBlank(healthData.contentDesc)) {
            holder.hollywood_health_desc.setVisibility(View.GONE);
            holder.hollywood_health_desc.setText("");
        } else {
            holder.hollywood_health_desc.setVisibility(View.VISIBLE);
            holder.hollywood_health_desc.setText(healthData.contentDesc);
        }

        // A blank content hides the whole value block, including the status line, and shows the
        // empty-state view; the unit is set only when there is a value. For example, content "72"
        // with category 1001 shows 72 next to the heart-rate unit string.
        if (BlankCheckUtil.isBlank(healthData.content)) {
            ViewUtils.show(holder.health_desc_null);
            ViewUtils.hide(holder.health_content_lay);
        } else {
            ViewUtils.hide(holder.health_desc_null);
            ViewUtils.show(holder.health_content_lay);
            holder.hollywood_health_data.setText(healthData.content);
            holder.hollywood_health_unit.setText(unit);
            // A HealthText takes priority over exceptionDesc; when it is present, its text and
            // color are used even if exceptionDesc is blank.
            if (healthData.getHealthText() != null) {
                ViewUtils.show(holder.hollywood_health_exception);
                HealthText healthText = healthData.getHealthText();
                holder.hollywood_health_exception.setText(healthText.getText());
                holder.hollywood_health_exception.setTextColor(healthText.getTextColor());
            } else if (BlankCheckUtil.isBlank(healthData.exceptionDesc)) {
                ViewUtils.hide(holder.hollywood_health_exception);
            } else {
                ViewUtils.show(holder.hollywood_health_exception);
                holder.hollywood_health_exception.setText(healthData.exceptionDesc);
                // An exceptionStyle of 2 selects the fixed color parsed from the literal, and
                // every other value, including 0, uses the main color from resources.
                if (healthData.exceptionStyle != 2) {
                    holder.hollywood_health_exception.setTextColor(ContextCompat.getColor(context, R.color.hollywood_main_color));
                } else {
                    holder.hollywood_health_exception.setTextColor(Color.parseColor("#FFA100"));
                }
            }
        }

        // The listener is read at click time, so a null listener makes taps do nothing; type and
        // uid are the values captured at this bind.
        holder.parentLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onHealthNavigateLinstener != null) {
                    onHealthNavigateLinstener.healthItemClick(type, healthData.uid);
                }
            }
        });

    }

    @Override
    public HealthInfoAdapter.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_health_info, parent, false);
        return new HealthInfoAdapter.ViewHolder(itemView);
    }

    /**
     * Views are looked up once per holder. parentLay is the card root that receives clicks, and
     * health_desc_null and health_content_lay are the two exclusive states that content switches
     * between.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView hollywood_health_icon;
        public TextView hollywood_health_title;
        public TextView hollywood_health_desc;

        public TextView hollywood_health_data;
        public TextView hollywood_health_unit;
        public TextView hollywood_health_exception;

        public View parentLay;

        public View health_desc_null;
        public View health_content_lay;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            hollywood_health_icon = itemView.findViewById(R.id.hollywood_health_icon);
            hollywood_health_title = itemView.findViewById(R.id.hollywood_health_title);
            hollywood_health_desc = itemView.findViewById(R.id.hollywood_health_desc);

            hollywood_health_data = itemView.findViewById(R.id.hollywood_health_data);
            hollywood_health_unit = itemView.findViewById(R.id.hollywood_health_unit);
            hollywood_health_exception = itemView.findViewById(R.id.hollywood_health_exception);
            health_desc_null = itemView.findViewById(R.id.health_desc_null);
            health_content_lay = itemView.findViewById(R.id.health_content_lay);
            parentLay = itemView.findViewById(R.id.hollywood_new_parent_lay);
        }
    }
}
