package android.senkron.UIHelper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.senkron.app.Enums;

import iss.sfm.senkron.net.R;

/**
 * Seçili denetim için işlem (sil / merkeze gönder) sorar; seçim, açan aktiviteye
 * DenetimIslemSecDialogListener ile Enums.DenetimIslemSec değeri olarak bildirilir.
 */
public class DenetimIslemSecDialog extends DialogFragment {

    public interface DenetimIslemSecDialogListener {
        void onDialogButtonClick(int dialogButton);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] islemler = {getString(R.string.denetim_islem_sec_sil), getString(R.string.denetim_islem_sec_merkeze_gonder)};
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.denetim_islem_sec_baslik)
                .setItems(islemler, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((DenetimIslemSecDialogListener) getActivity()).onDialogButtonClick(which == 0
                                ? Enums.DenetimIslemSec.DenetimSil.getValue() : Enums.DenetimIslemSec.MerkezeGonder.getValue());
                    }
                })
                .setNegativeButton(R.string.iptal, null)
                .create();
    }
}
