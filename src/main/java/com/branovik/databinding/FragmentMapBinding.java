/*
 * Looks up the map view, a favorites list with its empty label and container, and six toolbar
 * views by id, storing each once in a final field that both map bindings inherit.
 */
package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.branovik.R;

/** Binding of fragment_map; fragment_map2 includes the same views. */
public abstract class FragmentMapBinding extends BindingBase {
    public final RecyclerView favoriteList;
    public final View layFavorite;
    /**
     * Typed as MapView; another view type under this id throws ClassCastException during
     * construction.
     */
    public final MapView mapView;
    /**
     * The toolbar and favorites views held as plain View accept any widget type under their ids.
     */
    public final View tvFavoriteEmpty;
    public final View tvLayers;
    public final View tvLocation;
    public final View tvRouteLine;
    public final View tvSearch;
    public final View tvTools;
    public final View tvTraffic;

    protected FragmentMapBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        favoriteList = root.findViewById(R.id.favoriteList);
        layFavorite = root.findViewById(R.id.layFavorite);
        mapView = root.findViewById(R.id.mapView);
        tvFavoriteEmpty = root.findViewById(R.id.tvFavoriteEmpty);
        tvLayers = root.findViewById(R.id.tvLayers);
        tvLocation = root.findViewById(R.id.tvLocation);
        tvRouteLine = root.findViewById(R.id.tvRouteLine);
        tvSearch = root.findViewById(R.id.tvSearch);
        tvTools = root.findViewById(R.id.tvTools);
        tvTraffic = root.findViewById(R.id.tvTraffic);
    }
}
