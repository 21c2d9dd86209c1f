/*
 * Feeds the RecyclerView of third-party login buttons from a list of login types and sizes each
 * item as it binds. With fewer than four types, each item takes a fixed width from resources. With
 * four or more, the screen width minus padding on both sides is shared evenly. The list starts
 * empty and is only replaced as a whole through setLoginTypes.
 */
package com.normezo.account.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.account.ui.login.viewmodel.LoginViewModel;
import com.normezo.kwatchmanager.component.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One logo button per third-party login type. A tap passes that type's provider to
 * activity.loginWithProvider.
 */
public final class LoginTypeAdapter extends RecyclerView.Adapter<LoginTypeViewHolder> {
    public @NotNull List<LoginViewModel.LoginType> loginTypes;
    public final @NotNull LoginActivity activity;

    @Override
    public int getItemCount() {
        return this.loginTypes.size();
    }

    /**
     * The new list's size also decides which width rule later binds use.
     */
    public final void setLoginTypes(@NotNull List<LoginViewModel.LoginType> loginTypes) {
        Intrinsics.checkNotNullParameter(loginTypes, "loginTypes");
        this.loginTypes = loginTypes;
    }

    @NotNull
    @Override
    // Kotlin type: LoginTypeViewHolder
    public LoginTypeViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.account_ui_item_login_btn_third, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new LoginTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull LoginTypeViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The click listener captures this position's provider, and rebinding a recycled holder
        // replaces it with a new listener.
        LoginViewModel.LoginType loginType = this.loginTypes.get(position);
        String provider = loginType.getProvider();
        int logoRes = loginType.getLogoRes();
        holder.getLogoView().setImageResource(logoRes);
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                LoginTypeAdapter.this.getActivity().loginWithProvider(provider);
            }
        });
        // The width depends on the size of the whole list, so it is worked out again on every bind
        // rather than once when the holder is created.
        updateItemWidth(holder);
    }

    public final void updateItemWidth(LoginTypeViewHolder $this$updateItemWidth) {
        View itemView = $this$updateItemWidth.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        Context context = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        Resources resources = context.getResources();
        // Wraps the lookup so that both dimensions are read through the same Resources.
        Function1 readPixelSize = new DimensionPixelSizeReader(resources);
        View itemView1 = $this$updateItemWidth.itemView;
        ViewGroup.LayoutParams layoutParams = itemView1.getLayoutParams();
        // Example with six types, a 1080 px screen and 40 px side padding: (1080 - 2 * 40) / 6 =
        // 166.67 in float, truncated to 166 px per item. Three types ignore the screen and use the
        // fixed dimension.
        int width = loginTypes.size() < 4
                ? ((Number) readPixelSize.invoke(Integer.valueOf(R.dimen.account_ui_login_third_part_width))).intValue()
                : (int) ((float) (getScreenWidth(activity) - ((Number) readPixelSize
                .invoke(Integer.valueOf(R.dimen.account_ui_account_login_side_padding))).intValue() * 2) / loginTypes.size());
        layoutParams.width = width;
        itemView1.setLayoutParams(layoutParams);
    }

    public final int getScreenWidth(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = activity.getWindowManager();
        Intrinsics.checkNotNullExpressionValue(windowManager, "activity.windowManager");
        // Fills dm from the default display of the activity's window manager; only widthPixels is
        // used.
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    // Kotlin type: LoginActivity
    @NotNull
    public final LoginActivity getActivity() {
        return this.activity;
    }

    public LoginTypeAdapter(@NotNull LoginActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        this.activity = activity;
        // Empty until setLoginTypes runs, so getItemCount returns 0 at first.
        this.loginTypes = (List<LoginViewModel.LoginType>) new ArrayList();
    }
}
