/*
 * Drives a settings screen made of three RecyclerViews: a horizontally snapping pager of
 * terminals, a four-column grid of fixed entries, and a linear list of setting rows whose switches
 * turn into update requests. The host calls afterViews first and then feeds data through
 * setTerminalList, setTerminalConfig and updateSaveSetData. Switch toggles come out through the
 * Observable from updateTerminalInfo(). Paging to another terminal posts an
 * Event.UPDATE_TITLE_STATU message with the new position, while changeSelectedTerminal accepts a
 * selection made elsewhere. currentTerminal, terminals, pageSelectedPosition and the shared
 * settingInfoArray tie these paths together, and scroll listeners fade the header icon and dim
 * setLayout briefly after each page change. A lazily built popup offers bind, unbind, contact and
 * invite actions for the current terminal.
 */
package com.normezo.kwatchmanager.ui.fragment.settingfragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.MessageEvent;
import com.normezo.kwatchmanager.base.SimpleViewDelegate;
import com.normezo.kwatchmanager.bean.SettingInfo;
import com.normezo.kwatchmanager.bean.SettingInfoUpDateParameter;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.entities.TerminalDefault;
import com.normezo.kwatchmanager.listener.OnSettingInfoClickListener;
import com.normezo.kwatchmanager.logic.DeleteTerminal;
import com.normezo.kwatchmanager.network.response.NoticeOtaResult;
import com.normezo.kwatchmanager.network.response.QueryUserSetTerminalResult;
import com.normezo.kwatchmanager.network.response.QueryWatcherListResult;
import com.normezo.kwatchmanager.tools.log.HMLog;
import com.normezo.kwatchmanager.ui.adapter.SettingInfoAdapter;
import com.normezo.kwatchmanager.ui.adapter.SettingTerminalListInfoAdapter;
import com.normezo.kwatchmanager.ui.helper.UnbindHelper;
import com.normezo.kwatchmanager.ui.inviteOthers.InviteOthersActivity_;
import com.normezo.kwatchmanager.ui.ota.OTAActivity_;
import com.normezo.kwatchmanager.ui.scanqrcode.ScanQRCodeActivity_;
import com.normezo.kwatchmanager.utils.AnalyticsUtil;
import com.normezo.kwatchmanager.utils.AppIntentUtil;
import com.normezo.kwatchmanager.utils.CommonUtil;
import com.normezo.kwatchmanager.utils.DensityUtil;
import com.normezo.kwatchmanager.utils.GlideUtil;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.PermissionsUtil;
import com.normezo.kwatchmanager.utils.PromptUtil;
import com.normezo.kwatchmanager.utils.SaveTerminal;
import com.normezo.kwatchmanager.utils.YunOss;
import com.normezo.kwatchmanager.view.AppScrollView;
import com.normezo.kwatchmanager.view.FixHeightRecyclerView;
import com.normezo.kwatchmanager.view.GravitySnapHelper2;
import com.normezo.kwatchmanager.view.HorizontalRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BlankCheckUtil;
import io.reactivex.functions.Consumer;
import de.greenrobot.event.EventBus;
import com.alibaba.fastjson.JSONObject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import unnamed.PositionSupplier;
import io.reactivex.subjects.PublishSubject;
import unnamed.RxPermissions;
import unnamed.SwitchStatusSupplier;
import unnamed.TerminalNameSupplier;

