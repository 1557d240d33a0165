/*
 * Shows one picture in a non-cancelable dialog with a caption and a close button. The image comes
 * either from a Base64 string passed in, or from a local file record loaded by its ID through
 * G_DosyaSurrogate. The argument constructors fill the fields directly. When the system recreates
 * the fragment through the empty constructor, onCreateView restores the fields from the state
 * written in onSaveInstanceState.
 */
package android.senkron.UIHelper;

import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.senkron.business.G_DosyaSurrogate;
import android.senkron.net.application.TouchImageView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import iss.sfm.senkron.net.R;

public class ViewPictureDialogFragment extends DialogFragment {
    ImageButton CancelButton;

    TouchImageView imageView;
    String CaptionString;
    TextView CaptionText;
    /**
     * A value of 0 means the picture was given as Base64 rather than as a stored file.
     */
    int fLocalID;

    String fDosyaBase64;

    SenkronBaseActivity fActivity;

    public ViewPictureDialogFragment() {
    }

    public ViewPictureDialogFragment(String Caption, int FileLocalID, SenkronBaseActivity mActivity) {
        CaptionString = Caption;
        fLocalID = FileLocalID;
        fDosyaBase64 = "";
        fActivity = mActivity;
    }

    public ViewPictureDialogFragment(String Caption, String dosyabase64, SenkronBaseActivity mActivity) {
        CaptionString = Caption;
        fLocalID = 0;
        fDosyaBase64 = dosyabase64;
        fActivity = mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_view_picture_dialog, container);

        // CaptionString is null only when the empty constructor was used, so bundle values never
        // overwrite ones passed to a constructor.
        if (savedInstanceState != null && CaptionString == null) {
            CaptionString = savedInstanceState.getString("CaptionString", "");
            fLocalID = savedInstanceState.getInt("fLocalID", 0);
            fDosyaBase64 = savedInstanceState.getString("fDosyaBase64", "");
        }
        // After recreation the host activity is taken from getActivity, since the activity
        // reference is not saved.
        if (fActivity == null && getActivity() instanceof SenkronBaseActivity)
            fActivity = (SenkronBaseActivity) getActivity();

        try {
            Window window = getDialog().getWindow();
            getActivity().getWindow();

            // This must run before the dialog's content is set, which has not happened yet while
            // onCreateView runs.
            window.requestFeature(Window.FEATURE_NO_TITLE);

            setCancelable(false);

            // The host activity must implement SenkronDialogInterface; otherwise the cast throws
            // and the catch below skips the rest of the setup.
            senkronDialogInterface = (SenkronDialogInterface) getActivity();

            //region Buttons
            // handle button actions
            CancelButton = (ImageButton) rootView.findViewById(R.id.btn_ViewPictureDialogFragment_Cancel);

            CancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View btnCancel) {
                    ViewPictureDialogFragment.this.dismiss();
                }
            });
            //endregion

            //region Caption / Explanation
            if (CaptionString.length() > 0) {
                CaptionText = (TextView) rootView.findViewById(R.id.txt_ViewPictureDialogFragment_Caption);
                CaptionText.setText(CaptionString);
            }
            //endregion

            //region ImageView'a Base64 Resm  resim objesine dönüştürülüp ekleniyor
            imageView = (TouchImageView) rootView.findViewById(R.id.img_ViewPictureDialogFragment);

            {
                // A file given by ID is loaded from the local database only when no Base64 text is
                // present, so after recreation with an ID the image is read again.
                if ((fDosyaBase64 == null || fDosyaBase64.length() == 0) && fLocalID > 0)
                    fDosyaBase64 = new G_DosyaSurrogate().create(fLocalID, fActivity).getDosyaBase64();
            }

            if (fDosyaBase64 != null && fDosyaBase64.length() > 0) {
                final byte[] decodedString = Base64.decode(fDosyaBase64, 0); //  Base64.DEFAULT
                Bitmap imageBitmap = Functions.ImageToBitmap(decodedString);
                imageView.setImageBitmap(imageBitmap);

                // Converts 590 dp to pixels with rounding: at density 2.0 this gives (int)(1180 +
                // 0.5) = 1180 px.
                float scale = fActivity.getApplicationContext().getResources().getDisplayMetrics().density;

                imageView.getLayoutParams().height = (int) ((590 * scale) + 0.5f);
            }

            //endregion
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_onCreateView", "Ekranı hazırlarken oluşan hatadır.", fActivity);
        }

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("CaptionString", CaptionString);
        outState.putInt("fLocalID", fLocalID);
        // Base64 text is saved only for pictures without a local ID, because stored files are
        // reloaded by ID, which keeps the saved state small.
        if (fLocalID == 0)
            outState.putString("fDosyaBase64", fDosyaBase64);
    }

    SenkronDialogInterface senkronDialogInterface;

}
