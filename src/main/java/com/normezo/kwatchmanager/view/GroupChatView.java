/*
 * Shows a group avatar: one image for a terminal plus up to four member images, each in its own
 * slot of a layout chosen by image count. setData turns the member list size into a count from 1
 * to 5, and showUi inflates the layout for that count and fills the slots. Slot 1 always gets the
 * terminal icon and slots 2 to 5 get members 0 to 3. The oldImgSum field remembers the last
 * inflated count so repeat calls with the same count reuse the current child. Errors are logged
 * and end in reset, which empties the view.
 */
package com.normezo.kwatchmanager.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.logic.Controller;
import com.normezo.kwatchmanager.network.response.QueryGroupInfoResult;
import com.normezo.kwatchmanager.utils.GlideUtil;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.YunOss;

import java.util.List;

import unnamed.BlankCheckUtil;

public class GroupChatView extends FrameLayout {

    /**
     * Holds -1 while no layout is inflated, so any valid count from 1 to 5 differs from it and
     * forces the first inflate.
     */
    private int oldImgSum = -1;
    private Context mContext = null;

    public GroupChatView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public GroupChatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GroupChatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        oldImgSum = -1;
    }

    /**
     * Clears the image when the list is empty, the index is out of range or the entry is null, so
     * a reused layout never keeps a previous avatar. A blank image URL falls back to an icon
     * chosen by the member's relation; otherwise the private URL is loaded through Glide.
     */
    private void loadGroup(ImageView img, List<QueryGroupInfoResult.Data> userInfos, int index) {
        if (img == null) {
            return;
        }
        try {
            if (BlankCheckUtil.isEmpty(userInfos) || !BlankCheckUtil.isIndexValid(userInfos, index) || userInfos.get(index) == null) {
                img.setImageBitmap(null);
                return;
            }
            QueryGroupInfoResult.Data userInfo = userInfos.get(index);
            if (BlankCheckUtil.isBlank(userInfo.userimageurl)) {
                final int iconByRelation = Controller.getUserIconByRelation(mContext, userInfo.relation);
                img.setImageResource(iconByRelation);
            } else {
                GlideUtil.show(img, YunOss.getInstance().getPrivateUrl(userInfo.userimageurl));
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * An empty icon_url falls back to the terminal's own icon field; a null image or terminal
     * leaves the slot untouched.
     */
    private void loadTerminal(ImageView img, Terminal terminal) {
        if (img == null || terminal == null) {
            return;
        }
        try {
            if (TextUtils.isEmpty(terminal.icon_url)) {
                GlideUtil.show(img, terminal.icon);
            } else {
                GlideUtil.show(img, YunOss.getInstance().getPrivateUrl(terminal.icon_url));
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Restoring -1 makes the next showUi call inflate again whatever count it gets.
     */
    private void reset() {
        removeAllViews();
        oldImgSum = -1;
    }

    private void showUi(int imgSum, Terminal terminal, List<QueryGroupInfoResult.Data> userList) {
        try {
            View rootView = null;
            // Only re-inflate when the number of images changes; otherwise reuse the current layout
            if (imgSum != oldImgSum) {
                // The count is stored before inflating; if inflating throws, rootView stays null
                // and the reset below puts the cache back to -1 so the next call retries.
                oldImgSum = imgSum;
                switch (imgSum) {
                    case 1:
                        try {
                            removeAllViews();
                            rootView = LayoutInflater.from(mContext).inflate(R.layout.chat_group_1, this, true);
                        } catch (Exception e) {
                            Logger.e(e);
                        }
                        break;
                    case 2:
                        try {
                            removeAllViews();
                            rootView = LayoutInflater.from(mContext).inflate(R.layout.chat_group_2, this, true);
                        } catch (Exception e) {
                            Logger.e(e);
                        }
                        break;
                    case 3:
                        try {
                            removeAllViews();
                            rootView = LayoutInflater.from(mContext).inflate(R.layout.chat_group_3, this, true);
                        } catch (Exception e) {
                            Logger.e(e);
                        }
                        break;
                    case 4:
                        try {
                            removeAllViews();
                            rootView = LayoutInflater.from(mContext).inflate(R.layout.chat_group_4, this, true);
                        } catch (Exception e) {
                            Logger.e(e);
                        }
                        break;
                    case 5:
                        try {
                            removeAllViews();
                            rootView = LayoutInflater.from(mContext).inflate(R.layout.chat_group_5, this, true);
                        } catch (Exception e) {
                            Logger.e(e);
                        }
                        break;
                    // Counts outside 1 to 5 leave the view empty.
                    default:
                        reset();
                        return;
                }
            } else {
                // The cached count means the layout for this count is already the single child, so
                // its slots can be filled again without inflating.
                rootView = getChildAt(0);
            }
            // Null here means inflating failed, or the count matched but no child exists any more.
            if (rootView == null) {
                reset();
                return;
            }

            // Each higher count adds one slot; for example, imgSum 3 fills slot 1 with the
            // terminal and slots 2 and 3 with members 0 and 1.
            if (imgSum >= 1) {
                ImageView img_1 = (ImageView) rootView.findViewById(R.id.chat_group_smell_img_1);
                loadTerminal(img_1, terminal);
            }
            if (imgSum >= 2) {
                ImageView img_2 = (ImageView) rootView.findViewById(R.id.chat_group_smell_img_2);
                loadGroup(img_2, userList, 0);
            }
            if (imgSum >= 3) {
                ImageView img_3 = (ImageView) rootView.findViewById(R.id.chat_group_smell_img_3);
                loadGroup(img_3, userList, 1);
            }
            if (imgSum >= 4) {
                ImageView img_4 = (ImageView) rootView.findViewById(R.id.chat_group_smell_img_4);
                loadGroup(img_4, userList, 2);
            }
            if (imgSum >= 5) {
                ImageView img_5 = (ImageView) rootView.findViewById(R.id.chat_group_smell_img_5);
                loadGroup(img_5, userList, 3);
            }
        } catch (Exception e) {
            Logger.e(e);
            reset();
        }
    }

    /**
     * Skips the parent call when there are no children, so reset and showUi can call this on an
     * empty view.
     */
    @Override
    public void removeAllViews() {
        if (getChildCount() <= 0) {
            return;
        }
        super.removeAllViews();
    }

    /**
     * A null terminal clears the view even when members are given, since slot 1 always needs the
     * terminal.
     */
    public void setData(Terminal terminal, List<QueryGroupInfoResult.Data> userList) {
        if (terminal == null) {
            reset();
            return;
        }
        // The terminal is known non-null here; an empty list shows the terminal alone in the
        // one-image layout.
        if (terminal != null && BlankCheckUtil.isEmpty(userList)) {
            showUi(1, terminal, userList);
            return;
        }
        // One image for the terminal plus one per member, at most four members
        switch (userList.size()) {
            case 1:
                showUi(2, terminal, userList);
                break;
            case 2:
                showUi(3, terminal, userList);
                break;
            case 3:
                showUi(4, terminal, userList);
                break;
            // Four or more members all map to the five-image layout; with 6 members only members 0
            // to 3 are shown.
            default:
                showUi(5, terminal, userList);
                break;
        }
    }
}
