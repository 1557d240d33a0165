/*
 * ArrayAdapter for spinner strings that draws each closed spinner view from
 * spinner_item_row_denetimler and tags it with an identifier string, so a listener shared by
 * several spinners can tell them apart by the tag.
 */
package android.senkron.net.application.Navigation;

import android.content.Context;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class M8_OlaylarSpinnerAdapter extends ArrayAdapter {

    ArrayList<String> spinnerData;
    /**
     * Keeps its initial value when the two-argument constructor is used.
     */
    private String SPINNER_TAG = "";

    public M8_OlaylarSpinnerAdapter (Context appContext, ArrayList<String> spinnerData) {
        super(appContext, R.layout.spinner_item_row_denetimler , spinnerData);

        this.spinnerData = spinnerData;
    }

    public M8_OlaylarSpinnerAdapter (Context appContext, ArrayList<String> spinnerData, String id) {
        super(appContext, R.layout.spinner_item_row_denetimler , spinnerData);

        this.spinnerData = spinnerData;
        this.SPINNER_TAG = id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.spinner_item_row_denetimler, parent, false);
        TextView txtView = (TextView) customView.findViewById(R.id.txt_spinner_item);
        txtView.setText(spinnerData.get(position));
        customView.setTag(SPINNER_TAG);
        return customView;
    }
}
