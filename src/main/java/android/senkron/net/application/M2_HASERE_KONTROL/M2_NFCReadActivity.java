/*
 * Records the start (entry) or end (exit) tag check of the shared service report held in
 * servisRaporDetayRef. The check is done either by scanning the firm's NFC or barcode tag, or by
 * typing a description. onCreate picks the mode from the launch extra, checks that the shared
 * report and its expected tag exist, and prefills the text box. nfcOkundu and BarkodOkundu both
 * route to EtiketOkundu, while the save action goes through FormSave. Both paths stamp the current
 * time onto servisRaporDetayRef.servisRapor, start worker 0 through ServisRaporKaydet and then
 * call yeniActiviteyeGec without waiting for that worker.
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

public class M2_NFCReadActivity extends SenkronBaseActivity {

    /**
     * True for an entry (GIRIS) read, false for an exit (CIKIS) read. Because it defaults to
     * false, a launch with no extras at all is handled as an exit.
     */
    private boolean isGiris = false;
    private EditText txtAciklama;

    /**
     * Callers put GIRIS (1) or CIKIS (2) under this key as an int. Any other value, including a
     * missing key, sends the user back.
     */
    public static final String EXTRA_KEY_ETIKETTIPI = "extra.android.senkron.SSM.net.application.M2_HASERE_KONTROL.M2_NFCReadActivity.ilkcalistirmami";
    public static int GIRIS = 1;
    public static int CIKIS = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {

            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_m2_nfcread);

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
                // Bundle.getInt returns 0 for an absent key, so a bundle without this key falls to
                // the else branch.
                if (bundle.getInt(EXTRA_KEY_ETIKETTIPI) == GIRIS) {
                    isGiris = true;
                } else if (bundle.getInt(EXTRA_KEY_ETIKETTIPI) == CIKIS) {
                    isGiris = false;
                } else {
                    // This call does not return from onCreate, so the checks and prefill below
                    // still run after it.
                    oncekiActiviteyeGit();
                }
            }


            // The screen needs the shared report, its service and that service's expected firm
            // tag. If any is missing, it moves on with yeniActiviteyeGec. Execution then
            // continues, and any exception from a null is caught and logged by the catch below.
            if (servisRaporDetayRef == null || servisRaporDetayRef.servisRapor == null || servisRaporDetayRef.ilgiliServis == null) {
                yeniActiviteyeGec();
            } else {
                if (servisRaporDetayRef.ilgiliServis.getFirmaEtiketNo() == null || servisRaporDetayRef.ilgiliServis.getFirmaEtiketNo().length() == 0) {
                    yeniActiviteyeGec();
                }
            }

            //<editor-fold desc="Kontroller...">

            txtAciklama = (EditText) findViewById(R.id.activity_m2_nfcreadactivity_text);

            //</editor-fold>

            if (isGiris) {
                // Prefills the description saved for the current mode, so reopening the screen
                // shows the start or end text entered earlier.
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

            // The typed text is the manual alternative to scanning. It must be at least 2
            // characters: "a" is rejected with a toast and nothing is saved, while "ab" is
            // accepted.
            if (aciklama == null || aciklama.length() < 2) {
                showToast(getString(R.string.lutfen_etiket_okutun_veya_aciklama_yazin));
                return;
            }

            BaseDate date = new BaseDate();

            // A manual save always overwrites the time for its mode, unlike a start-tag scan,
            // which keeps an existing start time.
            if (isGiris) {
                servisRaporDetayRef.servisRapor.setBaslangicEtiketOkutmaSaatiText(date.getGunAyYilSaatDakika());
                servisRaporDetayRef.servisRapor.setBaslangicEtiketAciklama(txtAciklama.getText().toString());
            } else {
                servisRaporDetayRef.servisRapor.setBitisEtiketOkutmaSaatiText(date.getGunAyYilSaatDakika());
                servisRaporDetayRef.servisRapor.setBitisEtiketAciklama(txtAciklama.getText().toString());
            }

            // ServisRaporKaydet only starts the worker, so navigation happens right after the
            // start, not after the save finishes.
            ServisRaporKaydet();
            yeniActiviteyeGec();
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
     * Accepts a tag only if it equals the service's expected firm tag. On a match, it writes the
     * time and tag to the report, saves and moves on; on a mismatch, it shows a toast and stays on
     * this screen.
     */
    public void EtiketOkundu(String gelenEtiket) {

        try {

            if (isGiris) {

                // The comparison ignores case, so an expected "AB12" matches a scanned "ab12". The
                // expected tag is assumed non-null here, and any exception goes to the catch
                // below.
                if (servisRaporDetayRef.ilgiliServis.getFirmaEtiketNo().equalsIgnoreCase(gelenEtiket)) {

                    // The start time is set only when empty, so rescanning at entry keeps the
                    // first recorded time.
                    if (servisRaporDetayRef.servisRapor.getBaslangicEtiketOkutmaSaatiText() == null || servisRaporDetayRef.servisRapor.getBaslangicEtiketOkutmaSaatiText().length() == 0) {
                        BaseDate date = new BaseDate();
                        servisRaporDetayRef.servisRapor.setBaslangicEtiketOkutmaSaatiText(date.getGunAyYilSaatDakika());

                    }
                    // Stores the scanned text rather than the expected value, so the report keeps
                    // the exact casing that was read.
                    servisRaporDetayRef.servisRapor.FirmaEtiketNo = gelenEtiket;

                    ServisRaporKaydet();
                    yeniActiviteyeGec();
                } else {

                    showToast(getString(R.string.lutfen_etiket_okutun_veya_aciklama_yazin));

                }
            } else {

                // For an exit, every matching scan overwrites the end time with the current time.
                if (servisRaporDetayRef.ilgiliServis.getFirmaEtiketNo().equalsIgnoreCase(gelenEtiket)) {
                    BaseDate date = new BaseDate();
                    servisRaporDetayRef.servisRapor.setBitisEtiketOkutmaSaatiText(date.getGunAyYilSaatDakika());
                    servisRaporDetayRef.servisRapor.FirmaEtiketNo = gelenEtiket;
                    ServisRaporKaydet();
                    yeniActiviteyeGec();
                } else {
                    showToast(getString(R.string.lutfen_etiket_okutun_veya_aciklama_yazin));

                }
            }

        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + ".EtiketOkundu", "Okunan NFC verisini işlerken oluşan hatadır.", this);
        }
    }


    /**
     * Starts the worker selected by code 0 and ignores its outcome. Only exceptions thrown while
     * building or starting it reach the catch and get logged.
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
     * Shows a progress dialog and then runs workers in a chain: 0, then 1, then 3. After 3, it
     * starts 4 and 2 together, and after 2 it runs 5, then 6. A failure at any step of the
     * 0-1-3-2-5-6 chain dismisses the dialog and skips the rest. Worker 4's result is never used.
     */
    private void saveUpdateServisRaporu() {

        showProgress(getResources().getString(R.string.kaydediliyor));

        new BackgroundWorkerFactory(0, new BackgroundTaskInterface() {
            @Override
            public void onTaskSucces() {

                // This runs only after worker 0 succeeds, so the service receives the report's
                // ServisRaporID as it stands at that point, before worker 1 starts.
                servisRaporDetayRef.ilgiliServis.setServisRaporID(servisRaporDetayRef.servisRapor.ServisRaporID);

                new BackgroundWorkerFactory(1, new BackgroundTaskInterface() {
                    @Override
                    public void onTaskSucces() {

                        new BackgroundWorkerFactory(3, new BackgroundTaskInterface() {
                            @Override
                            public void onTaskSucces() {

                                // Started without waiting on its result; its empty callbacks never
                                // touch the progress dialog.
                                new BackgroundWorkerFactory(4, new BackgroundTaskInterface() {
                                    @Override
                                    public void onTaskSucces() {

                                    }

                                    @Override
                                    public void onTaskFailure() {

                                    }
                                }, getApplicationContext()).getWorker().execute();

                                // Starts right after worker 4 is started, not after it finishes,
                                // so 4 and this chain can run at the same time.
                                new BackgroundWorkerFactory(2, new BackgroundTaskInterface() {
                                    @Override
                                    public void onTaskSucces() {


                                        new BackgroundWorkerFactory(5, new BackgroundTaskInterface() {
                                            @Override
                                            public void onTaskSucces() {

                                                new BackgroundWorkerFactory(6, new BackgroundTaskInterface() {
                                                    @Override
                                                    public void onTaskSucces() {

                                                        // The only success path that closes the dialog. Each
                                                        // failure callback closes it as well, so every
                                                        // branch of the main chain ends with
                                                        // dismissProgress.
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
