/*
 * Keeps typed references to the tool fragment's entry cards and its ad container, each found once
 * by id under the root when the binding is built. The cards are held as plain View, so any view
 * type in the layout fits them. Only adContainer must really be a LinearLayout. The subclass calls
 * bindRoot afterwards.
 */
package com.branovik.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.branovik.R;

public abstract class FragmentToolBinding extends BindingBase {
    public final View cardCompass;
    public final View cardSubway;
    public final View cardBus;
    public final View cardTestDistance;
    public final View cardTestArea;
    public final View cardShuipingyi;
    public final View cardGPSSpeed;
    public final View cardGPSRadar;
    public final View cardAltitude;
    public final View cardLnt;
    public final LinearLayout adContainer;

    /**
     * A card id that is absent from the layout leaves that field null, so callers setting click
     * handlers on a card must allow for a missing card.
     */
    protected FragmentToolBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        cardCompass = root.findViewById(R.id.cardCompass);
        cardSubway = root.findViewById(R.id.cardSubway);
        cardBus = root.findViewById(R.id.cardBus);
        cardTestDistance = root.findViewById(R.id.cardTestDistance);
        cardTestArea = root.findViewById(R.id.cardTestArea);
        cardShuipingyi = root.findViewById(R.id.cardShuipingyi);
        cardGPSSpeed = root.findViewById(R.id.cardGPSSpeed);
        cardGPSRadar = root.findViewById(R.id.cardGPSRadar);
        cardAltitude = root.findViewById(R.id.cardAltitude);
        cardLnt = root.findViewById(R.id.cardLnt);
        adContainer = root.findViewById(R.id.adContainer);
    }
}
