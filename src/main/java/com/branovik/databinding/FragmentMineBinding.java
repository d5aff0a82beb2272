/*
 * Gathers a user-info container, ten entry views and two user text views from the root by id into
 * final fields, each looked up once.
 */
package com.branovik.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.branovik.R;

public abstract class FragmentMineBinding extends BindingBase {
    /**
     * Entries held as plain View accept any widget type; only tvUserName and tvUserType are cast
     * to TextView.
     */
    public final View llUserInfoContainer;
    public final View tvAboutSystem;
    public final View tvBuyVip;
    public final View tvExit;
    public final View tvFavorite;
    public final View tvFeedback;
    public final View tvLogout;
    public final View tvPrivacy;
    public final View tvSetting;
    public final View tvShare;
    public final View tvUserAgreement;
    /**
     * A non-TextView under this id throws ClassCastException; a missing id leaves the field null.
     */
    public final TextView tvUserName;
    public final TextView tvUserType;

    protected FragmentMineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Lookup order does not matter: each findViewById call searches the whole root on its own.
        llUserInfoContainer = root.findViewById(R.id.llUserInfoContainer);
        tvAboutSystem = root.findViewById(R.id.tvAboutSystem);
        tvBuyVip = root.findViewById(R.id.tvBuyVip);
        tvExit = root.findViewById(R.id.tvExit);
        tvFavorite = root.findViewById(R.id.tvFavorite);
        tvFeedback = root.findViewById(R.id.tvFeedback);
        tvLogout = root.findViewById(R.id.tvLogout);
        tvPrivacy = root.findViewById(R.id.tvPrivacy);
        tvSetting = root.findViewById(R.id.tvSetting);
        tvShare = root.findViewById(R.id.tvShare);
        tvUserAgreement = root.findViewById(R.id.tvUserAgreement);
        tvUserName = root.findViewById(R.id.tvUserName);
        tvUserType = root.findViewById(R.id.tvUserType);
    }
}
