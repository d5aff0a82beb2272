/*
 * Resolves views by id once, in the constructor, into final fields: two layouts, a bottom
 * navigation view, text views and plain views. One field differs: layMore is itself a binding,
 * built from the subtree found under R.id.layMore and sharing this binding's DataBindingComponent,
 * so its own views are reached through it rather than looked up here.
 */
package com.branovik.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;

import com.branovik.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ActivityMainBinding extends BindingBase {
    public final CoordinatorLayout coordinatorLayout;
    public final DrawerLayout drawerLayout;
    public final View layMain;
    public final LayoutMapMoreBinding layMore;
    public final View layPoi;
    public final View laySetting;
    public final BottomNavigationView navigation;
    public final TextView tvAddress;
    public final TextView tvCollect;
    public final TextView tvDistance;
    public final TextView tvName;
    public final View tvNavigation;
    public final View tvPanorama;
    public final View tvRoute;

    protected ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        coordinatorLayout = root.findViewById(R.id.coordinatorLayout);
        drawerLayout = root.findViewById(R.id.drawerLayout);
        layMain = root.findViewById(R.id.layMain);
        // The nested binding is created here in the constructor, so it exists before bindRoot runs
        // in the subclass; if R.id.layMore is absent it is handed a null root.
        layMore = new LayoutMapMoreBinding(bindingComponent, root.findViewById(R.id.layMore));
        layPoi = root.findViewById(R.id.layPoi);
        laySetting = root.findViewById(R.id.laySetting);
        navigation = root.findViewById(R.id.navigation);
        tvAddress = root.findViewById(R.id.tvAddress);
        tvCollect = root.findViewById(R.id.tvCollect);
        tvDistance = root.findViewById(R.id.tvDistance);
        tvName = root.findViewById(R.id.tvName);
        tvNavigation = root.findViewById(R.id.tvNavigation);
        tvPanorama = root.findViewById(R.id.tvPanorama);
        tvRoute = root.findViewById(R.id.tvRoute);
    }
}
