/*
 * Bottom sheet that lists regions parsed from the region.json asset and lets the user pick a city
 * to hand back to the host. Picking a row only records the city. Tapping OK sends it to
 * SearchAddressActivity.onChangeCity and closes the sheet; the down arrow closes it without a
 * choice.
 */
package com.branovik.act.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branovik.MyApplication;
import com.branovik.R;
import com.branovik.act.activity.SearchAddressActivity;
import com.branovik.act.adapter.ChangeCityAdapter;
import com.branovik.bean.RegionBean;
import com.branovik.tools.AssetReader;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class BottomChangeCityFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    private ChangeCityAdapter cityAdapter;
    private Context hostContext;
    private String selectedCity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_change_city, container, false);
        // The host activity serves as the context for the adapter, asset reading, toasts and the
        // OK callback.
        hostContext = requireActivity();
        initViews(view);
        loadRegions();
        return view;
    }

    /**
     * Expects MyApplication.currentLocation to be set before the sheet opens, because its city
     * fills the header.
     */
    private void initViews(View view) {

        ((TextView) view.findViewById(R.id.tvCity)).setText(MyApplication.currentLocation.getCity());

        view.findViewById(R.id.tvOk).setOnClickListener(this);
        view.findViewById(R.id.ivDown).setOnClickListener(this);

        cityAdapter = new ChangeCityAdapter(hostContext);
        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setAdapter(cityAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(hostContext));

        cityAdapter.setOnCitySelectedListener(new ChangeCityAdapter.OnCitySelectedListener() {
            @Override
            public void onCitySelected(String city) {
                // Only the latest tap counts, and nothing is sent until OK is pressed.
                selectedCity = city;
            }
        });
    }

    private void loadRegions() {
        String regionJsonString = AssetReader.readAsset(hostContext, "region.json");
        try {
            JSONArray jsonArray = new JSONArray(regionJsonString);
            List<RegionBean> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                RegionBean regionBean = new RegionBean();
                // Each entry is read with optJSONObject, which returns null rather than throwing
                // when the entry is not a JSON object.
                regionBean.fromJSON(jsonArray.optJSONObject(i));
                list.add(regionBean);
            }
            cityAdapter.setData(list);

        } catch (JSONException e) {
            // If the asset is not a valid JSON array, the adapter never receives data and the list
            // stays empty.
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivDown:
                dismiss();
                break;
            case R.id.tvOk:
                // A null or empty selection shows a toast and keeps the sheet open.
                if (TextUtils.isEmpty(selectedCity)) {
                    Toast.makeText(hostContext, "还未选择城市", Toast.LENGTH_SHORT).show();
                } else {
                    // The choice is delivered only to a SearchAddressActivity host. With any other
                    // host the tap does nothing and the sheet stays open.
                    if (hostContext instanceof SearchAddressActivity) {
                        ((SearchAddressActivity) hostContext).onChangeCity(selectedCity);
                        dismiss();
                    }
                }
                break;
        }
    }
}
