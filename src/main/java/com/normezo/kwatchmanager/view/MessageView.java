/*
 * Renders one chat message as a left or right bubble row. setData stores the terminal and passes
 * an IMChatMessage to bindData, which first runs beforeBindData to inflate or reuse the base row
 * layout and fill avatar, date and name. bindData then empties the content_rl container and
 * inflates one content layout, chosen by socket type and then by file type. mLayoutId, mIcon and
 * iconUrl remember what the row last showed, so a reused row skips re-inflating and reloading an
 * unchanged avatar; initSportView reads iconUrl and mIcon, so it depends on beforeBindData having
 * run first. In text messages, bracketed keys become emoji image spans taken from the shared
 * custom emoji list.
 */
package com.normezo.kwatchmanager.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.bean.CustomEmojiBean;
import com.normezo.kwatchmanager.bean.SportShare;
import com.normezo.kwatchmanager.entities.IMChatMessage;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.logic.MessageEventHandler;
import com.normezo.kwatchmanager.ui.im.CustomEmojiFragment;
import com.normezo.kwatchmanager.utils.AppUtil;
import com.normezo.kwatchmanager.utils.GlideUtil;
import com.normezo.kwatchmanager.utils.ImageUris;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.BlankCheckUtil;
import unnamed.ViewUtils;

public class MessageView extends RelativeLayout {

    /**
     * Kept so initOtherUserBind can read string resources.
     */
    private Context mContext;
    private Terminal terminal;
    /**
     * Id of the base layout currently inflated into this row. setData resets it to 0 for
     * unsupported input, which forces the next bind to inflate again.
     */
    private int mLayoutId;

    /**
     * Avatar uri last bound. beforeBindData compares it by reference to decide whether the avatar
     * must be loaded again.
     */
    private Uri mIcon;
    /**
     * Avatar url last bound. When it is non-empty it takes precedence over mIcon, both here and in
     * initSportView.
     */
    private String iconUrl = "";
    private static Uri ICON_SYSTEM_MSG = ImageUris.getResUri(R.drawable.icon_system_msg);

    /**
     * Extra bubble width, in pixels, added to voiceDefMinWidth for a voice message of voiceMaxTime
     * seconds or longer. The constructor sets it to 120dp.
     */
    private int voiceMaxWidth = 0;
    /**
     * Duration in seconds at which the voice bubble reaches its full width.
     */
    private final  int voiceMaxTime = 60;
    /**
     * Base width of a voice bubble, read from the voice_lay_min_width dimension. A zero-length
     * voice message gets exactly this width.
     */
    private int voiceDefMinWidth = 0;

    /**
     * Holds the list that CustomEmojiFragment.customEmojiList pointed to when the view was
     * constructed. getIMTextEmojiPath iterates it, so it must be non-null before any text message
     * is bound.
     */
    private ArrayList<CustomEmojiBean> customEmojiList;



    /**
     * Chains to the three-argument constructor with no attributes.
     */
    public MessageView(Context context) {
        this(context, null);
    }

    /**
     * Chains to the three-argument constructor with default style 0.
     */
    public MessageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads both voice width bounds once here, so every voice bind reuses them.
     */
    public MessageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        customEmojiList = CustomEmojiFragment.customEmojiList;


        voiceDefMinWidth = context.getResources().getDimensionPixelOffset(R.dimen.voice_lay_min_width);;

