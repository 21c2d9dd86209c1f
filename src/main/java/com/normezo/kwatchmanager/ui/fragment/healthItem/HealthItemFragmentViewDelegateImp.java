/*
 * Drives a health dashboard screen: a pull-to-refresh header, a list of health cards, three
 * progress widgets (an activity ring, an outdoor bar and a step bar) and a last-sync label. A pull
 * emits on the subject returned by refreshHealthData. Results come back through setHealthData,
 * performData, refreshOver and refreshError. performData turns one HealthInfoDataBean into five
 * list entries and three progress values, and skips the rebuild when the bean's JSON matches the
 * last one drawn. updateWidthHeight re-derives the height and weight texts when the selected
 * terminal's profile changes. afterViews must run before any data call, because it creates the
 * adapter that performData fills.
 */
package com.normezo.kwatchmanager.ui.fragment.healthItem;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.base.SimpleViewDelegate;
import com.normezo.kwatchmanager.bean.HealthData;
import com.normezo.kwatchmanager.bean.HealthInfoDataBean;
import com.normezo.kwatchmanager.bean.HealthText;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.listener.OnHealthNavigateLinstener;
import com.normezo.kwatchmanager.tools.log.HMLog;
import com.normezo.kwatchmanager.ui.adapter.HealthInfoAdapter;
import com.normezo.kwatchmanager.utils.CommonUtil;
import com.normezo.kwatchmanager.utils.GlideUtil;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.StringUtil;
import com.normezo.kwatchmanager.utils.TerminalUtil;
import com.normezo.kwatchmanager.utils.TimeUtil;
import com.normezo.kwatchmanager.utils.UiUtil;
import com.normezo.kwatchmanager.view.FixHeightRecyclerView;
import com.normezo.kwatchmanager.view.KotlinTransfer;
import com.normezo.kwatchmanager.view.LinearGradientTextView;
import com.normezo.kwatchmanager.view.listener.HealthTabListener;
import com.normezo.kwatchmanager.view.pulltorefresh.Health2PullToRefreshLayout;
import com.normezo.kwatchmanager.view.pulltorefresh.HealthPullToRefreshLayout;
import com.normezo.kwatchmanager.view.pulltorefresh.ObserveScrollView;
import com.normezo.kwatchmanager.view.pulltorefresh.PullToRefreshLayout;
import com.normezo.kwatchmanager.view.ringprogress.CustomLinerProgress;
import com.normezo.kwatchmanager.view.ringprogress.CustomRingProgress;
import com.normezo.kwatchmanager.view.ringprogress.Ring;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import unnamed.HealthClickInfo;
import unnamed.ViewUtils;
import unnamed.BlankCheckUtil;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.alibaba.fastjson.JSON;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.disposables.Disposable;
import unnamed.Singleton;

