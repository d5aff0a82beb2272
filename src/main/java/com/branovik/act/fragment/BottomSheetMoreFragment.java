/*
 * Bottom sheet of map options for MainActivity: normal or satellite map type, a toggle between two
 * viewing angles, and a link to the favorites screen. When it opens, its highlights are synced
 * from MainActivity's current angle and map type. Each tap then updates the sheet's own highlight
 * before telling MainActivity to change. The host must be a MainActivity, because every option
 * casts getActivity() to it.
 */
package com.branovik.act.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branovik.R;
import com.branovik.act.activity.HomeCompanyFavoriteActivity;
import com.branovik.act.activity.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetMoreFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    private TextView normalMapText;
    private TextView angleText;
    private TextView satelliteText;
    private LinearLayout normalMapLayout;
    private LinearLayout angleLayout;
    private LinearLayout satelliteLayout;
    private View favoriteView;
    private View settingsView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_setting, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {

        favoriteView = view.findViewById(R.id.tvFavorite);

        normalMapLayout = view.findViewById(R.id.llMore1);
        angleLayout = view.findViewById(R.id.llMore2);
        satelliteLayout = view.findViewById(R.id.llMore3);

        normalMapText = view.findViewById(R.id.tvMoreText1);
        angleText = view.findViewById(R.id.tvMoreText2);
        satelliteText = view.findViewById(R.id.tvMoreText3);

        favoriteView.setOnClickListener(this);
        if (settingsView != null) {
            settingsView.setOnClickListener(this);
        }

        normalMapLayout.setOnClickListener(this);
        angleLayout.setOnClickListener(this);
        satelliteLayout.setOnClickListener(this);

        // Initial highlights come from MainActivity, so the sheet matches the map when it opens.
        updateAngleUi(((MainActivity) getActivity()).isLookAngle());
        updateMapTypeUi(((MainActivity) getActivity()).getMapType());
    }

    /**
     * Updates the label and then calls changeAngle, which takes no argument. The sheet and
     * MainActivity stay in step only because bindViews set both from the same state.
     */
    private void applyAngle(boolean lookAngle) {
        updateAngleUi(lookAngle);
        ((MainActivity) getActivity()).changeAngle();
    }

    /**
     * 更新视角选项的选中状态、文字颜色和文字
     * */
    public void updateAngleUi(boolean high) {
        // The selected flag drives both the row's look and the value onClick passes on the next
        // tap.
        if (high) {
            angleLayout.setSelected(true);
            angleText.setTextColor(getResources().getColor(R.color.more_text_color_s));
            angleText.setText("俯视3D");
        } else {
            angleLayout.setSelected(false);
            angleText.setTextColor(getResources().getColor(R.color.ad_prefix_black));
            angleText.setText("平视角度");
        }
    }

    /**
     * Tapping the map type that is already active still calls changeMapType with the same value.
     */
    private void applyMapType(boolean satellite) {
        updateMapTypeUi(satellite);
        ((MainActivity) getActivity()).changeMapType(satellite);
    }

    /**
     *
     * 逻辑：onClick(),切换状态，tab
     * 通过applyMapType()，取到并实现对应的mapType
     * 后通过updateMapTypeUi()确定各自的样式（对应图片和字体颜色）
     * */
    public void updateMapTypeUi(boolean satellite) {
        // Exactly one of the two map-type rows ends up selected: false selects the normal row,
        // true the satellite row.
        if (!satellite) {
            satelliteLayout.setSelected(false);
            satelliteText.setTextColor(getResources().getColor(R.color.ad_prefix_black));
            normalMapText.setTextColor(getResources().getColor(R.color.more_text_color_s));
            normalMapLayout.setSelected(true);
        } else {
            satelliteLayout.setSelected(true);
            satelliteText.setTextColor(getResources().getColor(R.color.more_text_color_s));
            normalMapText.setTextColor(getResources().getColor(R.color.ad_prefix_black));
            normalMapLayout.setSelected(false);
        }
    }

    private void onAngleToggled(boolean chk) {
        applyAngle(chk);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.llMore1 == id) {
            applyMapType(false);
        } else if (R.id.llMore2 == id) {
            // The new angle is the inverse of the row's selected state, so each tap flips it: a
            // selected row leads to applyAngle(false).
            onAngleToggled(!angleLayout.isSelected());
        } else if (R.id.llMore3 == id) {
            applyMapType(true);
        } else if (R.id.tvFavorite == id) {

            // Started from the host activity, so the REQUEST_SEARCH result goes to MainActivity,
            // not to this fragment.
            Intent intent = new Intent(getActivity(), HomeCompanyFavoriteActivity.class);
            getActivity().startActivityForResult(intent, MainActivity.REQUEST_SEARCH);
        }
    }
}
