package com.normezo.kwatchmanager.ui.fenceaddresspoi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.logic.GeocodeService;
import com.normezo.kwatchmanager.utils.ToastUtils;
import com.normezo.kwatchmanager.view.Title;

import java.util.Locale;

import io.reactivex.Observable;
import unnamed.TextHelpers;

/**
 * Picks the place a fence is centred on. With no place database here, a place is written as
 * "latitude, longitude"; the search shows that point's address, and choosing it hands the point
 * back to the fence screen under POI_RESULT as "latitude,longitude".
 */
public class FenceAddressPoiActivity extends ThemedActivity {

    public static final int POI_REQUESTCODE = 1001;
    public static final String POI_RESULT = "poi_result";

    private EditText searchEdit;
    private TextView resultText;
    private double[] found;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fence_address_poi_act);
        Title title = findViewById(R.id.poi_title);
        title.setTitle(R.string.fencing_place_title);
        title.setLeftButton(R.drawable.btn_navigation_back_black, v -> finish());
        searchEdit = findViewById(R.id.poi_search_edit);
        resultText = findViewById(R.id.poi_result_text);
        findViewById(R.id.poi_search_btn).setOnClickListener(v -> search());
        resultText.setOnClickListener(v -> choose());
    }

    private void search() {
        found = parse(searchEdit.getText().toString());
        if (found == null) {
            resultText.setText("");
            ToastUtils.showToast(this, R.string.fencing_place_invalid);
            return;
        }
        final double[] point = found;
        add(TextHelpers.applyThreadTransform(Observable.fromCallable(
                () -> GeocodeService.getInstance().aMapRegeocodeSearch(point[0], point[1])))
                .subscribe(address -> resultText.setText((String) address), throwable -> resultText.setText(
                        String.format(Locale.US, "%f, %f", point[0], point[1]))));
    }

    private void choose() {
        if (found == null) {
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(POI_RESULT,
                String.format(Locale.US, "%f,%f", found[0], found[1])));
        finish();
    }

    /** "latitude, longitude" within the globe's bounds, or null. */
    static double[] parse(String text) {
        String[] parts = text.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            double latitude = Double.parseDouble(parts[0].trim());
            double longitude = Double.parseDouble(parts[1].trim());
            if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180) {
                return null;
            }
            return new double[]{latitude, longitude};
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
