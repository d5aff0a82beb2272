/*
 * Gives the world fragment's code direct references to its four lists, their "more" links, the
 * search button and the ad container. Each is found by id under the root when the binding is
 * constructed. The subclass then calls bindRoot, so every field is set before that call.
 */
package com.branovik.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.branovik.R;

public abstract class FragmentWorldBinding extends BindingBase {
    public final View tvVrMore;
    public final View tvGuoneiMore;
    public final View tvGuowaiMore;
    public final View tvHometownMore;
    public final View ivSearch;
    public final RecyclerView vrRecyclerView;
    public final RecyclerView domesticRecyclerView;
    public final RecyclerView foreignRecyclerView;
    public final RecyclerView hometownRecyclerView;
    public final LinearLayout adContainer;

    /**
     * Underscore ids are stored in camel-case fields, for example tv_vr_more becomes tvVrMore. A
     * missing id leaves its field null, and a RecyclerView field fails its cast if the layout puts
     * another view type under that id.
     */
    protected FragmentWorldBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        tvVrMore = root.findViewById(R.id.tv_vr_more);
        tvGuoneiMore = root.findViewById(R.id.tv_guonei_more);
        tvGuowaiMore = root.findViewById(R.id.tv_guowai_more);
        tvHometownMore = root.findViewById(R.id.tv_hometown_more);
        ivSearch = root.findViewById(R.id.ivSearch);
        vrRecyclerView = root.findViewById(R.id.vrRecyclerView);
        domesticRecyclerView = root.findViewById(R.id.domesticRecyclerView);
        foreignRecyclerView = root.findViewById(R.id.foreignRecyclerView);
        hometownRecyclerView = root.findViewById(R.id.hometownRecyclerView);
        adContainer = root.findViewById(R.id.adContainer);
    }
}
