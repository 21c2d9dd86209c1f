package com.normezo.kwatchmanager.ui.inviteOthers;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.view.Title;

import unnamed.BlankCheckUtil;
import unnamed.QrCodeEncoder;

/**
 * Inviting another guardian to follow the watch: the watch's code to scan, as the profile's code
 * page gives it; the scan leads the new guardian to ask the owner to let them in.
 */
public class InviteOthersActivity extends ThemedActivity {
    public Terminal terminal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_list_act);
        Title title = findViewById(R.id.info_list_title);
        title.setTitle(R.string.more_invite_contact);
        title.setLeftButton(R.drawable.btn_navigation_back_black, v -> finish());
        QrCodeEncoder.Builder builder = new QrCodeEncoder.Builder(this);
        builder.color = Color.BLACK;
        builder.size = BlankCheckUtil.dipToPx(this, 200.0F);
        builder.margin = 0.0F;
        builder.border = 0;
        builder.content = "https://api.vendor.example/forwarding/guard?cid=" + terminal.imei;
        ((ImageView) findViewById(R.id.info_list_image)).setImageBitmap(builder.build().toBitmap());
        ((TextView) findViewById(R.id.info_list_text1)).setText(getString(R.string.invite_scan_hint, terminal.name));
    }
}
