/*
 * Records the start (entry) or end (exit) tag check of the shared service report held in
 * servisRaporDetayRef, for a screen that returns to its caller when done. onCreate picks the mode
 * from the launch extra, checks that the shared report and expected tag exist, and prefills the
 * description. nfcOkundu and BarkodOkundu both route to EtiketOkundu, and the save action goes
 * through FormSave. Each successful path stamps the time onto servisRaporDetayRef.servisRapor,
 * starts the multi-step saveUpdateServisRaporu chain and then calls oncekiActiviteyeGit without
 * waiting for the chain to finish.
 */
package android.senkron.net.application.M2_HASERE_KONTROL;

import static android.senkron.Utils.M2_Helper.servisRaporDetayRef;

import android.os.Bundle;
import android.senkron.UIHelper.BaseDate;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.Utils.M2_Helper.BackgroundTaskInterface;
import android.senkron.Utils.M2_Helper.BackgroundWorkerFactory;
import android.senkron.net.application.R;
import android.widget.EditText;
import android.widget.TextView;

public class M2_NFCReadForListActivity extends SenkronBaseActivity {

    /**
     * True for an entry (GIRIS) read, false for an exit (CIKIS) read. It defaults to false, so a
     * launch without extras is treated as an exit.
     */
    private boolean isGiris = false;
    private EditText txtAciklama;

    /**
     * The int stored under this key must be GIRIS (1) or CIKIS (2). Any other value, or a missing
     * key read as 0 by Bundle.getInt, goes back to the previous screen.
     */
    public static final String EXTRA_KEY_ETIKETTIPI = "extra.android.senkron.SSM.net.application.M2_HASERE_KONTROL.M2_NFCReadForListActivity.ilkcalistirmami";
    public static int GIRIS = 1;
    public static int CIKIS = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {

            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_m2_nfcreadforlist);

