/*
 * Reads an address and optional longitude and latitude strings from the intent and shows them. A
 * tap on the address becomes a geo: intent for any installed map app. setupData and openMap read
 * the fields filled in setupIntent, and setupData also needs the views found in setupView.
 */
package com.cytenor.bedrock.project.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.global.ConstantDataBase;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.vondear.rxtools.view.RxToast;

/**
 * Shows where a memo was written: its address, and its coordinates when the memo has them. A tap
 * on the address hands the place to a map app on the device.
 */
public class MapActivity extends BaseActivity {

    private TemplateTitle mMapTt;
    private TextView tv_map_address;
    private TextView tv_map_location;
    private String address;
    private String longitude;
    private String latitude;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_map);
    }

    @Override
    protected void setupIntent() {
        // Unlike the coordinates, the address passes through RUtils.filerEmpty.
        address = RUtils.filerEmpty(getIntent().getStringExtra(ConstantDataBase.LOCATION_ADDRESS));
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
    }

    @Override
    protected void setupPresenter() {

    }

    @Override
    protected void setupView() {
        mMapTt = (TemplateTitle) findViewById(R.id.m_map_tt);
        mMapTt.setTitleText(getString(R.string.memo_location));
        tv_map_address = (TextView) findViewById(R.id.tv_map_address);
        tv_map_location = (TextView) findViewById(R.id.tv_map_location);
    }

    @Override
    protected void setupClick() {
        tv_map_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMap();
            }
        });
    }

    @Override
    protected void setupData() {
        tv_map_address.setText(address);
        // Both coordinates come together or not at all.
        if (!RUtils.isEmpty(longitude) && !RUtils.isEmpty(latitude)) {
            // The coordinate line is formatted with longitude first, then latitude.
            tv_map_location.setText(getString(R.string.memo_location_coordinate, longitude, latitude));
            tv_map_location.setVisibility(View.VISIBLE);
        } else {
            tv_map_location.setVisibility(View.GONE);
        }
    }

    private void openMap() {
        // With both coordinates, the geo URI puts latitude first, so latitude 31.2 and longitude
        // 121.5 give geo:31.2,121.5?q=...; without them, geo:0,0 asks the map app to search for
        // the address alone. Uri.encode keeps spaces and reserved characters in the address from
        // breaking the URI.
        String geo = !RUtils.isEmpty(longitude) && !RUtils.isEmpty(latitude)
                ? "geo:" + latitude + "," + longitude + "?q=" + Uri.encode(address)
                : "geo:0,0?q=" + Uri.encode(address);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(geo)));
        } catch (ActivityNotFoundException e) {
            RxToast.showToast(getString(R.string.no_map_app));
        }
    }
}
