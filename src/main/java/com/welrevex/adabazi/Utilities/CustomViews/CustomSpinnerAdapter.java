/*
 * Supplies a spinner with text rows taken either from a category list or from a plain string
 * array, depending on which constructor built it. Each constructor stores a mode code that
 * getCount and getView branch on, and getView styles every row with the app font.
 */
package com.welrevex.adabazi.Utilities.CustomViews;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrevex.adabazi.DataClasses.CategoryDataClass;
import com.welrevex.adabazi.R;
import com.welrevex.adabazi.Utilities.AppConfiguration;

import java.util.List;

public class CustomSpinnerAdapter extends BaseAdapter {

    private List<CategoryDataClass> list;

    private Context context;

    private LayoutInflater inflate;

    /**
     * Mode code: 100 reads rows from list, 101 from value; each constructor assigns only its own
     * source.
     */
    private int type;

    private SharedPreferences preferences;

    private String[] value;

    public CustomSpinnerAdapter(Context context, List<CategoryDataClass> list) {

        type = 100;

        this.context = context;

        this.list = list;

        inflate = LayoutInflater.from(context);

        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public CustomSpinnerAdapter(Context context, String[] value) {

        type = 101;

        this.context = context;

        this.value = value;

        inflate = LayoutInflater.from(context);

        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public int getCount() {

        if (type == 100)
            return list.size();
        else if (type == 101)
            return value.length;

        // Reached only if type holds neither code, which neither constructor sets.
        return 0;
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row view is inflated on every call instead of reusing convertView.
        View v = inflate.inflate(R.layout.item_spinner, null);

        TextView txtTitleSpinner = v.findViewById(R.id.item_spinner_text);

        txtTitleSpinner.setTypeface(AppConfiguration.setFont(context));

        if (type == 100)
        {
            // Read for each row, so a changed setting shows on the next redraw; with nothing
            // stored the default "fa" selects faName, and any other code selects enName.
            String lang = preferences.getString("LANGUAGE_CODE", "fa");

            if (lang.equals("fa"))
                txtTitleSpinner.setText(list.get(position).faName);
            else
                txtTitleSpinner.setText(list.get(position).enName);
        }
        else if (type == 101)
            txtTitleSpinner.setText(value[position]);

        return v;
    }
}