public class SettingFragmentViewDelegateImp extends SimpleViewDelegate implements SettingFragmentViewDelegate {
    /**
     * Lowest alpha of setLayout, reached halfway through the 900 ms fade in startAlphaAnim.
     */
    private static final float CENTER_ALPHA = 0.4f;
    /**
     * Full opacity, which is both the start and the end value of the fade.
     */
    private static final float END_ALPHA = 1;
    public BaseActivity context;
    public FixHeightRecyclerView grid_list;
    public FixHeightRecyclerView linear_list;
    public HorizontalRecyclerView terminal_list_big;
    public ImageView current_terminal_icon;
    /**
     * The terminal whose settings are shown. It is switched by the updateTerminalInfo overloads
     * and compared by terminalid in every check here.
     */
    public Terminal currentTerminal;
    public ImageView more_btn;
    public ArrayList<Terminal> terminals;
    /**
     * Height of terminal_list_big, refreshed on every global layout. The header alpha reaches 1
     * once the scroll offset passes this value.
     */
    public int measuredHeight;
    public View setLayout;
    public ImageView top_bg;
    public AppScrollView scroll_view;
    private DeleteTerminal deleteTerminal;
    /**
     * Built on the first moreSetting call; later calls only show or dismiss it.
     */
    private PopupWindow popupWindow;
    private SettingInfoAdapter mGridAdapter;
    private SettingInfoAdapter mLinearAdapter;
    private SettingTerminalListInfoAdapter mTerminalListInfoAdapter;
    /**
     * Created by the first unbind that needs it and released in onDestroy.
     */
    private UnbindHelper mUnbindHelper;
    /**
     * Index in terminals of the page shown. updateSelectPosi and onScrolled keep it in step, and
     * it picks the terminal passed to initSettingInData.
     */
    private int pageSelectedPosition;
    /**
     * Recreated with the terminalid whenever currentTerminal is switched. updateSaveSetData reads
     * the silence status from it.
     */
    private TerminalDefault terminalDefault;
    /**
     * Rows of the linear list, built once by initSettingInData and then edited in place.
     * setTerminalConfig and updateSaveSetData hand this list to mLinearAdapter.
     */
    private ArrayList<SettingInfo> settingInfoArray;
    /**
     * Receives one parameter per accepted switch toggle in the linear list; exposed as an
     * Observable by updateTerminalInfo().
     */
    private PublishSubject<SettingInfoUpDateParameter> upDateTerminalConfigSub = PublishSubject.create();
    /**
     * Created on first use by getKeyValueJSON and reused for every toggle.
     */
    private JSONObject mJSONObject = null;
    private SettingFragment mSettingFragment = null;
    private NoticeOtaResult.Result otaResult = null;
    private int scrollOffSetY = 0;
    /**
     * First completely visible pager position, recorded when a drag starts. It is -1 until the
     * first drag, so the first idle stop on a valid page starts the fade.
     */
    private int showPosi = -1;
    /**
     * Built once in startAlphaAnim and reused for every page change; stopAlphaAnim cancels it,
     * including from onDestroy.
     */
    private ValueAnimator mValueAnimator = null;
    private AnimatorListenerAdapter animatorListenerAdapter = null;
    /**
     * Set by changeSelectedTerminal when it jumps without smooth scrolling, so the onScrolled that
     * follows does not post a title event back for the same choice.
     */
    private boolean isOutSideChanged = false;
    /**
     * Target index of the last outside selection, checked together with isOutSideChanged in
     * onScrolled.
     */
    private int indexPosition = 0;

    /**
     * One JSONObject is reused: the map is cleared on every call, so the result holds only this
     * key, e.g. key "dialopen" with value "1". The returned string is taken before the next call
     * changes the map.
     */
    private String getKeyValueJSON(String key, String value) {
        if (mJSONObject == null) {
            mJSONObject = new JSONObject();
        }
        mJSONObject.getInnerMap().clear();
        mJSONObject.getInnerMap().put(key, value);
        return mJSONObject.toJSONString();
    }

