/*
 * Turns the tool screen into a launcher: initView sets this fragment as the click listener of ten
 * cards, and onClick maps each card's view id to one activity. Every card except cardShuipingyi
 * first checks location permission. Without it, the fragment asks for permission and returns, so
 * that tap opens nothing and the user has to tap again. An ad is placed into adContainer each time
 * the fragment resumes.
 */
package com.branovik.act.fragment;

import android.content.Intent;
import android.view.View;

import com.branovik.R;
import com.branovik.act.activity.AltitudeActivity;
import com.branovik.act.activity.CompassActivity;
import com.branovik.act.activity.GPSSpeedActivity;
import com.branovik.act.activity.LevelActivity;
import com.branovik.act.activity.LineActivity;
import com.branovik.act.activity.RadarActivity;
import com.branovik.act.activity.SelectLntActivity;
import com.branovik.act.activity.SubwayBusWebViewActivity;
import com.branovik.base.BaseFragment;
import com.branovik.databinding.FragmentToolBinding;

public class ToolFragment extends BaseFragment<FragmentToolBinding> implements View.OnClickListener {

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_tool;
    }

    @Override
    public void initView() {
        // Each card registered here needs a matching case in onClick. The switch has no default,
        // so a card without a case is clickable but does nothing.
        viewBinding.cardCompass.setOnClickListener(this);
        viewBinding.cardSubway.setOnClickListener(this);
        viewBinding.cardBus.setOnClickListener(this);
        viewBinding.cardTestDistance.setOnClickListener(this);
        viewBinding.cardTestArea.setOnClickListener(this);
        viewBinding.cardShuipingyi.setOnClickListener(this);
        viewBinding.cardGPSSpeed.setOnClickListener(this);
        viewBinding.cardGPSRadar.setOnClickListener(this);
        viewBinding.cardAltitude.setOnClickListener(this);
        viewBinding.cardLnt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // There is one case per card, and only cardShuipingyi skips the location check, so the
        // level screen opens even when location permission is not held.
        switch (v.getId()) {
            case R.id.cardCompass: {
                // The code returns after requesting rather than breaking, so no activity starts
                // until a later tap finds the permission granted.
                if(!hasLocationPermission()){
                    requestLocationPermission(null);
                    return;
                }
                startActivity(new Intent(requireActivity(), CompassActivity.class));
                break;
            }
            case R.id.cardShuipingyi: {
                startActivity(new Intent(requireActivity(), LevelActivity.class));
                break;
            }
            case R.id.cardLnt: {
                if(!hasLocationPermission()){
                    requestLocationPermission(null);
                    return;
                }
                startActivity(new Intent(requireActivity(), SelectLntActivity.class));
                break;
            }
            case R.id.cardTestDistance: {
                if(!hasLocationPermission()){
                    requestLocationPermission(null);
                    return;
                }
                // One LineActivity serves two cards: cardTestDistance passes true and cardTestArea
                // passes false.
                LineActivity.startIntent(requireActivity(), true);
                break;
            }
            case R.id.cardTestArea: {
                if(!hasLocationPermission()){
                    requestLocationPermission(null);
                    return;
                }
                LineActivity.startIntent(requireActivity(), false);
                break;
            }
            case R.id.cardAltitude: {
                if(!hasLocationPermission()){
                    requestLocationPermission(null);
                    return;
                }
                startActivity(new Intent(requireActivity(), AltitudeActivity.class));
                break;
            }
            case R.id.cardBus: {
                if(!hasLocationPermission()){
                    requestLocationPermission(null);
                    return;
                }
                // The bus and subway cards share SubwayBusWebViewActivity and differ only in this
                // int: 1 for cardBus and 2 for cardSubway.
                SubwayBusWebViewActivity.startIntent(requireActivity(), 1);
                break;
            }
            case R.id.cardSubway: {
                if(!hasLocationPermission()){
                    requestLocationPermission(null);
                    return;
                }
                SubwayBusWebViewActivity.startIntent(requireActivity(), 2);
                break;
            }
            case R.id.cardGPSSpeed: {
                if(!hasLocationPermission()){
                    requestLocationPermission(null);
                    return;
                }
                startActivity(new Intent(requireActivity(), GPSSpeedActivity.class));
                break;
            }
            case R.id.cardGPSRadar: {
                if(!hasLocationPermission()){
                    requestLocationPermission(null);
                    return;
                }
                startActivity(new Intent(requireActivity(), RadarActivity.class));
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not just the first, so the ad is requested again after
        // returning from any tool screen.
        adControl.showAd(viewBinding.adContainer, requireActivity());
    }
}
