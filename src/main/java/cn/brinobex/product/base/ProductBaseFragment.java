/*
 * Base fragment that records a visibility state string from lifecycle callbacks and registers
 * itself with the event bus manager. onCreateView resets the flags, marks the view as created,
 * asks subclasses for their content through createContentView and then registers; onDestroy
 * unregisters. onStart, onPause, onHiddenChanged and setUserVisibleHint all feed
 * dispatchVisibility, which records ON_SHOW or ON_HIDE only while viewCreated is true. The paused
 * and pendingVisibilityCheck flags let onStart dispatch a visible state only after a pause or
 * right after view creation.
 */
package cn.brinobex.product.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import unnamed.BlankCheckUtil;
import unnamed.EventBusData;
import unnamed.EventBusManager;
import unnamed.FragmentInitializer;

/**
 * Fragment基类
 */
public class ProductBaseFragment extends Fragment {
    /**
     * Last recorded state: empty until a view exists and dispatchVisibility runs, then ON_SHOW or
     * ON_HIDE; reset to empty in onCreateView and onDetach.
     */
    public String visibleState = "";
    public boolean viewCreated = false;
    public boolean paused = false;
    public boolean pendingVisibilityCheck = false;
    public boolean firstStart = false;

    public ProductBaseFragment() {
        new FragmentInitializer();
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @CallSuper
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clear every flag first so a fragment whose view is recreated starts like a new one, then
        // set the three flags that arm the first onStart check.
        visibleState = "";
        viewCreated = false;
        paused = false;
        pendingVisibilityCheck = false;
        firstStart = false;
        viewCreated = true;
        pendingVisibilityCheck = true;
        firstStart = true;
        // Subclasses supply the view here and the base returns null; event bus registration comes
        // after the view is built.
        View contentView = createContentView();
        EventBusManager.getInstance().registerFragment(this);
        return contentView;
    }

    @Override
    public void onDestroy() {
        EventBusManager.getInstance().unregisterFragment(this);
        super.onDestroy();
        if (!BlankCheckUtil.isBlank(null)) {
            throw null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        visibleState = "";
        viewCreated = false;
        paused = false;
        pendingVisibilityCheck = false;
        firstStart = false;
    }

    @CallSuper
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisibility(hidden);
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
        // Record hidden before setting paused, so the next onStart knows it must check visibility
        // again.
        dispatchVisibility(false);
        paused = true;
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        // Only re-evaluate after a pause or a freshly created view; a start with neither flag set
        // dispatches nothing.
        if (paused || pendingVisibilityCheck) {
            boolean visible;
            try {
                // The first start after onCreateView counts as visible without calling isVisible;
                // later starts ask isVisible, and if that throws, the catch asks isVisible once
                // more.
                if (this.firstStart) {
                    this.firstStart = false;
                    visible = true;
                } else
                    visible = isVisible();
            } catch (Exception e) {
                visible = isVisible();
            }
            if (visible)
                dispatchVisibility(true);
            // Both flags are cleared whether or not the fragment turned out visible, so a later
            // start without a pause skips this block.
            if (paused)
                paused = false;
            if (pendingVisibilityCheck)
                pendingVisibilityCheck = false;
        }
    }

    @CallSuper
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisibility(isVisibleToUser);
    }

    /**
     * Event bus callback; empty in the base so subclasses override it to react to events.
     */
    public void onEventBus(@NonNull EventBusData eventData) {

    }

    /***
     * 创建内容View
     */
    public View createContentView() {
        return null;
    }

    /**
     * 记录可见性变化
     */
    public final void dispatchVisibility(boolean visibility) {
        // Before the view is created, or after onDetach clears viewCreated, calls leave
        // visibleState unchanged.
        if (visibility) {
            if (viewCreated) {
                if (visibleState != "ON_SHOW") {
                    visibleState = "ON_SHOW";
                }
            }
        } else {
            if (viewCreated) {
                if (visibleState != "ON_HIDE") {
                    visibleState = "ON_HIDE";
                }
            }
        }
    }
}