public class HealthItemFragmentViewDelegateImp extends SimpleViewDelegate implements HealthItemFragmentViewDelegate,
        PullToRefreshLayout.OnRefreshListener, OnHealthNavigateLinstener, HealthPullToRefreshLayout.OnStateCallBack
{

    /**
     * Type codes that pick a branch in initProgressBar; performData passes each one once per
     * render.
     */
    private final int PROGRESSBARTYPE_RING = 1;
    private final int PROGRESSBARTYPE_SUN = 2;
    private final int PROGRESSBARTYPE_STEP = 3;

    public View fragLayout;
    public BaseActivity context;

    public Health2PullToRefreshLayout refresh_view;
    public FixHeightRecyclerView health_list;

    public View contentLay;
    public ImageView health_top_bg;
    public TextView last_syn_time;

    public CustomRingProgress ring_progress;
    public LinearGradientTextView hollywood_health_sport_progress;
    public TextView hollywood_health_sport_target;

    public CustomLinerProgress hollywood_health_sun_progress;
    public TextView hollywood_health_sun_duration;
    public TextView hollywood_health_sun_target;

    public CustomLinerProgress hollywood_health_step_progress;
    public TextView hollywood_health_step_count;
    public TextView hollywood_health_step_target;

    public View health_sun_layout;
    public View health_sun_null;

    public View health_step_layout;
    public View health_step_null;

    public View healthSportProgressLayout;
    public View healthSportProgressNull;

    private HealthInfoAdapter mHealthInfoAdapter;

    private HealthTabListener mHealthTabListener;

    public ObserveScrollView scrollView;

    /**
     * An empty bean that resetUi creates once and reuses, so performData draws the blank or zero
     * state.
     */
    private HealthInfoDataBean nullUiData = null;

    /**
     * JSON of the last bean fully drawn; performData skips the rebuild when the new JSON is equal.
     * It is reset to empty on any exception so the next call redraws.
     */
    private String befDataStr = "";
    /**
     * Profile fingerprint from getTerminalInfo at the last render; updateWidthHeight compares
     * against it to decide whether the height and weight texts need recomputing.
     */
    private String befInfoStr = "";

    public String sport_target_text;
    public String health_target_completed;

    public String step_target_text;
    public String sun_target_text;

    public String syn_time_text;

    public View refreshStateLayout;
    public ImageView refreshStateImage;
    public TextView refreshStateText;

    /**
     * Pending 2-second timer that puts the sync-time text back after a failed refresh. It is
     * disposed before a new one is made, and again in resetTimeData.
     */
    private Disposable errorStateDis = null;

    private Terminal terminal;

    /**
     * Last non-null bean given to performData; resetTimeData and updateWidthHeight read it later.
     */
    private HealthInfoDataBean healthData = null;

    private RotateAnimation refreshingAnimation;

    /**
     * One list instance that is cleared and refilled on each rebuild and handed to the adapter;
     * updateWidthHeight edits its entries in place.
     */
    private ArrayList<HealthData> healthDataList = new ArrayList<>();

    /**
     * Gates navigation from the sleep card (category 1003) until setFirstRefreshOver(true) has
     * been called.
     */
    private boolean isFirstRefreshOver = false;

    /**
     * A PublishSubject delivers only to observers subscribed at the moment of emission, so a pull
     * made before anyone subscribes is lost.
     */
    public PublishSubject<Object> subject = PublishSubject.create();

    @Override
    public Observable<Object> refreshHealthData()
    {
        return subject;
    }

    /**
     * Converts a count into a whole percentage clamped to 0..100. A non-positive totalCount with a
     * positive count returns 100 through the second branch, so div is never reached with a zero
     * divisor. Otherwise the result of CommonUtil.div (scale 2) is multiplied by 100 and
     * truncated; for example, if div returns 0.75 for 45 of 60, the result is 75.
     */
    private int countToProgress(int count, int totalCount)
    {
        if (count <= 0)
        {
            return 0;
        } else if (count >= totalCount)
        {
            return 100;
        } else
        {
            return (int) (CommonUtil.div(count, totalCount, 2) * 100);
        }
    }

    /**
     * Wires views and listeners once the layout is inflated. It must precede performData, which
     * calls setData on the adapter created here.
     */
    public void afterViews()
    {
        // Shifts the content down by the tab bar height so it is not hidden under the tabs.
        ViewUtils.setTopMargin(contentLay, UiUtil.getTabHeight(context));

        GlideUtil.show(health_top_bg, R.drawable.health_top_bg);
        // Offsets the background image by the status bar height minus 57dp, so the image starts
        // 57dp above the status bar's bottom edge.
        ViewUtils.setTopMargin(health_top_bg, BlankCheckUtil.getStatusBarHeight(context)
                + BlankCheckUtil.dp2px(context, -57f));

        // Shows the sport target with 0 until the first render supplies the real total of 60.
        hollywood_health_sport_target.setText(String.format(sport_target_text, 0));

        // Five gradient colors paired one-to-one with the five stops in positionArray (0, 0.25,
        // 0.5, 0.75, 1), so both arrays must stay the same length.
        int[] colorArray = {ContextCompat.getColor(context, R.color.hollywood_progressColor0),
                ContextCompat.getColor(context, R.color.hollywood_progressColor90),
                ContextCompat.getColor(context, R.color.hollywood_progressColor180),
                ContextCompat.getColor(context, R.color.hollywood_progressColor270),
                ContextCompat.getColor(context, R.color.hollywood_progressColor360)};
        ring_progress.setColorArray(colorArray);

        float[] positionArray = {0, 0.25f, 0.5f, 0.75f, 1f};
        ring_progress.setPositionArray(positionArray);

        // This class receives onRefresh on a pull and change(state) while the header moves.
        refresh_view.setOnRefreshListener(this);
        refresh_view.setOnStateCallBack(this);


        mHealthInfoAdapter = new HealthInfoAdapter(context.getLayoutInflater());
        health_list.setLayoutManager(new LinearLayoutManager(context));
        health_list.setAdapter(mHealthInfoAdapter);
        //让RecyclerView 尽可能的保持数据量恒定（不在因为adapter内容改变而改变自己的layout_param）用来提升效率
        health_list.setHasFixedSize(true);
        mHealthInfoAdapter.setOnHealthNavigateLinstener(this);

        // Forwards vertical scroll to the tab listener. That listener stays null until setData is
        // called, so scrolls before then are dropped.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener()
        {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY)
            {
                if (mHealthTabListener != null)
                {
                    mHealthTabListener.scorllY(scrollY);
                }
            }
        });
    }

    /**
     * Each branch shows the real widget when progressValue is positive and the placeholder
     * otherwise, then fills the widget from countToProgress. The target text is built in a
     * different way for each type.
     */
    private void initProgressBar(int progressValue, int totalValue, int type)
    {
        if (type == PROGRESSBARTYPE_RING)
        {
            if (progressValue <= 0)
            {
                ViewUtils.hide(healthSportProgressLayout);
                ViewUtils.show(healthSportProgressNull);
            } else
            {
                ViewUtils.show(healthSportProgressLayout);
                ViewUtils.hide(healthSportProgressNull);
            }

            int color = ContextCompat.getColor(context, R.color.colorPrimary);
            int progress = countToProgress(progressValue, totalValue);
            // A single Ring with the primary color as both of its colors carries the percentage.
            Ring ring = new Ring(progress, null, null, color, color);

            ArrayList<Ring> rings = new ArrayList<>();
            rings.add(ring);

            // setData also receives the percentage times 50, for example 40% becomes 2000.
            progress = progress <= 0 ? 0 : progress * 50;

            ring_progress.setData(rings, progress);

            // The cap applies only to the displayed number; the ring was already built from the
            // uncapped value.
            if (progressValue > 9999)
            {
                progressValue = 9999;
            }

            hollywood_health_sport_progress.setText(String.valueOf(progressValue));
            hollywood_health_sport_target.setText(String.format(sport_target_text, totalValue));
        } else if (type == PROGRESSBARTYPE_SUN)
        {
            if (progressValue <= 0)
            {
                ViewUtils.hide(health_sun_layout);
                ViewUtils.show(health_sun_null);
            } else
            {
                ViewUtils.show(health_sun_layout);
                ViewUtils.hide(health_sun_null);
            }

            int startColor = ContextCompat.getColor(context, R.color.hollywood_sun_startColor);
            int endColor = ContextCompat.getColor(context, R.color.hollywood_sun_endColor);
            int progress = countToProgress(progressValue, totalValue);
            hollywood_health_sun_progress.setProgress(progress, startColor, endColor);

            hollywood_health_sun_duration.setText(String.valueOf(progressValue));

            // Remaining amount toward the goal, floored at 0. For example, 90 of 120 leaves 30,
            // and 150 of 120 gives 0, which shows the completed text.
            int residueValue = totalValue - progressValue;
            if (residueValue < 0)
            {
                residueValue = 0;
            }

            hollywood_health_sun_target.setText(residueValue <= 0 ? health_target_completed
                    : String.format(sun_target_text, residueValue));
        } else if (type == PROGRESSBARTYPE_STEP)
        {
            if (progressValue <= 0)
            {
                ViewUtils.hide(health_step_layout);
                ViewUtils.show(health_step_null);
            } else
            {
                ViewUtils.show(health_step_layout);
                ViewUtils.hide(health_step_null);
            }

            int startColor = ContextCompat.getColor(context, R.color.hollywood_step_startColor);
            int endColor = ContextCompat.getColor(context, R.color.hollywood_step_endColor);
            int progress = countToProgress(progressValue, totalValue);
            hollywood_health_step_progress.setProgress(progress, startColor, endColor);


            hollywood_health_step_count.setText(String.valueOf(progressValue));

            // A non-positive goal falls back to 10000 for the remaining-count text only, because
            // progress was computed above. For example, 3000 steps shows 7000 left.
            if (totalValue <= 0)
            {
                totalValue = 10000;
            }

            int residueValue = totalValue - progressValue;
            if (residueValue < 0)
            {
                residueValue = 0;
            }

            hollywood_health_step_target.setText(residueValue <= 0 ? health_target_completed
                    : String.format(step_target_text, residueValue));
        }
    }

    /**
     * Shows whichever of last_syn_time and refreshStateLayout equals the argument and hides the
     * other. Any other view hides both, so the two labels never show together.
     */
    private void showRefreshStateView(View view)
    {
        if (view != last_syn_time)
        {
            ViewUtils.hide(last_syn_time);
        } else
        {
            ViewUtils.show(last_syn_time);
        }

        if (view != refreshStateLayout)
        {
            ViewUtils.hide(refreshStateLayout);
        } else
        {
            ViewUtils.show(refreshStateLayout);
        }
    }

    /**
     * Header state callback: 1 shows the pull-down text and icon, and 2 shows loading with a
     * spinning icon. Any other state leaves the text unchanged but stops the spin.
     */
    @Override
    public void change(int state)
    {
        switch (state)
        {
            // pulled down, not yet released
            case 1:
                showRefreshStateView(refreshStateLayout);
                refreshStateText.setText(R.string.health_refresh_down);
                refreshStateImage.setImageResource(R.drawable.health_refresh_down_icon);
                break;

            // loading
            case 2:
                showRefreshStateView(refreshStateLayout);
                refreshStateText.setText(R.string.health_refresh_loading);
                refreshStateImage.setImageResource(R.drawable.health_load_icon);
                break;
        }

        if (state == 2)
        {
            // The animation is loaded once and reused; a linear interpolator keeps the rotation at
            // constant speed instead of easing at each turn.
            if (refreshingAnimation == null)
            {
                refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(context,
                        R.anim.rotating);
                LinearInterpolator lin = new LinearInterpolator();
                refreshingAnimation.setInterpolator(lin);
            }
            refreshStateImage.startAnimation(refreshingAnimation);
        } else
        {
            refreshStateImage.clearAnimation();
        }
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.layout_health_item_fragment;
    }

    /**
     * Routes a card tap by its category code. 1005 and 1006 both open the body-growth screen.
     * Sleep opens only after the first refresh is over. Codes outside 1001..1007 are logged and
     * otherwise ignored.
     */
    @Override
    public void healthItemClick(int state, String mUid)
    {
        KotlinTransfer kotlinTransfer = MyApplication.getInstance().getKotlinTransfer();
        HMLog.info(new HealthClickInfo(state, mUid));
        // heart rate
        if (state == 1001)
        {
            kotlinTransfer.navigateToHeartRate(context, mUid);
        // temperature
        } else if (state == 1002)
        {
            kotlinTransfer.navigateToTemperature(context, mUid);
        // sleep
        } else if (state == 1003)
        {
            Logger.i("isFirstRefreshOver=" + isFirstRefreshOver);
            if (isFirstRefreshOver)
            {
                kotlinTransfer.navigateToSleep(context, mUid);
            }
        // SpO2
        } else if (state == 1004)
        {
            kotlinTransfer.navigateToSpO2(context, mUid);
        // height
        } else if (state == 1005)
        {
            kotlinTransfer.navigateToBodyGrow(context, mUid);
        // weight
        } else if (state == 1006)
        {
            kotlinTransfer.navigateToBodyGrow(context, mUid);
        // sport
        } else if (state == 1007)
        {
            kotlinTransfer.navigateToWorkout(context, mUid);
        }
    }

    @Override
    public void onDestroy()
    {
        // Stops the spinning icon before base teardown; the null check covers a destroy that
        // happens before views are bound.
        if (refreshStateImage != null)
        {
            refreshStateImage.clearAnimation();
        }

        super.onDestroy();
    }

    @Override
    public void onRefresh()
    {
        // Only signals the pull; subscribers do the loading and then report back through
        // setHealthData, refreshOver or refreshError.
        subject.onNext(Singleton.INSTANCE);
    }

    @Override
    public void onLoadMore()
    {
    }

    /**
     * clickSun, clickStep and clickRing take the uid from the selected terminal's own healthData,
     * not from the last bean drawn. They do nothing when the transfer, terminal or that data is
     * missing.
     */
    public void clickSun()
    {
        KotlinTransfer kotlinTransfer = MyApplication.getInstance().getKotlinTransfer();
        if (kotlinTransfer != null)
        {
            if (terminal != null && terminal.healthData != null)
            {
                kotlinTransfer.navigateToOutDoor(context, terminal.healthData.getUid());
            }
        }
    }

    public void clickStep()
    {
        KotlinTransfer kotlinTransfer = MyApplication.getInstance().getKotlinTransfer();
        if (kotlinTransfer != null)
        {
            if (terminal != null && terminal.healthData != null)
            {
                kotlinTransfer.navigateToStep(context, terminal.healthData.getUid());
            }
        }
    }

    public void clickRing()
    {
        KotlinTransfer kotlinTransfer = MyApplication.getInstance().getKotlinTransfer();
        if (kotlinTransfer != null)
        {
            if (terminal != null && terminal.healthData != null)
            {
                kotlinTransfer.navigateToActivityLevel(context, terminal.healthData.getUid());
            }
        }
    }


    @Override
    public void performData(HealthInfoDataBean healthData)
    {
        // Any exception while building is logged and clears both caches, so the next call rebuilds
        // from scratch rather than being skipped as unchanged.
        try
        {
            // A null bean ends the refresh as a failure through refreshError and leaves the
            // current UI as it is.
            if (healthData == null)
            {
                refreshError();
                return;
            }

            this.healthData = healthData;

            // The sync label is refreshed before the change check, so it updates even when the
            // data is unchanged. update_ts is multiplied by 1000 before formatting, and a
            // non-positive value shows placeholder text.
            last_syn_time.setText(String.format(syn_time_text,
                    healthData.getUpdate_ts() <= 0 ? context.getString(R.string.health_data_null_text) :
                            TimeUtil.getHealthTime(context, healthData.getUpdate_ts() * 1000L)));

            String aftDataStr = JSON.toJSONString(healthData);
            // An unchanged bean skips the rebuild; only the profile-dependent texts are rechecked.
            if (BlankCheckUtil.isBlank(aftDataStr) || aftDataStr.equals(befDataStr))
            {
                updateWidthHeight();
                return;
            }

            Logger.i("aftDataStr=" + aftDataStr);

            String uidStr = String.valueOf(healthData.getUid());

            if (healthDataList == null)
            {
                healthDataList = new ArrayList<>();
            }

            healthDataList.clear();


            // Entries are added in a fixed order: heart rate, sleep, height, weight, sport.
            // Categories 1002 and 1004 are handled on click but never built here.
            HealthData heartRateData = new HealthData(1001, uidStr);
            // Non-positive readings map to empty strings so the card shows no value rather than 0.
            heartRateData.setContentDesc(healthData.getRestingHeartRate() <= 0 ? "" :
                    String.format(context.getString(R.string.hollywood_health_heart_desc),
                            String.valueOf(healthData.getRestingHeartRate())));

            heartRateData.setContent(healthData.getLastHeartRate() <= 0 ? "" :
                    StringUtil.getFloat0Str(healthData.getLastHeartRate()));

            healthDataList.add(heartRateData);



            HealthData sleepData = new HealthData(1003, uidStr);

            sleepData.setContentDesc(healthData.getSleep() <= 0 ? "" :
                    context.getString(R.string.hollywood_health_sleep_desc) +
                            TimeUtil.getTimeFormMinutes(context, healthData.getSleep()));

            sleepData.setContent(healthData.getSleepScore() <= 0 ? "" :
                    String.valueOf(healthData.getSleepScore()));

            healthDataList.add(sleepData);



            // The height entry receives its value, uid and profile-based description through the
            // constructor, not through setters.
            HealthData heightData = new HealthData(1005,
                    healthData.getHeight() <= 0 ? "" : StringUtil.getFloat0Str(healthData.getHeight()),
                    uidStr, TerminalUtil.getHealthHeightDesc(context, terminal, healthData.getHeight()));
            healthDataList.add(heightData);



            HealthData weightData = new HealthData(1006, uidStr);

            // BMI arrives as text; an unparsable value becomes -1, which suppresses the BMI
            // description below.
            float fBmi = StringUtil.toFloat(healthData.getBmi(), -1f);

            String contentDesc = fBmi <= 0 ? "" : context.getString(R.string.hollywood_health_weight_desc) +
                    " " + StringUtil.getFloat1Str(fBmi);

            weightData.setContentDesc(contentDesc);

            weightData.setContent(healthData.getWeight() <= 0 ? "" :
                    StringUtil.getDoubleSave1Str(healthData.getWeight()));

            HealthText weightHealthText = TerminalUtil.getHealthWeightDesc(context, terminal,
                    fBmi, healthData.getWeight(), healthData.getHeight());
            weightData.setHealthText(weightHealthText);

            healthDataList.add(weightData);


            HealthData sportData = new HealthData(1007, uidStr);

            int weekSportCount = healthData.getWeekSportCount();
            if (weekSportCount <= 0)
            {
                // Sport is the only card with non-empty text when it has no data.
                sportData.setContentDesc(context.getString(R.string.hollywood_health_sport_null_desc));
            } else
            {
                sportData.setContentDesc(String.format(context.getString(R.string.hollywood_health_sport_desc),
                        healthData.getWeekSportCount()));
            }

            // The weekly total is divided by 60 in float before formatting; for example, 150
            // becomes 2.5.
            sportData.setContent(healthData.getWeekSportTimeTotal() <= 0 ? "" :
                    StringUtil.getFloat0Str(healthData.getWeekSportTimeTotal() * 1.0f / 60));

            healthDataList.add(sportData);


            mHealthInfoAdapter.setData(healthDataList);


            // Goals: activity is fixed at 60 and outdoor at 120, while steps use the bean's goal.
            // Negative readings and goals are clamped to 0 first.
            int activePrg = healthData.getDailyActivitysTime() < 0 ? 0 : healthData.getDailyActivitysTime();
            int activeTotal = 60;
            initProgressBar(activePrg, activeTotal, PROGRESSBARTYPE_RING);


            int outDoorPrg = healthData.getOutdoorSportTime() < 0 ? 0 : healthData.getOutdoorSportTime();
            int outDoorTotal = 120;
            initProgressBar(outDoorPrg, outDoorTotal, PROGRESSBARTYPE_SUN);


            int stepPrg = healthData.getStep() < 0 ? 0 : healthData.getStep();
            int stepTotal = healthData.getStepGoal() < 0 ? 0 : healthData.getStepGoal();
            initProgressBar(stepPrg, stepTotal, PROGRESSBARTYPE_STEP);


            // A successful render replaces the pull-state header with the sync label.
            showRefreshStateView(last_syn_time);

            // Both caches advance only after every step above succeeds.
            befDataStr = aftDataStr;
            befInfoStr = getTerminalInfo(terminal);
        } catch (Exception e)
        {
            Logger.e(e);
            befDataStr = "";
            befInfoStr = "";
        }
    }


    /**
     * On success only the sync label is shown. On failure it shows error text, and a 2-second
     * timer on the main thread restores the sync time through resetTimeData. A timer still pending
     * is disposed first, so only the latest failure schedules a restore.
     */
    @Override
    public void refreshOver(boolean success)
    {
        showRefreshStateView(last_syn_time);
        if (!success)
        {
            last_syn_time.setText(R.string.health_refresh_error);
            if (errorStateDis != null && !errorStateDis.isDisposed())
            {
                errorStateDis.dispose();
            }

            errorStateDis = Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Consumer<Long>()
                    {
                        @Override
                        public void accept(Long aLong) throws Exception
                        {
                            resetTimeData();
                        }
                    });
        }
    }

    /**
     * Joins the five profile fields with + into a fingerprint used only for change detection; no
     * terminal gives an empty string.
     */
    private String getTerminalInfo(Terminal terminal)
    {
        if (terminal == null)
        {
            return "";
        }

        return terminal.height + terminal.weight + terminal.age + terminal.ageHM + terminal.gender;
    }

    /**
     * Recomputes the height and weight descriptions for the current terminal. It returns early
     * when there is no terminal, the fingerprint is blank, or the fingerprint equals the last one
     * seen.
     */
    @Override
    public void updateWidthHeight()
    {
        try
        {
            if (terminal == null)
            {
                return;
            }

            String aftInfoStr = getTerminalInfo(terminal);
            if (BlankCheckUtil.isBlank(aftInfoStr) || aftInfoStr.equals(befInfoStr))
            {
                return;
            }

            // The fingerprint is recorded before the list check, so a change seen while the list
            // is empty is not applied on a later call with the same profile.
            befInfoStr = aftInfoStr;


            if (BlankCheckUtil.isEmpty(healthDataList))
            {
                return;
            }

            // Only categories 1005 and 1006 depend on the profile; both read the bean kept by
            // performData.
            for (HealthData data : healthDataList)
            {
                // height
                if (data.category == 1005)
                {
                    data.setHealthText(TerminalUtil.getHealthHeightDesc(context, terminal,
                            healthData.getHeight()));
                // weight
                } else if (data.category == 1006)
                {
                    float fBmi = StringUtil.toFloat(healthData.getBmi(), -1f);

                    HealthText weightHealthText = TerminalUtil.getHealthWeightDesc(context, terminal,
                            fBmi, healthData.getWeight(), healthData.getHeight());
                    data.setHealthText(weightHealthText);
                }
            }
        } catch (Exception e)
        {
            Logger.e(e);
            befInfoStr = "";
        }
    }

    @Override
    public void resetUi()
    {
        // The same empty bean is reused, so a second resetUi with no real data in between matches
        // befDataStr and skips the rebuild.
        if (nullUiData == null)
        {
            nullUiData = new HealthInfoDataBean();
        }

        performData(nullUiData);
    }

    @Override
    public void autoRefresh()
    {
        if (refresh_view != null)
        {
            refresh_view.autoRefresh();
        }
    }

    /**
     * refreshError passes 1 to refreshFinish, while resetHealth and setHealthData pass 0.
     */
    @Override
    public void refreshError()
    {
        if (refresh_view != null)
        {
            refresh_view.refreshFinish(1);
        }
    }

    @Override
    public void resetHealth()
    {
        if (refresh_view != null)
        {
            refresh_view.refreshFinish(0);
        }
    }

    @Override
    public void setData(HealthTabListener healthTabListener)
    {
        mHealthTabListener = healthTabListener;
    }

    @Override
    public void callBackScorllY()
    {
        if (mHealthTabListener != null && scrollView != null)
        {
            mHealthTabListener.scorllY(scrollView.getScrollY());
        }
    }

    /**
     * Cancels any pending restore and writes the sync time from the last bean, or placeholder text
     * when there is none or its timestamp is non-positive.
     */
    @Override
    public void resetTimeData()
    {
        if (errorStateDis != null && !errorStateDis.isDisposed())
        {
            errorStateDis.dispose();
        }

        last_syn_time.setText(String.format(syn_time_text,
                healthData == null || healthData.getUpdate_ts() <= 0 ?
                        context.getString(R.string.health_data_null_text) :
                        TimeUtil.getHealthTime(context, healthData.getUpdate_ts() * 1000L)));
    }

    /**
     * Stores the terminal and refreshes the pull-enabled state. Cards are not re-rendered here;
     * updateWidthHeight does that on the next call.
     */
    @Override
    public void changeSelectedTerminal(Terminal terminal)
    {
        this.terminal = terminal;
        updateTerminalState();
    }

    /**
     * Pull-to-refresh is enabled only when the terminal's network status is 1. No terminal or any
     * other status disables it, and nothing happens before the scroll view is bound.
     */
    @Override
    public void updateTerminalState()
    {
        if (scrollView == null)
        {
            return;
        }
        if (terminal != null)
        {
            int netWorkStatus = TerminalUtil.getTerminalNetWorkStatus(terminal.terminalid);

            if (netWorkStatus == 1)
            {
                scrollView.setRefesh(true);
                return;
            }
        }

        scrollView.setRefesh(false);
    }

    @Override
    public void setFirstRefreshOver(boolean complete)
    {
        isFirstRefreshOver = complete;
    }

    /**
     * Ends the refresh with 0 before rendering. A null bean therefore also reaches
     * refreshFinish(1) through performData's refreshError.
     */
    @Override
    public void setHealthData(HealthInfoDataBean healthData)
    {
        if (refresh_view != null)
        {
            refresh_view.refreshFinish(0);
        }

        performData(healthData);
    }
}
