/*
 * Lets the user edit the description of the current task in Project.islemYapilanGorev and save it
 * to the local database. The text box is filled from the task. Saving stores the text on the task,
 * updates its row through the helper's M16 task DAO and opens M16_GorevAdimlari with
 * VerileriGonder set to 1. Cancelling returns to the previous screen without writing anything.
 */
package android.senkron.net.application.M16_GOREVLER;

import android.content.Intent;
import android.os.Bundle;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.app.Project;
import android.senkron.business.M16_Gorev_Models.M16_GorevSurrogate;
import android.senkron.net.application.R;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

public class M16_GorevDetayAciklama extends SenkronBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m16_gorev_detay_aciklama);

        View view = getHeaderView(R.layout.custom_actionbar, null);
        ((TextView) view.findViewById(R.id.title_text)).setText(getString(R.string.title_activity_m16__gorev_detay_aciklama));
        setHeaderView(view);
    }

    @Override
    protected void setForm() {
        // Shows the task's current description so it can be edited, once per screen, so text
        // typed before the user leaves the app a moment stays.
        M16_GorevSurrogate islemYapilanGorev = (M16_GorevSurrogate) Project.islemYapilanGorev;
        ((TextView) findViewById(R.id.txt_M16_GorevDetayAciklama_Aciklama)).setText(islemYapilanGorev.getAciklama());
    }

    public void btn_KaydetClick(View e) {

        M16_GorevSurrogate  islemYapilanGorev = (M16_GorevSurrogate) Project.islemYapilanGorev;

        TextView txt_Detay = ((TextView) findViewById(R.id.txt_M16_GorevDetayAciklama_Aciklama));

        // Only plain spaces are stripped before the length check, so "   " gives length 0 and is
        // rejected, while a lone tab or newline counts as text and is saved.
        if (txt_Detay.getText().toString().replace(" ", "").length() == 0) {
            this.showToast(getString(R.string.aciklamaGiriniz));
        } else
        {
            // The text is stored as typed, spaces included; the stripped form is used only for the
            // check.
            islemYapilanGorev.setAciklama(txt_Detay.getText().toString());
            try {
                // The DAO is fetched again on every save and kept in the shared Project.dmM16Gorev
                // field.
                Project.dmM16Gorev = this.getHelper().getM16Gorev();
                // The description is written to the task object before this update, so if the
                // update throws, the new text stays in memory, but the next screen is not opened.
                Project.dmM16Gorev.update(islemYapilanGorev);
                Project.islemYapilanGorev=islemYapilanGorev;

                Intent i = new Intent(getApplicationContext(), M16_GorevAdimlari.class);
                // The value 1 is sent as the VerileriGonder extra to the steps screen.
                i.putExtra("extra.android.senkron.net.application.M16_GOREVLER.M16_GorevAdimlari.VerileriGonder", 1);
                yeniActiviteyeGec(i);
            } catch (Exception ec) {
                Functions.HataEkle(ec, "M16_GorevDetayAciklama_btn_KaydetClick", "", this);
            }
        }

    }

    public void btn_IptalClick(View e) {
        this.oncekiActiviteyeGit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
