/*
 * Renders a mixed settings list for a RecyclerView and sends taps to screens for the current
 * Terminal. Each item's showType picks one of four row layouts: getItemViewType reads showType
 * from the list kept by setData, createViewHolder inflates the matching layout, and bindViewHolder
 * fills the holder and attaches a click or switch handler. Every handler shares the terminal field
 * and reads it only when tapped, so rows bound before setTerminal still see the later value. While
 * that field is null, taps on more-rows and grid cells do nothing. Unmapped taps and switch
 * toggles go to the listener from setListener when one is set.
 */
package com.normezo.kwatchmanager.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.bean.SettingInfo;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.listener.OnSettingInfoClickListener;
import com.normezo.kwatchmanager.tools.log.HMLog;
import com.normezo.kwatchmanager.ui.activity.X5WebActivity_;
import com.normezo.kwatchmanager.ui.appsettinginfo.AppSettingInfoActivity_;
import com.normezo.kwatchmanager.ui.bindcontact.BindContactActivity_;
import com.normezo.kwatchmanager.ui.contact.ContactActivity_;
import com.normezo.kwatchmanager.ui.dialpicture.DialPictureActivity_;
import com.normezo.kwatchmanager.ui.feedback.FeedBackActivity_;
import com.normezo.kwatchmanager.ui.healthMonitor.HealthMonitorActivity_;
import com.normezo.kwatchmanager.ui.silent.SilentActivity_;
import com.normezo.kwatchmanager.ui.smscollection.SMSCollectionActivity_;
import com.normezo.kwatchmanager.ui.sosMessage.SosMessageActivity_;
import com.normezo.kwatchmanager.ui.telephoneFee.TelephoneFeeActivity_;
import com.normezo.kwatchmanager.ui.timerboot.TimerBootActivity_;
import com.normezo.kwatchmanager.utils.AnalyticsUtil;
import com.normezo.kwatchmanager.view.AppSwitchButton;
import com.normezo.kwatchmanager.view.MyTextView;
import com.normezo.kwatchmanager.view.SimpleAdapter;

import java.util.List;

import unnamed.GridClickAction;
import unnamed.SettingInfoDescriber;

public class SettingInfoAdapter extends SimpleAdapter<SettingInfo, RecyclerView.ViewHolder> {
    public Context context;
    /**
     * May be null; every handler checks it before use, so a row with no listener simply ignores
     * forwarded events.
     */
    public OnSettingInfoClickListener listener;
    /**
     * Same reference passed to setData; getItemViewType indexes into it, so setData must be called
     * before the RecyclerView asks for view types.
     */
    public List<SettingInfo> list;

    /**
     * Read inside the click handlers at tap time, so changing it needs no rebind.
     */
    public Terminal terminal;
    private final int itemMarginSize=15;
    private final int rightItemOffsetSize = 17;
    public SettingInfoAdapter(LayoutInflater inflater) {
        super(inflater);
        context = inflater.getContext();
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view;
        // The viewType values are the showType values from getItemViewType; 201 to 204 select the
        // title, has-more, switch and grid layouts.
        switch (viewType) {
            case 201:
                view = inflater.inflate(R.layout.item_setting_info_title, parent, false);
                return new ViewHolderTitle(view);
            case 202:
                view = inflater.inflate(R.layout.item_setting_info_has_more, parent, false);
                return new ViewHolderHasMore(view);
            case 203:
                view = inflater.inflate(R.layout.item_setting_info_has_switch, parent, false);
                return new ViewHolderSwitch(view);
            case 204:
                view = inflater.inflate(R.layout.item_setting_info_has_grid, parent, false);
                return new ViewHolderGrid(view);
        }
        // Any unlisted type falls back to a title row, so an unknown showType still gets a holder.
        view = inflater.inflate(R.layout.item_setting_info_title, parent, false);
        return new ViewHolderTitle(view);
    }

