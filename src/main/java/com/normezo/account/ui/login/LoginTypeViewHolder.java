/*
 * Keeps a direct reference to the logo ImageView of one login-type item, found once when the
 * holder is created so that each bind can set the image without another lookup.
 */
package com.normezo.account.ui.login;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.component.R;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class LoginTypeViewHolder extends RecyclerView.ViewHolder {
    public final @NotNull ImageView logoView;

    // Kotlin type: ImageView
    @NotNull
    public final ImageView getLogoView() {
        return this.logoView;
    }

    public LoginTypeViewHolder(@NotNull View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        View findViewById = itemView.findViewById(R.id.iv_login_type_logo);
        // Construction fails at once if the item layout has no iv_login_type_logo view.
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.iv_login_type_logo)");
        this.logoView = (ImageView) findViewById;
    }
}
