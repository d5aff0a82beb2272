/*
 * Resolves six views by id at construction: an input field, a ListView and four text views. Each
 * field matches its id's name; a missing id leaves the final field null, and an element of another
 * type under an id makes the assignment throw ClassCastException.
 */
package com.branovik.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.branovik.R;

public abstract class ActivitySearchAddressBinding extends BindingBase {
    public final EditText etSearch;
    public final ListView listView;
    public final TextView tvCity;
    public final TextView tvEmpty;
    public final TextView tvHot;
    public final TextView tvSearch;

    protected ActivitySearchAddressBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        etSearch = root.findViewById(R.id.etSearch);
        listView = root.findViewById(R.id.listView);
        tvCity = root.findViewById(R.id.tvCity);
        tvEmpty = root.findViewById(R.id.tvEmpty);
        tvHot = root.findViewById(R.id.tvHot);
        tvSearch = root.findViewById(R.id.tvSearch);
    }
}
