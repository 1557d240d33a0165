/*
 * Shows each string of the given list in a custom_spinner_item row, and marks every view it
 * returns with the spinner tag string given at construction, which is empty when the two-argument
 * constructor is used.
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

/**
 * Spinner adapter. Overrite getView() method. Show spinner data with textview
 */
public class M1_DenetimlerSpinnerAdapter extends ArrayAdapter
{
    private LayoutInflater inflater;
    private String SPINNER_TAG = "";
    private ArrayList<String> spinnerData;

    public M1_DenetimlerSpinnerAdapter(Context context, ArrayList<String> _spinnerData)
    {
        this(context,_spinnerData,"");
    }

    public M1_DenetimlerSpinnerAdapter(Context context, ArrayList<String> _spinnerData, String spinnerTAG)
    {
        super(context, R.layout.custom_spinner_item, _spinnerData);

        inflater = LayoutInflater.from(context);
        spinnerData = _spinnerData;

        SPINNER_TAG = spinnerTAG;
    }
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;

        if (convertView == null)
        {
            viewHolder = new ViewHolder();

            convertView = inflater.inflate(R.layout.custom_spinner_item, parent, false);

            viewHolder.spinnerText = (TextView) convertView.findViewById(R.id.txt_spinner_item);

            // The holder goes under the R.id.SPINNER_HOLDER_TAG key because the plain tag is
            // overwritten with SPINNER_TAG below; if the holder were kept in the plain tag, the
            // cast in the else branch would fail.
            convertView.setTag(R.id.SPINNER_HOLDER_TAG, viewHolder);

        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag(R.id.SPINNER_HOLDER_TAG);
        }

        String sData = spinnerData.get(position);

        viewHolder.spinnerText.setText(sData);

        // Set on every bind, for new and recycled rows alike, so the returned view always carries
        // this adapter's tag string.
        convertView.setTag(SPINNER_TAG);

        return convertView;
    }

    private class ViewHolder
    {
        TextView spinnerText;
    }
}