    /**
     * Builds the grid entries (items 1 to 4) only while mGridAdapter is empty, and the linear rows
     * only while settingInfoArray is empty, so repeated calls keep the existing rows and their
     * switch states. The last step points both adapters at the terminal. mGridAdapter must already
     * exist, which is why afterViews creates it before calling this.
     */
    private void initSettingInData(Terminal terminal) {
        if (BlankCheckUtil.isEmpty(mGridAdapter.getData())) {
            ArrayList<SettingInfo> arrayList = new ArrayList<>();
            arrayList.add(new SettingInfo(terminal, 204, 1, context.getString(R.string.hollywood_bind_terminal), R.drawable.icon_more_bind));
            arrayList.add(new SettingInfo(terminal, 204, 2, context.getString(R.string.hollywood_contacts), R.drawable.icon_more_friend));
            arrayList.add(new SettingInfo(terminal, 204, 3, context.getString(R.string.hollywood_terminal_launcher_picture), R.drawable.icon_more_watch));
            arrayList.add(new SettingInfo(terminal, 204, 4, context.getString(R.string.hollywood_health_monitoring), R.drawable.icon_more_health));
            mGridAdapter.setData(arrayList);
        }
        // Created lazily so that a later afterViews or setTerminalList call reuses rows that were
        // already built.
        if (settingInfoArray == null) {
            settingInfoArray = new ArrayList<>();
        }
        if (BlankCheckUtil.isEmpty(settingInfoArray)) {
            settingInfoArray.add(new SettingInfo(201, context.getString(R.string.hollywood_tool_box)));
            settingInfoArray.add(new SettingInfo(terminal, 202, 5, context.getString(R.string.hollywood_telephone_fee), "", false));
            settingInfoArray.add(new SettingInfo(terminal, 202, 6, context.getString(R.string.hollywood_sms_collection), "", false));
            settingInfoArray.add(new SettingInfo(terminal, 202, 7, context.getString(R.string.sos_title), "", false));
            Logger.i("terminal.terver=" + (terminal != null ? terminal.terver : "null"));
            if (otaResult != null && otaResult.state == 1) {
                settingInfoArray.add(new SettingInfo(terminal, 202, 8, context.getString(R.string.hollywood_firmware_version), terminal == null ? "" : terminal.terver, true));
            } else {
                settingInfoArray.add(new SettingInfo(terminal, 202, 8, context.getString(R.string.hollywood_firmware_version), terminal == null ? "" : terminal.terver, false));
            }
            settingInfoArray.add(new SettingInfo(201, context.getString(R.string.hollywood_watch_management)));
            settingInfoArray.add(new SettingInfo(terminal, 202, 9, context.getString(R.string.hollywood_forbidden), context.getString(R.string.set_off), false));
            settingInfoArray.add(new SettingInfo(terminal, 203, 10, context.getString(R.string.hollywood_refuse), context.getString(R.string.hollywood_refuse_desc)));
            settingInfoArray.add(new SettingInfo(terminal, 202, 11, context.getString(R.string.hollywood_time_switch), "", false));
            settingInfoArray.add(new SettingInfo(terminal, 203, 12, context.getString(R.string.hollywood_dials), ""));
            settingInfoArray.add(new SettingInfo(terminal, 203, 13, context.getString(R.string.hollywood_auto_answer), context.getString(R.string.auto_auss_phone)));
            settingInfoArray.add(new SettingInfo(terminal, 203, 14, context.getString(R.string.hollywood_reserved_power), context.getString(R.string.hollywood_reserved_power_desc)));
            settingInfoArray.add(new SettingInfo(terminal, 203, 15, context.getString(R.string.hollywood_hour_type), context.getString(R.string.hollywood_hour_type_desc)));
            settingInfoArray.add(new SettingInfo(201, context.getString(R.string.hollywood_other)));
            settingInfoArray.add(new SettingInfo(terminal, 202, 17, context.getString(R.string.hollywood_common_problem), "", false));
            settingInfoArray.add(new SettingInfo(terminal, 202, 18, context.getString(R.string.hollywood_app_info), "", false));
            settingInfoArray.add(new SettingInfo(terminal, 202, 19, context.getString(R.string.hollywood_feedback), "", false));
        } else {
            // On later calls only the firmware row (itemType 8) is rewritten. It gets the
            // terminal's terver, or "" for a null terminal, and is pushed to mLinearAdapter; the
            // switch states are left for setTerminalConfig.
            for (SettingInfo info : settingInfoArray) {
                if (info != null && info.itemType == 8) {
                    Logger.i("terminal.terver=" + (terminal == null ? "null" : terminal.terver));
                    info.settingDesc = terminal == null ? "" : terminal.terver;
                    info.terminal = terminal;
                    if (mLinearAdapter != null) {
                        mLinearAdapter.update(info);
                    }
                }
            }
        }
        setTerminalToAdapter(terminal);
    }

    /**
     * Ignores positions outside the adapter's item count, e.g. 3 when there are three terminals.
     * The scroll is posted, so it runs later on the UI thread after the caller returns.
     */
    private void scrollToPosi(final int position) {
        if (terminal_list_big != null && mTerminalListInfoAdapter != null) {
            if (!BlankCheckUtil.isValidIndex(mTerminalListInfoAdapter.getItemCount(), position)) {
                return;
            }
            terminal_list_big.post(new Runnable() {
                @Override
                public void run() {
                    terminal_list_big.scrollToPosition(position);
                }
            });
        }
    }

    /**
     * Either adapter may still be null while afterViews is running, so each one is checked.
     */
    private void setTerminalToAdapter(Terminal terminal) {
        if (mGridAdapter != null) {
            mGridAdapter.setTerminal(terminal);
        }
        if (mLinearAdapter != null) {
            mLinearAdapter.setTerminal(terminal);
        }
    }

    /**
     * Cross-fades the header: the icon gets f and top_bg gets 1 - f, so 0.3 gives the background
     * 0.7. Equal values are skipped, which avoids repeating the same alpha on every scroll event.
     */
    private void setViewAlpha(float f) {
        if (current_terminal_icon.getAlpha() != f) {
            current_terminal_icon.setAlpha(f);
            top_bg.setAlpha(1 - f);
        }
    }

