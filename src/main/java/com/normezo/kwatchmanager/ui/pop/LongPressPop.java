/*
 * Shows a small popup above a long-pressed view, offering delete and add actions that are reported
 * through Listener. getInstance inflates the layout at a fixed 40dp height, wires both buttons to
 * the popup's own onClick and converts the spacing constants to pixels. show hides the add button
 * and divider, then places the popup centred horizontally over the anchor, or over the anchor's
 * visible rect for an IMessageView.
 */
package com.normezo.kwatchmanager.ui.pop;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.utils.DensityUtil;
import com.normezo.kwatchmanager.view.IMessageView;

public class LongPressPop extends PopupWindow implements View.OnClickListener {

    private Listener listener;
    private View add_tv;
    private View delete_tv;
    private View divider;
    private int paddingEnd;
    private int marginBottom;

    /**
     * The height is in pixels; getInstance passes 40dp converted with DensityUtil.
     */
    private LongPressPop(View contentView, int height) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                height, true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public static LongPressPop getInstance(Context context){
        View contentView = View.inflate(context, R.layout.pop_long_press, null);
        LongPressPop pop = new LongPressPop(contentView
                , DensityUtil.dip2px(context, 40));
        pop.delete_tv = contentView.findViewById(R.id.delete_tv);
        pop.delete_tv.setOnClickListener(pop);
        pop.divider = contentView.findViewById(R.id.divider);
        pop.add_tv = contentView.findViewById(R.id.add_tv);
        pop.add_tv.setOnClickListener(pop);
        pop.marginBottom = DensityUtil.dip2px(context, 5);
        pop.paddingEnd = DensityUtil.dip2px(context, 60);
        return pop;
    }

    @Override
    public void onClick(View v) {
        // The popup closes first, so a click dismisses it even when no listener is set.
        dismiss();
        if(listener == null) return;
        switch (v.getId()){
            case R.id.delete_tv:
                listener.onClickDelete();
                break;
            case R.id.add_tv:
                listener.onClickAdd();
                break;
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show(View anchor, boolean show){
        divider.setVisibility(View.GONE);
        add_tv.setVisibility(View.GONE);
        // The 52dp width is used only to centre the popup; it is not applied to the window itself.
        int width = DensityUtil.dip2px(getContentView().getContext(), 52);
        int xOff;
        if(anchor instanceof IMessageView) {
            Rect rect = ((IMessageView) anchor).getVisiableRect();
            // Both branches centre the popup on the rect's horizontal midpoint: with width 104px,
            // left 100 and right 300, xOff is (400 - 104) / 2 = 148, so the popup spans 148 to 252
            // around 200. When left is 0 the two formulas give the same value.
            if(rect.left == 0) xOff = (rect.right - rect.left - width)/2;
            else xOff = (rect.right + rect.left - width)/2;
        }else xOff = (anchor.getWidth() - paddingEnd - width) / 2;
        // showAsDropDown places the popup below the anchor, so subtracting the anchor height, the
        // popup height and the margin lifts it above the anchor instead. For example, an 80px
        // anchor, an 80px popup and a 10px margin give -170.
        int yOff = - anchor.getHeight() - getHeight() - marginBottom;
        showAsDropDown(anchor, xOff, yOff);
    }

    public interface Listener{
        void onClickDelete();
        void onClickAdd();
    }
}