        voiceMaxWidth = BlankCheckUtil.dpToPx(context, 120.0F);
    }

    /**
     * Shared formatter for message timestamps. initImageView and initVoiceView split its output at
     * the space and cut the time part to five characters, so the pattern must keep that shape; for
     * example, a time part of 14:05:33 becomes 14:05.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Copied from the terminal in setData.
     */
    private String terminalName;

    /**
     * Same as the full overload, with the avatar shown.
     */
    private void beforeBindData(boolean isLeft, Uri uri, String icon_url, String name, String date, String group_single_flag) {
        beforeBindData(isLeft, uri, icon_url, name, date, true, group_single_flag);
    }

    /**
     * Inflates the left or right base layout only when the side has changed. That path also clears
     * mIcon, so the avatar is always loaded into the freshly inflated ImageView. group_single_flag
     * must not be null, because equals is called on it.
     */
    private void beforeBindData(boolean isLeft, Uri icon, String icon_url, String name, String date, boolean showIcon, String group_single_flag) {
        int layoutId;
        if (isLeft) {
            layoutId = R.layout.item_chat_left_base;
        } else {
            layoutId = R.layout.item_chat_right_base;
        }
        if (mLayoutId != layoutId) {
            mLayoutId = layoutId;
            mIcon = null;
            this.removeAllViews();
            LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        }

        //初始化icon
        ImageView icon_sdv = findViewById(R.id.icon_sdv);
        // Loads the avatar again when the uri object differs or the url text differs, so an
        // unchanged avatar is not reloaded on reuse. A non-empty url wins over the uri.
        if (mIcon != icon || this.iconUrl==null || !this.iconUrl.equals(icon_url)) {
            mIcon = icon;
            iconUrl = icon_url;
            if(!TextUtils.isEmpty(iconUrl)){
                GlideUtil.show(icon_sdv,iconUrl);
            }else {
                GlideUtil.show(icon_sdv, mIcon);
            }
        }
        if(showIcon){
            icon_sdv.setVisibility(View.VISIBLE);
        } else {
            icon_sdv.setVisibility(View.GONE);
        }

        TextView date_tv = findViewById(R.id.date_tv);
        // An empty or null date hides the date line instead of leaving blank space.
        if (TextUtils.isEmpty(date)) {
            date_tv.setVisibility(View.GONE);
        } else {
            date_tv.setText(date);
            date_tv.setVisibility(View.VISIBLE);
        }

        TextView name_tv = findViewById(R.id.name_tv);
        // The sender name appears only on left-side messages, and only when the flag is not "1".
        if (!group_single_flag.equals("1") && isLeft) {
            name_tv.setText(name);
            ViewUtils.show(name_tv);
        } else {
            ViewUtils.hide(name_tv);
        }

    }

    /**
     * Switches the row to the item_pipi_notice layout, re-inflating only when it is not already
     * shown, then sets the date and the colored title.
     */
    private void beforeBindData(String date, String titleText, int titleColor) {
        if (mLayoutId != R.layout.item_pipi_notice) {
            mLayoutId = R.layout.item_pipi_notice;
            this.removeAllViews();
            LayoutInflater.from(getContext()).inflate(mLayoutId, this, true);
        }
        TextView date_view = findViewById(R.id.date_tv);
        date_view.setText(date);

        TextView title_tv = findViewById(R.id.title_tv);
        title_tv.setText(titleText);
        title_tv.setTextColor(titleColor);
    }

    /**
     * Writes the bitmap as JPEG at quality 100 into the cache directory. The file name comes from
     * the current time in milliseconds. Returns a file uri for it, or null if anything throws
     * while writing.
     */
    public static Uri bitmap2uri(Context c, Bitmap bitmap) {
        File cacheFile = new File(c.getCacheDir() + File.separator + System.currentTimeMillis() + ".jpg");
        try {
            OutputStream outputStream = new FileOutputStream(cacheFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
            return Uri.fromFile(cacheFile);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * t must be non-null, because its name is read before the type check. Any message other than
     * IMChatMessage clears mLayoutId and mIcon, so the next real bind inflates and loads the
     * avatar from scratch. A 12sp placeholder text view is shown in its place.
     */
    public void setData(Object msg, Terminal t, int terminalColor, String group_single_flag) {
        terminal = t;
        terminalName = t.name;
       if (msg instanceof IMChatMessage) {
            bindData((IMChatMessage) msg, terminalColor, group_single_flag);
        } else {
            mLayoutId = 0;
            mIcon = null;
            this.removeAllViews();
            TextView textView = new MyTextView(getContext());
            textView.setTextSize(12);
            textView.setText("暂不支持的类型");
            addView(textView);
        }
    }



    /**
     * Appends a double quote after the seconds count, e.g. 7 becomes 7".
     */
    private String formatDuration(int time_seconde){
        StringBuilder builder = new StringBuilder();
        builder.append(time_seconde);
        builder.append("\"");
        return builder.toString();
    }


    /**
     * Inflates the side-specific video-call layout into parent, then picks the label by socket
     * type. 902 and 904 choose different strings for received and sent calls. A type in 901–1000
     * other than the listed ones leaves the text empty.
     */
    private void setVideoState(IMChatMessage message,RelativeLayout parent){
        int layoutId;
        if (message.isLeft) {
            layoutId = R.layout.item_chat_left_video_new;
        } else {
            layoutId = R.layout.item_chat_right_video_new;
        }
        View.inflate(getContext(),layoutId,parent);
        ViewGroup chat_item_content_rl = findViewById(R.id.chat_item_content_rl);
        TextView chat_item_content_text = findViewById(R.id.chat_content_text);
        StringBuilder builder = new StringBuilder();
        Context context = getContext();
        switch (message.getSockettype()){
            // The content is appended after two spaces as the call duration.
            case 901:
                //视频通话时长 00:04:52
                builder.append(context.getString(R.string.video_call_time_length))
                        .append("  ")
                        .append(message.getContent());
                break;
            case 902:
                builder.append(context.getString(message.isLeft ?
                        R.string.video_call_missed : R.string.video_call_timeout));
                break;
            case 907:
                builder.append(context.getString(R.string.video_call_on_call));
                break;

            case 903:
                //取消
                builder.append(context.getString(R.string.video_call_cancle));
                break;
                case 904:
                //拒接
                builder.append(context.getString(message.isLeft ? R.string.video_call_reject : R.string.video_call_refused));
                break;
        }
        chat_item_content_text.setText(builder.toString());
        // Click and long click on the bubble both go to one TextListenerWrapper bound to this
        // message.
        MessageEventHandler.TextListenerWrapper textListenerWrapper = new MessageEventHandler.TextListenerWrapper(message);
        chat_item_content_rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                textListenerWrapper.onClick(view);
            }
        });
        chat_item_content_rl.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                textListenerWrapper.onLongClick(view);
                // Returning true consumes the long press, so the click handler does not also fire.
                return true;
            }
        })
        ;
    }

    /**
     * Inflates the side-specific text layout into parent. findViewById searches the whole row,
     * which works because bindData has emptied content_rl beforehand.
     */
    private void initTextView(Object msg,RelativeLayout parent,String send_time){
        if (msg instanceof IMChatMessage) {
            IMChatMessage message = (IMChatMessage) msg;
            int layoutId;
            if (message.isLeft) {
                layoutId = R.layout.item_chat_left_text_new;
            } else {
                layoutId = R.layout.item_chat_right_text_new;
            }
            View.inflate(getContext(),layoutId,parent);
            LinearLayout chat_item_content_rl = findViewById(R.id.chat_item_content_rl);
            IMEmojiTextView chat_content_text = findViewById(R.id.chat_content_text);
            View neteork_error = findViewById(R.id.neteork_error);

            String text = message.getContent();
            // A null content counts as length 0 and is shown as empty text.
            int textLength = text==null ? 0:text.length();
            chat_content_text.setMText(performContent(text));
            chat_content_text.invalidate();
            // Short texts of up to four characters are centered in the bubble; longer ones are
            // left-aligned.
            if(textLength<=4){
                chat_item_content_rl.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
            } else {
                chat_item_content_rl.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            }

            // Status 1 shows the neteork_error view and gives it an ImageClickListenerWrapper for
            // this message. Otherwise the listener is cleared, so a reused row does not keep
            // acting on an earlier message.
            if (message.getStatus() == 1) {
                ViewUtils.show(neteork_error);
                neteork_error.setOnClickListener(new MessageEventHandler.ImageClickListenerWrapper(message));
            } else {
                ViewUtils.hide(neteork_error);
                neteork_error.setOnClickListener(null);
            }
            MessageEventHandler.TextListenerWrapper textListenerWrapper = new MessageEventHandler.TextListenerWrapper(message);
            chat_item_content_rl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    textListenerWrapper.onClick(view);
                }
            });
            chat_item_content_rl.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    textListenerWrapper.onLongClick(view);
                    return true;
                }
            });

        }
    }

    /**
     * Inflates the side-specific image layout. getContent must not be null, since it is searched
     * for a scheme. Content containing http: or https: goes through setOssUrl; anything else is
     * loaded as a local file path.
     */
    private void initImageView(Object msg,RelativeLayout parent,String send_time){
        if (msg instanceof IMChatMessage) {
            IMChatMessage message = (IMChatMessage) msg;
            int layoutId;
            if (message.isLeft) {
                layoutId = R.layout.item_chat_left_image_new;
            } else {
                layoutId = R.layout.item_chat_right_image_new;
            }
            View.inflate(getContext(),layoutId,parent);
            OssImageView chat_image_iv = findViewById(R.id.chat_image_iv);
            RelativeLayout chat_item_content_rl = findViewById(R.id.chat_item_content_rl);
            View neteork_error = findViewById(R.id.neteork_error);

            if (message.getStatus() == 1) {
                ViewUtils.show(neteork_error);
                neteork_error.setOnClickListener(new MessageEventHandler.ImageClickListenerWrapper(message));
            } else {
                ViewUtils.hide(neteork_error);
                neteork_error.setOnClickListener(null);
            }
            if(message.getContent().contains("http:")||message.getContent().contains("https:")) {
                chat_image_iv.setOssUrl(message.getContent());
            } else {
                GlideUtil.show(chat_image_iv, ImageUris.getFileUri(message.getContent()));
            }
            // Throws if send_time has no space or its time part is shorter than five characters;
            // the dateFormat pattern always provides both.
            String send_time_display = send_time.split(" ")[1].substring(0,5);


            MessageEventHandler.ImageListenerWrapper imageListenerWrapper = new MessageEventHandler.ImageListenerWrapper(message);
            chat_item_content_rl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    imageListenerWrapper.onClick(view);
                }
            });
            chat_item_content_rl.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    imageListenerWrapper.onLongClick(view);
                    return true;
                }
            });

        }

    }

    /**
     * Inflates the side-specific voice layout. Its bubble width is scaled to the duration held in
     * getExtraInfo, in seconds.
     */
    private void initVoiceView(Object msg, RelativeLayout parent, String send_time){
        if (msg instanceof IMChatMessage) {
            IMChatMessage message = (IMChatMessage) msg;
            int layoutId;
            if (message.isLeft) {
                layoutId = R.layout.item_chat_left_voice_new;
            } else {
                layoutId = R.layout.item_chat_right_voice_new;
            }
            View.inflate(getContext(), layoutId, parent);

            View chat_item_content_rl_parent = findViewById(R.id.chat_item_content_rl_parent);
            // The touch listener returns false, so touches still reach normal click handling. The
            // empty click listener makes the outer container clickable, so taps on it are taken
            // here and do nothing.
            chat_item_content_rl_parent.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return false;
                }
            });
            chat_item_content_rl_parent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            View chat_item_content_rl_lay = findViewById(R.id.chat_item_content_rl_lay);
            TextView chat_item_content_text = findViewById(R.id.chat_item_content_text);
            ImageView chat_item_red_point = findViewById(R.id.chat_item_red_point);
            ViewGroup chat_item_content_rl = findViewById(R.id.chat_item_content_rl);
            ImageView chat_playstate_iv = findViewById(R.id.chat_playstate_iv);
            View neteork_error = findViewById(R.id.neteork_error);

            MessageEventHandler.VoiceListenerWrapper voiceListenerWrapper = new MessageEventHandler.VoiceListenerWrapper(message);
            // Touches on the inner bubble likewise pass through to its click and long-click
            // handlers, which both go to the VoiceListenerWrapper.
            chat_item_content_rl_lay.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return false;
                }
            });
            chat_item_content_rl_lay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    voiceListenerWrapper.onClick(view);
                 }
            });
            chat_item_content_rl_lay.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    voiceListenerWrapper.onLongClick(view);
                    return true;
                }
            });

            chat_item_content_text.setText(formatDuration(message.getExtraInfo()));
            // Status 1 shows the neteork_error view; any other status hides it and clears its
            // listener.
            if (message.getStatus() == 1) {
                ViewUtils.show(neteork_error);
                neteork_error.setOnClickListener(new MessageEventHandler.ImageClickListenerWrapper(message));
            } else {
                ViewUtils.hide(neteork_error);
                neteork_error.setOnClickListener(null);
            }
            // Hands this row's play-state ImageView to the message object, so code holding the
            // message can reach the indicator.
            message.play_image = chat_playstate_iv;

            String send_time_display = send_time.split(" ")[1].substring(0,5);
            // The red dot marks a voice message that has not been processed yet.
            if(message.getIsProcessed()){
                chat_item_red_point.setVisibility(View.GONE);
            } else {
                chat_item_red_point.setVisibility(View.VISIBLE);
            }

            // Bubble width grows linearly with the voice length, capped at voiceMaxTime seconds
            int voice_width = 0;
            // Durations of voiceMaxTime or more are capped at the full width.
            if(message.getExtraInfo()>=voiceMaxTime){
                voice_width = voiceDefMinWidth+voiceMaxWidth;
            } else if(message.getExtraInfo()<=0){
                voice_width=voiceDefMinWidth+voiceMaxWidth*0;
            }else {
                // Linear in between. For example, 15 s gives voiceDefMinWidth plus voiceMaxWidth ×
                // 15/60, that is, the base width plus a quarter of 120dp (30dp).
                voice_width = (int)(voiceDefMinWidth+voiceMaxWidth*(message.getExtraInfo()*1.0f/voiceMaxTime));
            }
            ViewUtils.setWidth(chat_item_content_rl,voice_width);

        }
    }

    /**
     * Reuses the app-add layout. Category "2" shows the content followed by the group_chat_add_tip
     * string; any other category hides the text.
     */
    private void initOtherUserBind(IMChatMessage message,RelativeLayout parent){
            int layoutId;
            layoutId = R.layout.item_chat_app_add;
            View.inflate(getContext(), layoutId, parent);
            TextView item_chat_app_add_text = parent.findViewById(R.id.item_chat_app_add_text);
            if("2".equals(message.getCategory())){
                ViewUtils.show(item_chat_app_add_text);
                item_chat_app_add_text.setText(message.getContent()+mContext.getString(R.string.group_chat_add_tip));
            } else {
                ViewUtils.hide(item_chat_app_add_text);
            }
    }

    /**
     * Fills a sport-share card from the SportShare that AppUtil parses out of the content. The
     * avatar repeats beforeBindData's choice of url over uri.
     */
    private void initSportView(Object msg, RelativeLayout parent, String send_time){
        if (msg instanceof IMChatMessage) {
            IMChatMessage message = (IMChatMessage) msg;
            int layoutId;
            if (message.isLeft) {
                layoutId = R.layout.item_chat_left_sport_new;
            } else {
                layoutId = R.layout.item_chat_right_sport_new;
            }
            View.inflate(getContext(), layoutId, parent);
            ViewGroup chat_item_content_rl = findViewById(R.id.chat_item_content_rl);
            ImageView chat_sport_lay_terminal_image = findViewById(R.id.chat_sport_lay_terminal_image);
            ImageView chat_sport_lay_sport_share_bg = findViewById(R.id.chat_sport_lay_sport_share_bg);

            TextView chat_sport_lay_terminal_name = findViewById(R.id.chat_sport_lay_terminal_name);
            TextView chat_sport_lay_sport_name = findViewById(R.id.chat_sport_lay_sport_name);
            TextView chat_sport_lay_sport_num = findViewById(R.id.chat_sport_lay_sport_num);
            TextView chat_sport_lay_sport_unit = findViewById(R.id.chat_sport_lay_sport_unit);
            TextView chat_sport_lay_max_num = findViewById(R.id.chat_sport_lay_max_num);
            TextView chat_sport_lay_sport_time = findViewById(R.id.chat_sport_lay_sport_time);

            if(!TextUtils.isEmpty(iconUrl)){
                GlideUtil.show(chat_sport_lay_terminal_image,iconUrl);
            }else {
                GlideUtil.show(chat_sport_lay_terminal_image, mIcon);
            }
            GlideUtil.show(chat_sport_lay_sport_share_bg,R.drawable.sport_share_bg);
            chat_sport_lay_terminal_name.setText(message.name);

            SportShare sportShare = AppUtil.getSportShare(message.getContent());
            // Types 1–4 map to fixed sport labels; any other type shows no label.
            switch (sportShare.getType()){
                case 1:
                    chat_sport_lay_sport_name.setText(R.string.run);
                    break;
                case 2:
                    chat_sport_lay_sport_name.setText(R.string.rope_skipping_minute);
                    break;
                case 3:
                    chat_sport_lay_sport_name.setText(R.string.rope_skipping);
                    break;
                case 4:
                    chat_sport_lay_sport_name.setText(R.string.sit_up2);
                    break;
                default:
                    chat_sport_lay_sport_name.setText("");
                    break;
            }
            chat_sport_lay_sport_num.setText(String.valueOf(sportShare.getNumber()));
            chat_sport_lay_sport_unit.setText(sportShare.getUnit());
            // A negative max-per-minute value hides the field with setInvisible. The field keeps
            // its space, so the card layout does not shift.
            if(sportShare.getMaxMinuteNumbre()>=0){
                ViewUtils.show(chat_sport_lay_max_num);
                chat_sport_lay_max_num.setText(String.format(getContext().getString(R.string.sport_share_max_number_text),String.valueOf(sportShare.getMaxMinuteNumbre())));
            }else {
                ViewUtils.setInvisible(chat_sport_lay_max_num);
                chat_sport_lay_max_num.setText("");
            }

            chat_sport_lay_sport_time.setText(sportShare.getTime());

            MessageEventHandler.TextListenerWrapper textListenerWrapper = new MessageEventHandler.TextListenerWrapper(message);
            chat_item_content_rl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    textListenerWrapper.onClick(view);
                }
            });
            chat_item_content_rl.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    textListenerWrapper.onLongClick(view);
                    return true;
                }
            });
        }
    }



    /**
     * Category "1" shows the single-chat description; every other category, including null, shows
     * the group one.
     */
    private void initAppAdd(IMChatMessage message,RelativeLayout parent){
        int layoutId;
        layoutId = R.layout.item_chat_app_add;
        View.inflate(getContext(), layoutId, parent);
        TextView item_chat_app_add_text = parent.findViewById(R.id.item_chat_app_add_text);
        if("1".equals(message.getCategory())) {
            item_chat_app_add_text.setText(R.string.hollywood_single_last_message_des);
        } else {
            item_chat_app_add_text.setText(R.string.hollywood_group_last_message_des);

        }

    }

    /**
     * Order matters. beforeBindData must run first, because it inflates the layout that holds
     * content_rl and sets the avatar fields that initSportView reads.
     */
    private void bindData(IMChatMessage message, int terminalColor, String group_single_flag) {
        beforeBindData(message.isLeft, message.icon, message.icon_url, message.name, message.simpleDateTime, group_single_flag);

        // Emptied on every bind, because each init method inflates and attaches into this
        // container. Without this, content from earlier messages would pile up in a reused row,
        // and findViewById could return a view from an earlier layout.
        RelativeLayout chat_item_content = findViewById(R.id.content_rl);
        chat_item_content.removeAllViews();

        // Socket types above 1000 are notices, above 900 video call records
        if(message.getSockettype()>1000){
            // Only 1001 and 1002 are handled here; any other value above 1000 leaves the content
            // empty. Both hide the avatar and name that beforeBindData may have shown.
            switch (message.getSockettype()){
                case 1001:
                    ImageView icon_sdv = findViewById(R.id.icon_sdv);
                    if(icon_sdv != null){
                        icon_sdv.setVisibility(View.GONE);
                    }
                    TextView name_tv = findViewById(R.id.name_tv);
                    if(name_tv != null){
                        name_tv.setVisibility(View.GONE);
                    }
                    initAppAdd(message,chat_item_content);
                    break;
                case 1002:
                    ImageView icon_sdv2 = findViewById(R.id.icon_sdv);
                    if(icon_sdv2 != null){
                        icon_sdv2.setVisibility(View.GONE);
                    }
                    TextView name_tv2 = findViewById(R.id.name_tv);
                    if(name_tv2 != null){
                        name_tv2.setVisibility(View.GONE);
                    }
                    initOtherUserBind(message,chat_item_content);

                    break;
            }
        }else if(message.getSockettype()>900){
            setVideoState(message,chat_item_content);
        } else {
            // File types "1" voice, "2" image, "3" text and "5" sport each get their layout. Any
            // other value leaves the content empty. The millisecond time is formatted with
            // dateFormat before being passed on.
            switch (message.getFiletype()) {
                case "1":
                         initVoiceView(message,chat_item_content,dateFormat.format(new Date(message.getTime())));

                    break;
                case "2":
                    initImageView(message,chat_item_content,dateFormat.format(new Date(message.getTime())));

                    break;
                case "3":
                    initTextView(message,chat_item_content,dateFormat.format(new Date(message.getTime())));
                    break;
                case "5":
                    initSportView(message,chat_item_content,dateFormat.format(new Date(message.getTime())));

                    break;
            }
        }


    }


    /**
     * Builds spans over the original text but looks up positions in a copy that is masked after
     * each replacement. For example, with "[a][a]" and [a] known, the first match spans 0–3 and
     * the copy becomes "***[a]"; the second indexOf then finds 3 and spans 3–6. The matcher keeps
     * scanning the original string, because reassigning content does not affect it.
     */
    private SpannableString performContent(String content) {
        SpannableString spannableString = new SpannableString(content == null ? "" : content);
        if (!TextUtils.isEmpty(content)) {
            // Matches an opening bracket, one or more non-] characters and a closing bracket, e.g.
            // [smile].
            String regexPhiz = "\\[[^\\]]+\\]";
            Pattern pattern = Pattern.compile(regexPhiz);
            Matcher matcher = pattern.matcher(content);
            while (matcher.find()) {
                String key = matcher.group();
                int start = content.indexOf(key);
                int end = content.indexOf(key) + key.length();
                int k = getIMTextEmojiPath(content.substring(start, end));
                // Keys with no matching emoji stay as plain text and are not masked.
                if (k != -1) {
                    ImageSpan imageSpan = new ImageSpan(getContext(), k);
                    spannableString.setSpan(imageSpan, content.indexOf(key),
                            content.indexOf(key) + key.length(),
                            0);
                    // Mask the replaced key so indexOf finds the next occurrence of the same key
                    StringBuffer sb = new StringBuffer(content);
                    for (int i = 0; i < content.length(); i++) {
                        if (i >= start && i < end) {
                            sb.setCharAt(i, '*');
                        }
                    }
                    content = sb.toString();
                }
            }
        }
        return spannableString;
    }

    /**
     * Compares the key with each entry's text resource string and returns the first matching
     * drawable id. Returns -1 when none match, including when the list is empty.
     */
    private int getIMTextEmojiPath(String content) {
        for (CustomEmojiBean favEmoji : customEmojiList) {
            if (getContext().getString(favEmoji.textResourseId).equals(content)) {
                return favEmoji.imageResourseId;
            }
        }
        return -1;
    }

    /**
     * Forwards the anchor, text flag and message to MessageEventHandler.showPopWindow unchanged.
     */
    private void showPopWindow(View anchor, boolean isText, Object object) {
        MessageEventHandler.showPopWindow(anchor, isText, object);
    }
}
