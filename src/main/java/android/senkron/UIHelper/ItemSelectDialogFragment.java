/*
 * Shows a caption and a list of items in an untitled dialog that the back key and outside touches
 * can't close. onCreateView builds the view from the caption and list given to the constructor. It
 * hands the list to ItemSelectDialogFragmentListAdapter with the host activity as its context, and
 * the dialog closes only through the cancel icon.
 */
package android.senkron.UIHelper;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.senkron.net.application.Navigation.ItemSelectDialogFragmentListAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import iss.sfm.senkron.net.R;

import java.util.List;

public class ItemSelectDialogFragment extends DialogFragment {

    String CaptionString;
    TextView CaptionText;
    ImageButton CancelButton;
    protected ListView list;
    ItemSelectDialogFragmentListAdapter adapter;

    List<Object> ItemList;

    /**
     * The host activity, cast in onCreateView; the host must implement SenkronDialogInterface or
     * the cast throws ClassCastException.
     */
    SenkronDialogInterface senkronDialogInterface;

    public ItemSelectDialogFragment() {

    }

    /**
     * The caption and list are held only in fields, so they are not restored if the system
     * recreates the fragment through the empty constructor; such a copy closes itself.
     */
    public ItemSelectDialogFragment(String captionString, List<Object> ıtemList) {
        CaptionString = captionString;
        ItemList = ıtemList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Rebuilt by the system (after a rotation, say), it has no list to show.
        if (ItemList == null) {
            setShowsDialog(false);
            dismiss();
            return null;
        }

        View root = inflater.inflate(R.layout.fragment_item_select_dialog, container);

        // Drops the dialog's title bar; a window feature has to be requested before the content
        // view is set, and that happens after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getActivity().getWindow();

        // With cancel disabled, the back key and touches outside leave the dialog open, so the
        // cancel icon is the only way out here.
        setCancelable(false);

        senkronDialogInterface = (SenkronDialogInterface)getActivity();

        CancelButton = (ImageButton)root.findViewById(R.id.item_select_dialog_fragment_cancel_icon);
        CancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setBackgroundColor(0xFFFF0000 );
                dismiss();
            }
        });

        CaptionText = (TextView) root.findViewById(R.id.item_select_dialog_fragment_caption);
        CaptionText.setText(CaptionString);

        list = (ListView) root.findViewById(R.id.item_select_dialog_fragment_list);

        // The host activity is passed on as the adapter's Context.
        adapter = new ItemSelectDialogFragmentListAdapter((Context) senkronDialogInterface, ItemList);

        list.setAdapter(adapter);

        return root;
    } //end onCreateView

}