    /**
     * Any running fade is cancelled first, so a new page change restarts from full opacity. The
     * animator and its listener are built once and reused.
     */
    private void startAlphaAnim() {
        Logger.i("startAlphaAnim");
        stopAlphaAnim();
        if (mValueAnimator == null) {
            mValueAnimator = ValueAnimator.ofFloat(0f, END_ALPHA);
            mValueAnimator.setDuration(900);
            // The interpolator sets setLayout's alpha as a side effect and returns input
            // unchanged, giving a V-shaped curve: 1 at input 0, CENTER_ALPHA at 0.5, and back to 1
            // at the end. Input 0.25 gives 1 - 0.5 × 0.6 = 0.7, and input 0.75 gives 0.4 + 0.5 ×
            // 0.6 = 0.7.
            mValueAnimator.setInterpolator(new TimeInterpolator() {
                @Override
                public float getInterpolation(float input) {
                    float alpha = END_ALPHA;
                    if (input < 0.5f) {
                        alpha = alpha - (input / 0.5f) * (END_ALPHA - CENTER_ALPHA);
                    } else if (input < END_ALPHA) {
                        alpha = CENTER_ALPHA + ((input - 0.5f) / 0.5f) * (END_ALPHA - CENTER_ALPHA);
                    }
                    setLayout.setAlpha(alpha);
                    return input;
                }
            });
            if (animatorListenerAdapter == null) {
                animatorListenerAdapter =
                        new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                            }

                            // End and cancel both restore full opacity, so a fade that is cut off
                            // does not leave setLayout dimmed.
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                setLayout.setAlpha(END_ALPHA);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                                setLayout.setAlpha(END_ALPHA);
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                            }

                            @Override
                            public void onAnimationPause(Animator animator) {
                            }

                            @Override
                            public void onAnimationResume(Animator animator) {
                            }
                        };
            }
            // Removing before adding keeps the listener attached only once.
            mValueAnimator.removeListener(animatorListenerAdapter);
            mValueAnimator.addListener(animatorListenerAdapter);
        }
        mValueAnimator.start();
    }

    private void stopAlphaAnim() {
        // Cancelling fires onAnimationCancel, which puts setLayout back to full opacity.
        if (mValueAnimator != null && mValueAnimator.isStarted()) {
            mValueAnimator.cancel();
        }
    }

    /**
     * Finds currentTerminal in terminals by terminalid; with terminals A, B, C and current B, the
     * position becomes 1. If no id matches, the previous position is kept unless it is now out of
     * range, e.g. 5 with three terminals falls back to 0.
     */
    private void updateSelectPosi() {
        if (currentTerminal == null || BlankCheckUtil.isEmpty(terminals)) {
            pageSelectedPosition = 0;
        } else {
            for (int i = 0; i < terminals.size(); i++) {
                if (currentTerminal.terminalid.equals(terminals.get(i).terminalid)) {
                    pageSelectedPosition = i;
                    break;
                }
            }
            if (!BlankCheckUtil.isValidIndex(terminals, pageSelectedPosition)) {
                pageSelectedPosition = 0;
            }
        }
    }

    /**
     * Unlike the Terminal overload, this one does not skip a matching id. It replaces
     * currentTerminal with the object from the new list that has the same terminalid, so fresh
     * data for the same terminal reaches the adapters and the icon. Nothing changes when there is
     * no current terminal or no match.
     */
    private void updateTerminalInfo(ArrayList<Terminal> arrayList) {
        if (arrayList != null && currentTerminal != null) {
            Terminal terminal = null;
            for (Terminal next : arrayList) {
                if (currentTerminal.terminalid.equals(next.terminalid)) {
                    terminal = next;
                    break;
                }
            }
            if (terminal == null) {
                return;
            }
            currentTerminal = terminal;
            terminalDefault = new TerminalDefault(currentTerminal.terminalid);
            setTerminalToAdapter(currentTerminal);
            // Without an icon_url the icon field is loaded directly; otherwise the stored path is
            // first turned into a YunOss private URL.
            if (TextUtils.isEmpty(currentTerminal.icon_url)) {
                GlideUtil.show(current_terminal_icon, currentTerminal.icon);
            } else {
                GlideUtil.show(current_terminal_icon, YunOss.getInstance().getPrivateUrl(currentTerminal.icon_url));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_setting_fragment;
    }

    /**
     * Wires the views and must run before the data setters, because setTerminalList,
     * setTerminalConfig and updateSaveSetData use the adapters and listeners made here. The pager
     * snaps items to the start edge, and the header icon starts at alpha 0 to match a scroll
     * offset of 0.
     */
    public void afterViews() {
        mTerminalListInfoAdapter = new SettingTerminalListInfoAdapter(context.getLayoutInflater());
        final LinearLayoutManager mManager = new LinearLayoutManager(context);
        deleteTerminal = new DeleteTerminal(context);
        GravitySnapHelper2 gravitySnapHelper = new GravitySnapHelper2(Gravity.START);
        gravitySnapHelper.setMaxFlingSizeFraction(END_ALPHA);
        gravitySnapHelper.attachToRecyclerView(terminal_list_big);
        mManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        terminal_list_big.setLayoutManager(mManager);
        terminal_list_big.setHasFixedSize(true);
        terminal_list_big.setAdapter(mTerminalListInfoAdapter);

        mGridAdapter = new SettingInfoAdapter(context.getLayoutInflater());
        grid_list.setLayoutManager(new GridLayoutManager(context, 4));
        grid_list.setAdapter(mGridAdapter);
        grid_list.setHasFixedSize(true);
        // mLinearAdapter does not exist yet at this point, so only the grid gets the terminal
        // here; initSettingInData at the end sets both adapters.
        setTerminalToAdapter(currentTerminal);
        mLinearAdapter = new SettingInfoAdapter(context.getLayoutInflater());
        linear_list.setLayoutManager(new LinearLayoutManager(context));
        linear_list.setAdapter(mLinearAdapter);
        linear_list.setHasFixedSize(true);
        current_terminal_icon.setAlpha(0f);
        mLinearAdapter.setListener(new OnSettingInfoClickListener() {
            @Override
            public void itemClick(Terminal terminal, int i) {
                if (terminal == null) {
                    return;
                }

                // Only the firmware row, itemType 8, opens a screen; clicks on other rows of this
                // list do nothing here.
                if (i == 8) {
                    OTAActivity_.intent(context).terminal(terminal).start();
                }
            }

            // Maps the toggled row's item type to a config key and a one-entry JSON value, mirrors
            // the new state into the config cached by SaveTerminal, saves it and emits the
            // parameter on upDateTerminalConfigSub. For example, switching row 13 on gives
            // configkeyvalue {"autoansweropen":"1"}. Any other item type leaves local false, so
            // nothing is saved or emitted.
            @Override
            public void onCheckedChange(Terminal terminal, int i, boolean z) {
                if (terminal == null) {
                    return;
                }
                HMLog.info(new TerminalNameSupplier(terminal));
                HMLog.info(new PositionSupplier(i));
                HMLog.info(new SwitchStatusSupplier(z));
                boolean local = true;
                SettingInfoUpDateParameter settingInfoUpDateParameter = new SettingInfoUpDateParameter();
                settingInfoUpDateParameter.terminalid = terminal.terminalid;
                String str = z ? "1" : "0";
                // May be null when no config is cached. The request is still emitted in that case;
                // only the local copy is skipped.
                QueryUserSetTerminalResult.Data config = SaveTerminal.getInstance().getConfig(terminal.terminalid);
                switch (i) {
                    case 10:
                        AnalyticsUtil.record("MORE_REJECTSTRANGER_C");
                        settingInfoUpDateParameter.configkey = SettingInfoUpDateParameter.key_REFUSE;
                        settingInfoUpDateParameter.configkeyvalue = getKeyValueJSON("strangercallopen", str);
                        if (config != null) {
                            config.strangercall.strangercallopen = str;
                            break;
                        }
                        break;
                    case 12:
                        settingInfoUpDateParameter.configkey = SettingInfoUpDateParameter.key_DIALS;
                        settingInfoUpDateParameter.configkeyvalue = getKeyValueJSON("dialopen", str);
                        if (config != null) {
                            config.dial.dialopen = str;
                            break;
                        }
                        break;
                    case 13:
                        AnalyticsUtil.record("MORE_AUTOANS_C");
                        settingInfoUpDateParameter.configkey = SettingInfoUpDateParameter.key_AUTO_ANSWER;
                        settingInfoUpDateParameter.configkeyvalue = getKeyValueJSON("autoansweropen", str);
                        if (config != null) {
                            config.autoanswer.autoansweropen = str;
                            break;
                        }
                        break;
                    case 14:
                        AnalyticsUtil.record("MORE_BATTERY_C");
                        settingInfoUpDateParameter.configkey = SettingInfoUpDateParameter.key_RESERVED_POWER;
                        settingInfoUpDateParameter.configkeyvalue = getKeyValueJSON("reservedpoweropen", str);
                        if (config != null) {
                            config.reservedpower.reservedpoweropen = str;
                            break;
                        }
                        break;
                    case 15:
                        AnalyticsUtil.record("MORE_24HOUR_C");
                        settingInfoUpDateParameter.configkey = SettingInfoUpDateParameter.key_HOUR_TYPE;
                        settingInfoUpDateParameter.configkeyvalue = getKeyValueJSON("hoursystemopen", str);
                        if (config != null) {
                            config.hoursystem.hoursystemopen = str;
                            break;
                        }
                        break;
                    case 16:
                        AnalyticsUtil.record("MORE_VOLTE_C");
                        settingInfoUpDateParameter.configkey = SettingInfoUpDateParameter.key_VOLTE;
                        settingInfoUpDateParameter.configkeyvalue = getKeyValueJSON("volteopen", str);
                        if (config != null) {
                            config.volte.volteopen = str;
                            break;
                        }
                        break;
                    default:
                        local = false;
                        break;
                }
                // The cache is saved before onNext, so a subscriber that reads SaveTerminal during
                // the emission already sees the new value.
                if (local) {
                    if (config != null) {
                        SaveTerminal.getInstance().saveConfig(terminal.terminalid, config);
                    }
                    upDateTerminalConfigSub.onNext(settingInfoUpDateParameter);
                }
            }
        });

        // Runs on every layout pass of the tree, which keeps measuredHeight current when the
        // pager's size changes.
        terminal_list_big.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                measuredHeight = terminal_list_big.getMeasuredHeight();
            }
        });
        scroll_view.setOnScrollListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha grows with the scroll offset up to measuredHeight. CommonUtil.div computes
                // it from the offset (negative values count as 0) and measuredHeight; past
                // measuredHeight it is pinned at 1.
                if (scrollY <= measuredHeight) {
                    float alpha = (float) CommonUtil.div(scrollY <= 0 ? 0 : scrollY, measuredHeight, 2);
                    setViewAlpha(alpha);
                } else {
                    setViewAlpha(1f);
                }
            }
        });

        terminal_list_big.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A drag records the page it starts from. When scrolling stops on a different
                // valid page the fade plays once, and a fling that lands on the same page starts
                // no fade.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:  //滑动停止
                        final int firstVisiblePosi = mManager.findFirstCompletelyVisibleItemPosition();
                        if (firstVisiblePosi != showPosi && BlankCheckUtil.isValidIndex(terminals, firstVisiblePosi)) {
                            showPosi = firstVisiblePosi;
                            startAlphaAnim();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:  //拖动中
                        showPosi = mManager.findFirstCompletelyVisibleItemPosition();
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // mSettingFragment only acts as a gate here: until setData has run, pager scrolls
                // never switch the terminal.
                if (mSettingFragment == null) {
                    return;
                }

                try {
                    // findFirstCompletelyVisibleItemPosition returns -1 while no item is fully
                    // visible, e.g. midway between two pages, so those frames are skipped.
                    final int firstVisiblePosi = mManager.findFirstCompletelyVisibleItemPosition();
                    if (firstVisiblePosi != -1) {
                        if (pageSelectedPosition != firstVisiblePosi) {
                            pageSelectedPosition = firstVisiblePosi;
                            // After an outside jump to indexPosition, the arrival is consumed
                            // silently because the caller already chose that terminal. Any other
                            // page change switches currentTerminal and posts UPDATE_TITLE_STATU
                            // with the new position. The flag is cleared in both branches, so it
                            // covers only one page change.
                            if (isOutSideChanged && pageSelectedPosition == indexPosition) {
                                isOutSideChanged = false;
                            } else {
                                isOutSideChanged = false;
                                updateTerminalInfo(terminals.get(firstVisiblePosi));
                                EventBus.getDefault().post(new MessageEvent(Event.UPDATE_TITLE_STATU, firstVisiblePosi));
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        // pageSelectedPosition is a valid index after updateSelectPosi on a non-empty list.
        // Without terminals the rows are built with a null terminal.
        if (terminals != null && terminals.size() > 0) {
            updateSelectPosi();
            initSettingInData(terminals.get(pageSelectedPosition));
        } else {
            initSettingInData(null);
        }
    }

    /**
     * Switches to a terminal chosen elsewhere. It does nothing when the terminalid is already
     * current, the terminal is not in terminals, or the pager is null. With isScroll true the jump
     * goes through scrollToPosi; otherwise it happens at once and isOutSideChanged marks it.
     * updateTerminalInfo then switches currentTerminal directly instead of waiting for the scroll
     * to land.
     */
    @Override
    public void changeSelectedTerminal(Terminal terminal, boolean isScroll) {
        if (currentTerminal != null && currentTerminal.terminalid.equals(terminal.terminalid)) {
            return;
        }
        if (terminals != null) {
            for (int i = 0; i < terminals.size(); i++) {
                if (terminal.terminalid.equals(terminals.get(i).terminalid)) {
                    if (terminal_list_big != null) {
                        if (!isScroll) {
                            isOutSideChanged = true;
                        }
                        indexPosition = i;
                        if (isScroll) {
                            scrollToPosi(i);
                        } else {
                            terminal_list_big.scrollToPosition(i);
                        }
                        updateTerminalInfo(terminal);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Toggles the popup: the first call builds it with four actions, each of which dismisses it,
     * and later calls show or dismiss it.
     */
    public void moreSetting() {
        AnalyticsUtil.record("MORE_MORE_C");
        if (popupWindow == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_more_setting, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            view.findViewById(R.id.bind_new_terminal).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    AnalyticsUtil.record("MORE_MORE_FUN_C", "id", "绑定新手表");
                    AnalyticsUtil.record("MORE_BIND_C", "fr", "more");
                    // With camera permission granted, the scanner opens directly. Otherwise
                    // RxPermissions asks for it and the answer is observed on the main thread: a
                    // grant opens the scanner and a refusal shows a toast. The subscription is
                    // passed to context.add.
                    if (PermissionsUtil.checkCameraPermission(context, false)) {
                        ScanQRCodeActivity_.intent(context).start();
                    } else {
                        context.add(new RxPermissions(context).request(Manifest.permission.CAMERA)
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    ScanQRCodeActivity_.intent(context).start();
                                } else {
                                    PromptUtil.toast(context, R.string.camera_permission_error);
                                }
                            }
                        }));
                    }
                }
            });
            view.findViewById(R.id.unbind_terminal).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    // After dismissing, nothing happens when there is no current terminal or no
                    // cached guardians.
                    if (currentTerminal == null) return;
                    List<QueryWatcherListResult.Data> guardians = SaveTerminal.getInstance().getGuardians(currentTerminal.terminalid);
                    if (BlankCheckUtil.isEmpty(guardians)) return;
                    AnalyticsUtil.record("MORE_MORE_FUN_C", "id", "解绑手表");
                    AnalyticsUtil.record("MORE_REMOVE_C", "fr", "more");

                    // other is set when some approved guardian (ispass 1) is not the owner; self
                    // is set when an entry has both isowner and isoneself equal to 1. UnbindHelper
                    // is used only when both hold. Any other mix, e.g. an owner with no other
                    // approved guardian, goes to deleteTerminal.delete.
                    boolean other = false, self = false;
                    for (QueryWatcherListResult.Data watcher : guardians) {
                        if (!other && watcher.ispass == 1 && watcher.isowner != 1) {
                            other = true;
                        }
                        if (!self && watcher.isowner == 1 && watcher.isoneself == 1) {
                            self = true;
                        }
                    }
                    // isowner on currentTerminal is overwritten from this scan before either path
                    // runs, so both paths see the result.
                    currentTerminal.isowner = self ? 1 : 0;
                    if (self && other) {
                        // The helper is made once and retargeted with setTerminal on each use.
                        if (mUnbindHelper == null) {
                            mUnbindHelper = new UnbindHelper(context, currentTerminal);
                        }
                        mUnbindHelper.setTerminal(currentTerminal);
                        mUnbindHelper.unbind();
                    } else {
                        deleteTerminal.delete(currentTerminal);
                    }
                }
            });
            view.findViewById(R.id.add_new_contact).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsUtil.record("MORE_MORE_FUN_C", "id", "添加联系人");
                    AppIntentUtil.toAddContact(context, currentTerminal);
                    popupWindow.dismiss();
                }
            });
            view.findViewById(R.id.invite_contact).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsUtil.record("MORE_MORE_FUN_C", "id", "邀请新成员");
                    InviteOthersActivity_.intent(context).terminal(currentTerminal).start();
                    popupWindow.dismiss();
                }
            });

            // Focusable and outside-touchable with a non-null transparent background, so a tap
            // outside the popup closes it.
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // Suppose the button is 40 px wide and dip2px gives 32 for 16 and 248 for 124. Then
            // xOff is -(248 - 40) = -208, and the popup shows at -176, -32 from the button's
            // drop-down anchor.
            int width = more_btn.getWidth();
            int x = DensityUtil.dip2px(context, 16F);
            int xOff = -(DensityUtil.dip2px(context, 124F) - width);
            int y = -x;
            popupWindow.showAsDropDown(more_btn, xOff + x, y);
        }
    }

    /**
     * Releases the unbind helper and cancels any running fade before the base class's own
     * teardown.
     */
    @Override
    public void onDestroy() {
        if (mUnbindHelper != null) {
            mUnbindHelper.onDestory();
        }
        stopAlphaAnim();
        super.onDestroy();
    }

    /**
     * Keeps the fragment; the shown code uses it only as the non-null gate in onScrolled.
     */
    @Override
    public void setData(SettingFragment baseFragment) {
        mSettingFragment = baseFragment;
    }

    /**
     * Rewrites every row from the config: each row is pointed at currentTerminal and closed first,
     * then a switch opens only when its field equals "1". A missing sub-object, e.g. a null
     * data.dial, leaves that row closed. Row 9 gets a set_on or set_off description and row 8 gets
     * terver. A null data leaves the rows untouched. This expects initSettingInData to have filled
     * settingInfoArray.
     */
    @Override
    public void setTerminalConfig(QueryUserSetTerminalResult.Data data) {
        if (data == null) {
            return;
        }
        for (SettingInfo info : settingInfoArray) {
            info.terminal = currentTerminal;
            info.setIsOpen(false);
            switch (info.itemType) {
                case 8:
                    info.settingDesc = currentTerminal == null ? "" : currentTerminal.terver;
                    break;
                case 9:
                    if (data.silence != null) {
                        info.settingDesc = "1".equals(data.silence.silenceopen) ? context.getString(R.string.set_on) : context.getString(R.string.set_off);
                    }
                    break;
                case 10:
                    if (data.strangercall != null) {
                        info.setIsOpen("1".equals(data.strangercall.strangercallopen));
                    }
                    break;
                case 12:
                    if (data.dial != null) {
                        info.setIsOpen("1".equals(data.dial.dialopen));
                    }
                    break;
                case 13:
                    if (data.autoanswer != null) {
                        info.setIsOpen("1".equals(data.autoanswer.autoansweropen));
                    }
                    break;
                case 14:
                    if (data.reservedpower != null) {
                        info.setIsOpen("1".equals(data.reservedpower.reservedpoweropen));
                    }
                    break;
                case 15:
                    if (data.hoursystem != null) {
                        info.setIsOpen("1".equals(data.hoursystem.hoursystemopen));
                    }
                    break;
                case 16:
                    if (data.volte != null) {
                        info.setIsOpen("1".equals(data.volte.volteopen));
                    }
                    break;
            }
        }
        mLinearAdapter.setData(settingInfoArray);
    }

    /**
     * A null list is ignored, but an empty one is stored and shows a blank Terminal with the
     * default icon. For a non-empty list the order matters: the field is assigned before
     * updateSelectPosi reads it, the rows are built for the selected terminal, the pager gets the
     * data and jumps to the page, and currentTerminal is replaced by its fresh copy from the list.
     */
    @Override
    public void setTerminalList(ArrayList<Terminal> terminals) {
        if (terminals == null) {
            return;
        }
        this.terminals = terminals;
        if (this.terminals != null && this.terminals.size() > 0) {
            updateSelectPosi();
            initSettingInData(this.terminals.get(pageSelectedPosition));
            if (mTerminalListInfoAdapter != null) {
                mTerminalListInfoAdapter.setData(this.terminals);
            }
            if (pageSelectedPosition < this.terminals.size()) {
                terminal_list_big.scrollToPosition(pageSelectedPosition);
            }
            updateTerminalInfo(this.terminals);
        } else {
            setTerminalToAdapter(new Terminal());
            current_terminal_icon.setImageResource(R.drawable.default_icon_boy);
        }
    }

    @Override
    public void setOtaState(NoticeOtaResult.Result result) {
    }

    /**
     * Only row 9 is touched, and its description follows terminalDefault.getSilenceStatus().
     * terminalDefault is rebuilt on every switch of currentTerminal, so the status belongs to the
     * terminal shown. The method returns early while no terminal is selected or before afterViews
     * has made deleteTerminal.
     */
    @Override
    public void updateSaveSetData() {
        if (currentTerminal == null || deleteTerminal == null) {
            return;
        }
        for (SettingInfo info : settingInfoArray) {
            if (info.itemType != 9) {
                continue;
            }
            info.settingDesc = terminalDefault.getSilenceStatus() ? context.getString(R.string.set_on) : context.getString(R.string.set_off);
        }
        mLinearAdapter.setData(settingInfoArray);
    }

    /**
     * A terminal with the current terminalid is ignored. The switch happens only after a list has
     * been set, and icon_url is turned into a private YunOss URL before loading.
     */
    private void updateTerminalInfo(Terminal terminal) {
        if (currentTerminal != null && currentTerminal.terminalid.equals(terminal.terminalid)) {
            return;
        }
        if (null != terminals) {
            currentTerminal = terminal;
            terminalDefault = new TerminalDefault(currentTerminal.terminalid);
            setTerminalToAdapter(currentTerminal);
            if (TextUtils.isEmpty(currentTerminal.icon_url)) {
                GlideUtil.show(current_terminal_icon, currentTerminal.icon);
            } else {
                GlideUtil.show(current_terminal_icon, YunOss.getInstance().getPrivateUrl(currentTerminal.icon_url));
            }
        }
    }

    /**
     * Hands out the PublishSubject as an Observable; subscribers receive only toggles made after
     * they subscribe.
     */
    @Override
    public Observable<SettingInfoUpDateParameter> updateTerminalInfo() {
        return upDateTerminalConfigSub;
    }

}