            ActionBarView =  getHeaderView(R.layout.custom_actionbar_withtoolbar, null);
            TitleTextView = (TextView) ActionBarView.findViewById(R.id.title_text);
            FileCountTextView = (TextView) ActionBarView.findViewById(R.id.title_PhotoCounter);
            setHeaderView(ActionBarView);
            TitleTextView.setText(getString(R.string.app_name));
            setDefaultActivityToolBarIcons();
            isBarcodeIcon =true;
            isBarcodeMenuItem = true;


            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                if (bundle.getInt(EXTRA_KEY_ETIKETTIPI) == GIRIS) {
                    isGiris = true;
                } else if (bundle.getInt(EXTRA_KEY_ETIKETTIPI) == CIKIS) {
                    isGiris = false;
                } else {
                    // Going back here does not stop onCreate; the checks and prefill below still
                    // run.
                    oncekiActiviteyeGit();
                }
            }


            // If the shared report, its service or the service's expected firm tag is missing, it
            // goes back with oncekiActiviteyeGit. The code below still runs, and any exception
            // from a null ends up in the catch.
            if (servisRaporDetayRef == null || servisRaporDetayRef.servisRapor == null || servisRaporDetayRef.ilgiliServis == null) {
                oncekiActiviteyeGit();
            } else {
                // An empty expected tag is treated like a missing one, since no scan could ever
                // match it.
                if (servisRaporDetayRef.ilgiliServis.getFirmaEtiketNo() == null || servisRaporDetayRef.ilgiliServis.getFirmaEtiketNo().length() == 0) {
                    oncekiActiviteyeGit();
                }
            }

            //<editor-fold desc="Kontroller...">

            txtAciklama = (EditText) findViewById(R.id.activity_m2_nfcreadforlistactivity_text);

            //</editor-fold>

            if (isGiris) {
                // Prefills the description stored for the current mode, so a second visit shows
                // what was typed before.
                if (servisRaporDetayRef.servisRapor.getBaslangicEtiketAciklama() != null) {
                    txtAciklama.setText(servisRaporDetayRef.servisRapor.getBaslangicEtiketAciklama());
                }
            } else {
                if (servisRaporDetayRef.servisRapor.getBitisEtiketAciklama() != null) {
                    txtAciklama.setText(servisRaporDetayRef.servisRapor.getBitisEtiketAciklama());
                }
            }

        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + ".onCreate", "Ekranı hazırlarken oluşan hatadır.", this);
        }
    }

    @Override
    protected void FormSave() {

        try {

            String aciklama = txtAciklama.getText().toString();

            // A typed description of at least 2 characters stands in for a scan. With one
            // character or none, it only shows a toast and writes nothing to the report.
            if (aciklama == null || aciklama.length() < 2) {
                showToast(getString(R.string.lutfen_etiket_okutun_veya_aciklama_yazin));
                return;
            }

            BaseDate date = new BaseDate();

            // A manual save always replaces the time for its mode with the current time.
            if (isGiris) {
                servisRaporDetayRef.servisRapor.setBaslangicEtiketOkutmaSaatiText(date.getGunAyYilSaatDakika());
                servisRaporDetayRef.servisRapor.setBaslangicEtiketAciklama(txtAciklama.getText().toString());
            } else {
                servisRaporDetayRef.servisRapor.setBitisEtiketOkutmaSaatiText(date.getGunAyYilSaatDakika());
                servisRaporDetayRef.servisRapor.setBitisEtiketAciklama(txtAciklama.getText().toString());
            }

            // Only starts the chained save and shows its progress dialog. oncekiActiviteyeGit runs
            // immediately after, without waiting for any worker to report.
            saveUpdateServisRaporu();

            oncekiActiviteyeGit();
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + ".FormSave", "Kaydederken oluşan hatadır.", this);
        }
    }

    @Override
    public void nfcOkundu(String gelenEtiket) {

        EtiketOkundu(gelenEtiket);
    }


    @Override
    public void BarkodOkundu(String gelenEtiket) {

        EtiketOkundu(gelenEtiket);

    }

    /**
     * Compares the read text with the service's expected firm tag. A match updates the report,
     * starts saveUpdateServisRaporu and goes back; a mismatch shows a toast and keeps the screen
     * open for another read.
     */
    public void EtiketOkundu(String gelenEtiket) {

        try {

            if (isGiris) {

                // The match ignores case, so an expected "AB12" accepts a read of "ab12".
                if (servisRaporDetayRef.ilgiliServis.getFirmaEtiketNo().equalsIgnoreCase(gelenEtiket)) {

                    // For an entry, an existing start time is kept, so only the first matching
                    // scan sets it.
                    if (servisRaporDetayRef.servisRapor.getBaslangicEtiketOkutmaSaatiText() == null || servisRaporDetayRef.servisRapor.getBaslangicEtiketOkutmaSaatiText().length() == 0) {
                        BaseDate date = new BaseDate();
                        servisRaporDetayRef.servisRapor.setBaslangicEtiketOkutmaSaatiText(date.getGunAyYilSaatDakika());

                    }
                    // The report stores the text as it was read, not the expected value.
                    servisRaporDetayRef.servisRapor.FirmaEtiketNo = gelenEtiket;
                    saveUpdateServisRaporu();

                    oncekiActiviteyeGit();
                } else {

                    showToast(getString(R.string.lutfen_etiket_okutun_veya_aciklama_yazin));

                }
            } else {

                // For an exit, every matching scan overwrites the end time with the current time.
                if (servisRaporDetayRef.ilgiliServis.getFirmaEtiketNo().equalsIgnoreCase(gelenEtiket)) {
                    BaseDate date = new BaseDate();
                    servisRaporDetayRef.servisRapor.setBitisEtiketOkutmaSaatiText(date.getGunAyYilSaatDakika());
                    servisRaporDetayRef.servisRapor.FirmaEtiketNo = gelenEtiket;
                    saveUpdateServisRaporu();
                    oncekiActiviteyeGit();
                } else {
                    showToast(getString(R.string.lutfen_etiket_okutun_veya_aciklama_yazin));

                }
            }

        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + ".EtiketOkundu", "Okunan NFC verisini işlerken oluşan hatadır.", this);
        }
    }


    /**
     * Starts the worker selected by code 0 with callbacks that do nothing. Only exceptions raised
     * while building or starting it are logged.
     */
    private void ServisRaporKaydet() {

        try {

            new BackgroundWorkerFactory(0, new BackgroundTaskInterface() {
                @Override
                public void onTaskSucces() {

                }

                @Override
                public void onTaskFailure() {

                }
            }, getApplicationContext()).getWorker().execute();

        } catch (Exception ex) {


            Functions.HataEkle(ex, this.getClass().getName() + ".ServisRaporKaydet", "Yerel servis raporunu kaydederken oluşan hatadır.", this);


        }
    }


    /**
     * Shows a progress dialog, then runs workers in a chain: 0, 1, 3, then starts 4 and 2
     * together, then 5 after 2 and 6 after 5. Each step starts only from the previous step's
     * success callback. A failure anywhere in the 0-1-3-2-5-6 chain dismisses the dialog and stops
     * the chain.
     */
    private void saveUpdateServisRaporu() {

        showProgress(getResources().getString(R.string.kaydediliyor));

        new BackgroundWorkerFactory(0, new BackgroundTaskInterface() {
            @Override
            public void onTaskSucces() {

                // Runs only after worker 0 succeeds, copying the report's ServisRaporID as it is
                // at that moment onto the service before worker 1 starts.
                servisRaporDetayRef.ilgiliServis.setServisRaporID(servisRaporDetayRef.servisRapor.ServisRaporID);

                new BackgroundWorkerFactory(1, new BackgroundTaskInterface() {
                    @Override
                    public void onTaskSucces() {

                        new BackgroundWorkerFactory(3, new BackgroundTaskInterface() {
                            @Override
                            public void onTaskSucces() {

                                // Its result is ignored; neither callback affects the chain or the
                                // progress dialog.
                                new BackgroundWorkerFactory(4, new BackgroundTaskInterface() {
                                    @Override
                                    public void onTaskSucces() {

                                    }

                                    @Override
                                    public void onTaskFailure() {

                                    }
                                }, getApplicationContext()).getWorker().execute();

                                // Started right after worker 4 is started, not after 4 completes,
                                // so both may be in progress together.
                                new BackgroundWorkerFactory(2, new BackgroundTaskInterface() {
                                    @Override
                                    public void onTaskSucces() {


                                        new BackgroundWorkerFactory(5, new BackgroundTaskInterface() {
                                            @Override
                                            public void onTaskSucces() {

                                                new BackgroundWorkerFactory(6, new BackgroundTaskInterface() {
                                                    @Override
                                                    public void onTaskSucces() {

                                                        // The end of the chain. Every failure callback on
                                                        // the main chain also calls dismissProgress, so
                                                        // every branch closes the dialog.
                                                        dismissProgress();
                                                    }

                                                    @Override
                                                    public void onTaskFailure() {
                                                        dismissProgress();

                                                    }
                                                }, getApplicationContext()).getWorker().execute();
                                            }

                                            @Override
                                            public void onTaskFailure() {
                                                dismissProgress();
                                            }
                                        }, getApplicationContext()).getWorker().execute();


                                    }

                                    @Override
                                    public void onTaskFailure() {
                                        dismissProgress();
                                    }
                                }, getApplicationContext()).getWorker().execute();


                            }

                            @Override
                            public void onTaskFailure() {
                                dismissProgress();
                            }
                        }, getApplicationContext()).getWorker().execute();

                    }

                    @Override
                    public void onTaskFailure() {
                        dismissProgress();
                    }
                }, getApplicationContext()).getWorker().execute();


            }

            @Override
            public void onTaskFailure() {

                dismissProgress();

            }
        }, getApplicationContext()).getWorker().execute();

    }

}