    @Override
    public int getItemViewType(int position) {
        SettingInfo info = list.get(position);
        // A null entry takes the superclass's view type; unless that is 201 to 204,
        // createViewHolder builds a title row for it.
        if (info != null) {
            return info.showType;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void setData(List<SettingInfo> data) {
        // The reference is kept here after the superclass gets it, because getItemViewType reads
        // positions from this field.
        super.setData(data);
        list = data;
    }


    @Override
    public void bindViewHolder(SettingInfo settingInfo, RecyclerView.ViewHolder viewHolder, int position) {
        // The four holder classes are unrelated, so exactly one of these independent checks
        // matches a given holder.
        if (viewHolder instanceof ViewHolderTitle) {
            ((ViewHolderTitle) viewHolder).setting_title_tv.setText(settingInfo.settingTitle);
        }

        if (viewHolder instanceof ViewHolderHasMore) {
            ViewHolderHasMore hasMore = (ViewHolderHasMore) viewHolder;
            // Both branches set visibility because holders are recycled; without the else, a
            // reused row would keep the red point of an earlier item.
            if (settingInfo.showRedPoint) {
                hasMore.red_point.setVisibility(View.VISIBLE);
            }else {
                hasMore.red_point.setVisibility(View.GONE);
            }
            // An empty description is cleared to "" rather than skipped, so a recycled row does
            // not show the previous item's text.
            if (!TextUtils.isEmpty(settingInfo.settingDesc)) {
                hasMore.setting_info_desc.setText(settingInfo.settingDesc);
            }else {
                hasMore.setting_info_desc.setText("");
            }
            hasMore.setting_info_content.setText(settingInfo.settingContent);
            // A fresh listener is attached on each bind, replacing the one from the holder's
            // previous item and capturing this item.
            hasMore.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (terminal == null) {
                        return;
                    }
                    // The tap is logged only after the terminal check, so taps made before a
                    // terminal is set are not logged.
                    HMLog.info(new SettingInfoDescriber(settingInfo));
                    // itemType picks the screen: 5, 7, 11, 19, 9 and 6 open screens given the
                    // terminal, 17 records an analytics event and opens a web page with a
                    // localized title, and 18 opens the app settings screen with no terminal.
                    switch (settingInfo.itemType) {
                        case 5:
                            TelephoneFeeActivity_.intent(context).terminal(terminal).start();
                            break;
                        case 7:
                            SosMessageActivity_.intent(context).terminal(terminal).start();
                            break;
                        case 11:
                            TimerBootActivity_.intent(context).terminal(terminal).start();
                            break;
                        case 19:
                            FeedBackActivity_.intent(context).terminal(terminal).start();
                            break;
                        case 17:
                            AnalyticsUtil.record("MORE_QUE_V");
                            X5WebActivity_.intent(context).title(context.getString(R.string.hollywood_common_problem))
                                    .url("https://api.vendor.example/t/cms.watch.faq").start();
                            break;
                        case 9:
                            SilentActivity_.intent(context).terminal(terminal).start();
                            break;
                        case 6:
                            SMSCollectionActivity_.intent(context).terminal(terminal).start();
                            break;
                        case 18:
                            AppSettingInfoActivity_.intent(context).start();
                            break;
                        // Other item types go to the listener only when one is set and the item
                        // carries its own terminal; the adapter's terminal is the one passed on.
                        default:
                            if (listener != null) {
                                if (settingInfo.terminal != null) {
                                    listener.itemClick(terminal, settingInfo.itemType);
                                }
                            }

                            break;

                    }
                }
            });
        }
        if (viewHolder instanceof ViewHolderSwitch) {
            ViewHolderSwitch holderSwitch = (ViewHolderSwitch) viewHolder;

            holderSwitch.setting_info_content.setText(settingInfo.settingContent);

            // Unlike the has-more row, an empty description hides the view entirely, so the
            // content text takes its place.
            if (!TextUtils.isEmpty(settingInfo.settingDesc)) {
                holderSwitch.setting_info_desc.setText(settingInfo.settingDesc);
                holderSwitch.setting_info_desc.setVisibility(View.VISIBLE);
            } else {
                holderSwitch.setting_info_desc.setVisibility(View.GONE);
            }
            // The item's isOpen flag is applied before the new change listener for this item is
            // attached.
            holderSwitch.open_locus_switch.setCheckedToggle(settingInfo.isOpen);
            holderSwitch.open_locus_switch.setOnCheckedChangeListener(new AppSwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(AppSwitchButton switchButton, boolean isChecked) {
                    // Toggles do not depend on the adapter's terminal; they pass the item's own
                    // terminal and are dropped when that is null or no listener is set.
                    if (listener != null) {
                        if (settingInfo.terminal != null) {
                            listener.onCheckedChange(settingInfo.terminal, settingInfo.itemType, isChecked);
                        }
                    }
                }
            });
        }
        if (viewHolder instanceof ViewHolderGrid) {
            ViewHolderGrid holderGrid = (ViewHolderGrid) viewHolder;
            // settingIcon is used directly as a drawable resource id.
            holderGrid.setting_info_icon.setImageResource(settingInfo.settingIcon);
            holderGrid.setting_info_content.setText(settingInfo.settingContent);
            holderGrid.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logging comes before the null checks, so every grid tap is logged even when
                    // no screen opens.
                    HMLog.info(new GridClickAction(settingInfo));
                    if (settingInfo == null || terminal == null) {
                        return;
                    }
                    // Only item types 1 to 4 open a screen; any other type makes the tap a no-op.
                    switch (settingInfo.itemType) {
                        case 3:
                            DialPictureActivity_.intent(context).terminal(terminal).start();

                            break;
                        case 2:
                            ContactActivity_.intent(context).terminal(terminal).start();
                            break;
                        case 1:
                            BindContactActivity_.intent(context).terminal(terminal).start();
                            break;
                        case 4:
                            HealthMonitorActivity_.intent(context).terminal(terminal).start();
                            break;
                    }
                }
            });
        }
    }

    public void setListener(OnSettingInfoClickListener listener) {
        this.listener = listener;
    }

    /**
     * Does not rebind rows; the handlers pick up the new terminal on the next tap.
     */
    public void setTerminal(Terminal terminal) {
        this.terminal = terminal;
    }

    /**
     * Each holder looks up its child views once, when it is created, so binding only sets their
     * contents.
     */
    public static class ViewHolderTitle extends RecyclerView.ViewHolder {
        public MyTextView setting_title_tv;

        public ViewHolderTitle(@NonNull View itemView) {
            super(itemView);
            setting_title_tv = itemView.findViewById(R.id.setting_title_tv);
        }
    }

    public static class ViewHolderHasMore extends RecyclerView.ViewHolder {
        public MyTextView setting_info_content, setting_info_desc;
        public ImageView setting_more_btn,red_point;


        public ViewHolderHasMore(@NonNull View itemView) {
            super(itemView);
            setting_info_content = itemView.findViewById(R.id.setting_info_content);
            red_point = itemView.findViewById(R.id.red_point);
            setting_info_desc = itemView.findViewById(R.id.setting_info_desc);
            setting_more_btn = itemView.findViewById(R.id.setting_more_btn);
        }
    }

    public static class ViewHolderSwitch extends RecyclerView.ViewHolder {
        public MyTextView setting_info_content, setting_info_desc;
        public AppSwitchButton  open_locus_switch;

        public ViewHolderSwitch(@NonNull View itemView) {
            super(itemView);
            setting_info_content = itemView.findViewById(R.id.setting_info_content);
            setting_info_desc = itemView.findViewById(R.id.setting_info_desc);
            open_locus_switch = itemView.findViewById(R.id.open_locus_switch);
        }
    }


    public static class ViewHolderGrid extends RecyclerView.ViewHolder {
        public MyTextView setting_info_content;
        public ImageView setting_info_icon;

        public ViewHolderGrid(@NonNull View itemView) {
            super(itemView);
            setting_info_content = itemView.findViewById(R.id.setting_info_content);
            setting_info_icon = itemView.findViewById(R.id.setting_info_icon);
        }
    }
}
