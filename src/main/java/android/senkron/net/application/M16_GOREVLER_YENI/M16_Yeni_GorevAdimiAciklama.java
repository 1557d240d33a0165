/*
 * Shows and edits the description of the step shared in Project.islemYapilanGorevAdimi. setForm
 * puts the stored text into the field, and getForm copies the edited text back and saves the step.
 * FormSave moves on to the object-group screen in the M16_GOREVLER package only when the step has
 * been stored before and its description is not blank.
 */
package android.senkron.net.application.M16_GOREVLER_YENI;

import android.content.Intent;
import android.os.Bundle;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.app.Project;
import android.senkron.business.M16_Gorev_Models.M16_Yeni_GorevAdimiSurrogate;
import android.senkron.net.application.R;
import android.widget.TextView;

public class M16_Yeni_GorevAdimiAciklama extends SenkronBaseActivity{

    @Override
    public  void  onCreate(Bundle savedInstanceState){
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_m16_gorev_adimi_aciklama_yeni);
            ActionBarView = getHeaderView(R.layout.custom_actionbar_withtoolbar, null);
            TitleTextView = (TextView) ActionBarView
                    .findViewById(R.id.title_text);
            setHeaderView(ActionBarView);
            TitleTextView.setText(getString(R.string.title_activity_m16__gorev_adimi_aciklama));
            setDefaultActivityToolBarIcons();
            // The settings icon and menu item are hidden after the default toolbar setup.
            isSettingsIcon = false;
            isSettingsMenuItem =false;

        }catch (Exception ex){
            Functions.HataEkle(ex, getClass().getName() + "_onCreate","Ekranı hazırlarken oluşan hatadır.", this);
        }
    }

    @Override
    public  void  setForm(){
        try {
            super.setForm();
            TextView aciklama = (TextView) findViewById(R.id.activity_m16_gorev_adimi_aciklama_yeni_aciklama_text);
            // If no step is shared, this throws and the catch below logs it.
            aciklama.setText(getGorevAdimi().getAciklama());
        }catch (Exception ex){
            Functions.HataEkle(ex, getClass().getName() + "_setForm","Ekranı hazırlarken oluşan hatadır.", this);
        }
    }



    /**
     * Returns the shared step, or null if none is set.
     */
    private M16_Yeni_GorevAdimiSurrogate getGorevAdimi(){
        try {
            return (M16_Yeni_GorevAdimiSurrogate) Project.islemYapilanGorevAdimi;
        }catch (Exception ex){
            Functions.HataEkle(ex, getClass().getName() + "_getGorev","", this);
            return null;
        }
    }

    private  void setGorevAdimi(){
        try {
            getGorevAdimi().Save(this);
        }catch (Exception ex){
            Functions.HataEkle(ex, getClass().getName() + "_setGorev","", this);
        }
    }

    @Override
    protected  boolean getForm(){
        try {
            super.getForm();
            TextView aciklama = (TextView) findViewById(R.id.activity_m16_gorev_adimi_aciklama_yeni_aciklama_text);
            // Text made only of spaces does not replace the stored description; for example, "   "
            // keeps the previous text, yet the step is still saved.
            if(aciklama.getText().toString().replace(" ", "").length()>0)
            getGorevAdimi().setAciklama(aciklama.getText().toString());
            // Saves even when the description is unchanged.
            setGorevAdimi();
            return true;
        }catch (Exception ex){
            Functions.HataEkle(ex, getClass().getName() + "_getForm","", this);
        }
        return  false;
    }



    @Override
    protected void FormSave() {
        try {
            // A local ID above 0 means the step was stored at least once; otherwise pressing save
            // does nothing.
            if (getGorevAdimi() != null && getGorevAdimi().getLocalID() > 0) {
                if (getForm()) {
                    // Checks the step's description after getForm, so blank input still passes
                    // when an earlier description exists.
                    if (getGorevAdimi().getAciklama().replace(" ", "").length() == 0) {
                        showToast(getString(R.string.aciklamaGiriniz));
                    } else {
                         // Opens the object-group screen with the application context and no
                         // extras.
                         Intent nextform = new Intent(getApplicationContext(), android.senkron.net.application.M16_GOREVLER.M16_GorevAdimNesneGruplari.class);
                        yeniActiviteyeGec(nextform);
                    }
                }
            }
        } catch (Exception ex){
            showToast(getString((R.string.kaydetme_basarisiz)));
            Functions.HataEkle(ex, getClass().getName() + "_FormSave","", this);
        }
    }

}
