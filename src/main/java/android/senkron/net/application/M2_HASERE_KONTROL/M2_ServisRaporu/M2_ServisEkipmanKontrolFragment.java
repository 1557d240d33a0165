/*
 * Shows the equipment checks of the service report held in M2_Helper.servisRaporDetayRef and lets
 * the user set them all at once, search them, or open one in detail. The three bulk buttons take a
 * status row from Project.dmM2HasereEkipmanDurumlari. They write it, with activity counts, into
 * every non-manual entry of raporEkipmanKontrolleri, then redraw the list. A row tap or a matched
 * barcode opens M2_Servis_EkipmankontrolDetayActivity with the equipment index under request code
 * 4444, while the scan itself returns under 9997. While the shared report is still loading,
 * onResume polls every 500 ms behind a progress dialog and rebuilds the view when loading ends.
 */
package android.senkron.net.application.M2_HASERE_KONTROL.M2_ServisRaporu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.senkron.UIHelper.BaseM2Fragment;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.RecyclerViewDivider;
import android.senkron.Utils.M2_Helper;
import android.senkron.Utils.UnCaughtException;
import android.senkron.app.Project;
import android.senkron.business.M2_HasereTurleri_Models.M2_EkipmanDurumlariSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporEkipmanKontrolleriSurrogate;
import android.senkron.net.application.Navigation.M2_Servis_Raporu_Ekipman_Adapter;
import android.senkron.net.application.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.zxing.client.android.CaptureActivity;

import java.sql.SQLException;
import java.util.Locale;

public class M2_ServisEkipmanKontrolFragment extends BaseM2Fragment implements M2_Helper.onRecyclerViewClick {

    private Context mContext;
    private Button aktiviteVarBtn,aktiviteYokBtn,digerSorumlusuGirisBtn;
    private TextInputEditText ekipmanAra;
    private TextView clearTextBtn;
    private M2_Helper.onRaporFragmentAction mListener;
    private M2_Servis_Raporu_Ekipman_Adapter mAdapter;
    /**
     * Last status row read by a bulk button. Each listener overwrites it, and when a lookup fails
     * it still holds the row from the previous successful press.
     */
    private M2_EkipmanDurumlariSurrogate IlgiliEkipmanDurumu;
    private RecyclerView recyclerView;

    public M2_ServisEkipmanKontrolFragment() {
        // Required empty public constructor
    }

    public static M2_ServisEkipmanKontrolFragment newInstance() {
        return new M2_ServisEkipmanKontrolFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inherited flag, set before any view is built. setUpToolbar below supplies the page's own
        // header.
        hasCustomToolbar = true;
        mContext=getActivity();
        // Installs a process-wide default handler. Each new instance of this fragment replaces
        // whatever handler was set before, including one set by another screen.
        Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(getContext()));
    }

    @Override
    public void setUpToolbar(){
        View view = this.getHeaderView(R.layout.m2_servis_rapor_custom_toolbar);
        TextView navigtaionBarTitle = view.findViewById(R.id.title_text);
        navigtaionBarTitle.setText(getResources().getString(R.string.ekipman_kontrolu));
        Button leftButton= view.findViewById(R.id.leftBtn);
        leftButton.setVisibility(View.INVISIBLE);

        Button rightNavbar= view.findViewById(R.id.rightBtn);
        rightNavbar.setVisibility(View.VISIBLE);
        // When the report has no equipment checks, the scan button is shown but disabled. Nothing
        // in this method enables it again later.
        if(M2_Helper.servisRaporDetayRef.raporEkipmanKontrolleri.size() <= 0)
            rightNavbar.setEnabled(false);

        rightNavbar.setText(String.format(Locale.getDefault(), " %s", getResources().getString(R.string.barkod_oku)));
        Drawable left = getContext().getResources().getDrawable(R.drawable.barcode_scan);
        final int dp20 = Functions.dpToPx(20, getContext());
        // setCompoundDrawables draws each icon inside the drawable's own bounds, so every icon is
        // first given a 20 dp square; without setBounds it would have empty bounds and draw
        // nothing.
        if (left != null) {
            left.setBounds(0, 0, dp20, dp20);
        }

        rightNavbar.setCompoundDrawablePadding(Functions.dpToPx(5, getContext()));
        rightNavbar.setCompoundDrawables(null, null, left, null);
        rightNavbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scanBarCode();
            }
        });

        // The two jump buttons scroll straight to the first or last row with scrollToPosition,
        // which does not animate.
        Button yukariGit= view.findViewById(R.id.rightIlkBtn);
        Drawable up = getContext().getResources().getDrawable(R.drawable.up_circle_24x24);
        if (up != null) {
            up.setBounds(0, 0, dp20, dp20);
        }
        yukariGit.setVisibility(View.VISIBLE);
        yukariGit.setCompoundDrawablePadding(Functions.dpToPx(5, getContext()));
        yukariGit.setCompoundDrawables(null, null, up, null);
        yukariGit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goListToUp();
            }
        });

        Button asagiGit= view.findViewById(R.id.rightOrtaBtn);
        Drawable down = getContext().getResources().getDrawable(R.drawable.down_circle_24x24);
        if (down != null) {
            down.setBounds(0, 0, dp20, dp20);
        }
        asagiGit.setVisibility(View.VISIBLE);
        asagiGit.setCompoundDrawablePadding(Functions.dpToPx(5, getContext()));
        asagiGit.setCompoundDrawables(null, null, down, null);
        asagiGit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goListToDown();
            }
        });

        super.setCustomToolbar(view);
    }

    private void goListToUp(){
        recyclerView.scrollToPosition(0);
    }

    private void goListToDown(){
        // The last position is the item count minus one, so with 30 rows the list jumps to index
        // 29.
        recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        this._view =  inflater.inflate(R.layout.fragment_m2_servis_ekipman_kontrol, container, false);
        return _view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Builds the page as soon as the view exists. checkDataIsReady may build it a second time
        // after a delayed load.
        init();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible && isResumed()) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the visible page runs the check, so a hidden page never shows the progress dialog.
        if (getUserVisibleHint()) {
            checkDataIsReady();
        }
    }

    private void checkDataIsReady() {
        // Polls while loading is flagged and not finished. It shows the dialog once and reposts
        // itself every 500 ms on the main thread's looper. If isLoadingEkipmanKontrol is false,
        // the loop ends even when the data is not ready.
        if (!M2_Helper.isEkipmanKontrolReady && M2_Helper.isLoadingEkipmanKontrol) {
            if (!isProgressShowing()) {
                showProgress("INIT");
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkDataIsReady();
                }
            }, 500);
        } else if(isProgressShowing()){
            // The view is rebuilt only when this loop had shown the dialog. A page that never
            // waited keeps the view built in onViewCreated.
            dismissProgress();
            init();
        }
    }

    private void init()  {
        TextView toplamAnaliz = _view.findViewById(R.id.M2_ekipmanKontrol_total_EkipmanBTN);
        // The total shown is the size of the contract's service equipment list, not of
        // raporEkipmanKontrolleri, which the bulk buttons walk.
        toplamAnaliz.setText(getResources().getString(R.string.toplam_ekipman_sayisi,M2_Helper.servisRaporDetayRef.getSozlesmeHizmetEkipmanlari().size()));
        ekipmanAra = _view.findViewById(R.id.txt_M2_ekipmanKontrol_ekipmanara);
        ekipmanAra.clearFocus();
        //region clearTextBtn
        clearTextBtn = _view.findViewById(R.id.ekipman_clear_text_Btn);
        // The clear button's glyph comes from the bundled icon font, so the button needs that
        // typeface to draw it.
        clearTextBtn.setTypeface(M2_Helper.getTypeFace(getContext(), "fonts/fontawesome-webfont.ttf"));

        clearTextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ekipmanAra.setText("");
            }
        });
        //endregion
        setUpSearchFeature();
        //region Button clicks
        aktiviteVarBtn = _view.findViewById(R.id.M2_ekipmanKontrol_aktivite_varBTN);
        aktiviteVarBtn.setOnClickListener(new aktiviteVarBtnListener());
        aktiviteYokBtn = _view.findViewById(R.id.M2_ekipmanKontrol_aktivite_yokBTN);
        aktiviteYokBtn.setOnClickListener(new aktiviteYokBtnListener());
        digerSorumlusuGirisBtn = _view.findViewById(R.id.M2_ekipmanKontrol_aktivite_sorumlusu_girisBTN);
        // Handing entries to someone else needs a second person on the report. With one person or
        // none, the button is disabled and gets no listener.
        if(M2_Helper.servisRaporDetayRef.raporPersonelleri.size() > 1)
            digerSorumlusuGirisBtn.setOnClickListener(new baskaTarafaYapacak());
        else
            digerSorumlusuGirisBtn.setEnabled(false);

        //endregion
        recyclerView = (RecyclerView) _view.findViewById(R.id.servis_ekipman_recyclerView);
        // Tells the list that its own size does not depend on its contents, so changes to the
        // items need no relayout of the list itself.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(M2_Helper.Constants.RECYCLER_VERTICAL_ITEM_SPACE));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives this fragment as its click target, and onItemClick below gets the
        // tapped row's index.
        mAdapter = new M2_Servis_Raporu_Ekipman_Adapter(getActivity(), this);
        recyclerView.setAdapter(mAdapter);
    }

    private void setUpSearchFeature(){
        ekipmanAra.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // toLowerCase uses the device locale, so on a Turkish device "I" becomes dotless
                // "ı" before Functions.replaceTurkishCharacter runs.
                String text = ekipmanAra.getText().toString().toLowerCase();

                // The clear button is visible only while the box holds text.
                if(editable.length() > 0)
                    clearTextBtn.setVisibility(View.VISIBLE);
                else
                    clearTextBtn.setVisibility(View.GONE);


                // Every edit refilters, including the one that empties the box, so clearing the
                // search goes through the same adapter call.
                mAdapter.filterServisler(Functions.replaceTurkishCharacter(text.toLowerCase()));
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement onRaporFragmentAction. Any other host fails at attach
        // time with a RuntimeException.
        if(context instanceof M2_Helper.onRaporFragmentAction){
            mListener = (M2_Helper.onRaporFragmentAction) context;
        }
        else
            throw new RuntimeException(context.toString()
                    + " must implement M2_Helper.onRaporFragmentAction");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Released on detach so the fragment keeps no reference to the old activity.
        mListener = null;
    }

    /**
     * Marks every non-manual check as checked with activity. Counts come from the equipment's
     * MalzemeGrupEkipmanKontrolAlanlari: "A,3*C,2" gives AktiviteSayisi 5, A 3 and C 2. B and the
     * other letters not listed keep whatever they held. Manual entries are not touched.
     */
    private class aktiviteVarBtnListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            for (M2_ServisRaporEkipmanKontrolleriSurrogate ekipmanKontrol : M2_Helper.servisRaporDetayRef.raporEkipmanKontrolleri) {
                if(!ekipmanKontrol.isManuel()){
                    try {
                        String ekipmanDurumu = "Kontrol Edildi Aktivite Var";
                        // The status row is looked up by its display text. A failed query or an
                        // empty result falls back to ID 0 and an explanatory description.
                        IlgiliEkipmanDurumu =  Project.dmM2HasereEkipmanDurumlari.queryForEq("EkipmanDurumu",ekipmanDurumu).get(0);
                        // The row's own ID and text replace whatever status and description the
                        // entry held before.
                        ekipmanKontrol.EkipmanDurumID = IlgiliEkipmanDurumu.getEkipmanDurumID();
                        ekipmanKontrol.Aciklama = IlgiliEkipmanDurumu.getEkipmanDurumu();
                    } catch (SQLException | IndexOutOfBoundsException e) {
                        ekipmanKontrol.EkipmanDurumID = 0;
                        ekipmanKontrol.Aciklama = "Kontrol Edildi Aktivite Var durumu tanımlanmamış!";
                    }

                    ekipmanKontrol.Aktivite = true;
                    // If the equipment has no field list, Aktivite still becomes true, but
                    // AktiviteSayisi and A to H keep their earlier values.
                    if(!Functions.isStringNullOrEmpty(ekipmanKontrol.ekipman.MalzemeGrupEkipmanKontrolAlanlari)){
                        ekipmanKontrol.AktiviteSayisi = 0;
                        // Each field is "<letter>,<count>", fields separated by '*'
                        for (String alan:ekipmanKontrol.ekipman.MalzemeGrupEkipmanKontrolAlanlari.split("\\*")) {
                            // An empty piece comes from doubled separators, as in "A,3**C,2".
                            // String.split already drops trailing empty pieces.
                            if(Functions.isStringNullOrEmpty(alan))
                                continue;

                            String[] alanSplitter = alan.split(",");
                            // The running total is reset before the loop, so pressing the button
                            // twice gives the same AktiviteSayisi and A to H values. A field
                            // without a comma or with a non-numeric count throws here. Letters
                            // other than A to H still count toward the total.
                            ekipmanKontrol.AktiviteSayisi += Integer.parseInt(alanSplitter[1]);
                            // Only the part before the comma picks the letter. A repeated letter,
                            // as in "A,1*A,2", adds both to the total (3) but leaves A at 2.
                            switch (alanSplitter[0]){
                                case "A":
                                    ekipmanKontrol.A = Integer.parseInt(alanSplitter[1]);
                                    break;
                                case "B":
                                    ekipmanKontrol.B = Integer.parseInt(alanSplitter[1]);
                                    break;
                                case "C":
                                    ekipmanKontrol.C = Integer.parseInt(alanSplitter[1]);
                                    break;
                                case "D":
                                    ekipmanKontrol.D = Integer.parseInt(alanSplitter[1]);
                                    break;
                                case "E":
                                    ekipmanKontrol.E = Integer.parseInt(alanSplitter[1]);
                                    break;
                                case "F":
                                    ekipmanKontrol.F = Integer.parseInt(alanSplitter[1]);
                                    break;
                                case "G":
                                    ekipmanKontrol.G = Integer.parseInt(alanSplitter[1]);
                                    break;
                                case "H":
                                    ekipmanKontrol.H = Integer.parseInt(alanSplitter[1]);
                                    break;
                            }
                        }
                    }
                }
            }
            // One full redraw after the loop covers every changed row.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks every non-manual check as checked without activity. It sets the status row and
     * Aktivite false, and zeroes the total and all of A to H, so counts from an earlier press of
     * the activity button are cleared.
     */
    private class aktiviteYokBtnListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            for (M2_ServisRaporEkipmanKontrolleriSurrogate ekipmanKontrol : M2_Helper.servisRaporDetayRef.raporEkipmanKontrolleri) {
                if(!ekipmanKontrol.isManuel()){
                    try {
                        String ekipmanDurumu = "Kontrol Edildi Aktivite Yok";
                        IlgiliEkipmanDurumu =  Project.dmM2HasereEkipmanDurumlari.queryForEq("EkipmanDurumu",ekipmanDurumu).get(0);
                        ekipmanKontrol.EkipmanDurumID = IlgiliEkipmanDurumu.getEkipmanDurumID();
                        ekipmanKontrol.Aciklama = IlgiliEkipmanDurumu.getEkipmanDurumu();
                    } catch (SQLException | IndexOutOfBoundsException e) {
                        ekipmanKontrol.EkipmanDurumID = 0;
                        ekipmanKontrol.Aciklama = "Kontrol Edildi Aktivite Yok durumu tanımlanmamış!";
                    }

                    ekipmanKontrol.Aktivite= false;
                    ekipmanKontrol.AktiviteSayisi = 0;
                    ekipmanKontrol.A = 0;
                    ekipmanKontrol.B = 0;
                    ekipmanKontrol.C = 0;
                    ekipmanKontrol.D = 0;
                    ekipmanKontrol.E = 0;
                    ekipmanKontrol.F = 0;
                    ekipmanKontrol.G = 0;
                    ekipmanKontrol.H = 0;
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same reset as aktiviteYokBtnListener but with the status for entry by another person. It is
     * attached only when the report lists more than one person.
     */
    private class baskaTarafaYapacak implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            for (M2_ServisRaporEkipmanKontrolleriSurrogate ekipmanKontrol : M2_Helper.servisRaporDetayRef.raporEkipmanKontrolleri) {
                if(!ekipmanKontrol.isManuel()){
                    try {
                        String ekipmanDurumu = "Girişi Başkası Tarafından Yapılacak";
                        IlgiliEkipmanDurumu =  Project.dmM2HasereEkipmanDurumlari.queryForEq("EkipmanDurumu",ekipmanDurumu).get(0);
                        ekipmanKontrol.EkipmanDurumID = IlgiliEkipmanDurumu.getEkipmanDurumID();
                        ekipmanKontrol.Aciklama = IlgiliEkipmanDurumu.getEkipmanDurumu();
                    } catch (SQLException | IndexOutOfBoundsException e) {
                        ekipmanKontrol.EkipmanDurumID = 0;
                        ekipmanKontrol.Aciklama = "Girişi Başkası Tarafından Yapılacak durumu tanımlanmamış!";
                    }

                    ekipmanKontrol.Aktivite= false;
                    ekipmanKontrol.AktiviteSayisi = 0;
                    ekipmanKontrol.A = 0;
                    ekipmanKontrol.B = 0;
                    ekipmanKontrol.C = 0;
                    ekipmanKontrol.D = 0;
                    ekipmanKontrol.E = 0;
                    ekipmanKontrol.F = 0;
                    ekipmanKontrol.G = 0;
                    ekipmanKontrol.H = 0;
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the bundled scanner activity. Its result arrives in onActivityResult under request
     * code 9997.
     */
    private void scanBarCode(){
        Intent i = new Intent(getContext(), CaptureActivity.class);
        i.setAction("com.google.zxing.client.android.SCAN");

        i.putExtra("SCAN_MODE", "SCAN_MODE,PRODUCT_MODE, CODE_39, CODE_93, CODE_128, DATA_MATRIX, ITF, CODABAR,QR_CODE");
        startActivityForResult(i, 9997);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 4444 is the detail screen. On RESULT_OK the whole list is redrawn, so edits made to the
        // shared report rows show up.
        if (requestCode ==4444) {
            if (resultCode == Activity.RESULT_OK) {
                mAdapter.notifyDataSetChanged();
            }
        }
        else if(requestCode == 9997) {
            if (resultCode == Activity.RESULT_OK) {
                String contents = data.getStringExtra("SCAN_RESULT");
                String format = data.getStringExtra("SCAN_RESULT_FORMAT");

                // QR content: the equipment number follows the "21" marker
                if (format.equals("QR_CODE")){
                    // Only the first "21" counts, and only after position 0: "X21EK05" yields
                    // "EK05", while "21EK05" is kept whole. Formats other than QR_CODE pass
                    // through unchanged.
                    int indexOf = contents.indexOf("21");

                    if (indexOf > 0)
                        contents = contents.substring(indexOf + 2);
                }

                barkodOkundu(contents);
            }
            else if (resultCode == Activity.RESULT_CANCELED){
                // Result codes other than OK and CANCELED are ignored.
                Toast.makeText(getActivity(), getString(R.string.iptal_edildi), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Linear search of the contract equipment by exact, case-sensitive number. The first match
     * opens its detail with the list index and the BAR_KOD_OKUDU flag, and no match shows an error
     * snackbar.
     */
    private void barkodOkundu(String barkodNo){
        for (int i = 0; i < M2_Helper.servisRaporDetayRef.sozlesmeHizmetEkipmanlari.size();i++) {
            if(M2_Helper.servisRaporDetayRef.sozlesmeHizmetEkipmanlari.get(i).SozlesmeHizmetEkipmanNo.equals(barkodNo)){
                Intent intent = new Intent(getContext(), M2_Servis_EkipmankontrolDetayActivity.class);
                intent.putExtra("SELECTED_EKIPMAN_DETAY", i);
                intent.putExtra("BAR_KOD_OKUDU",true);
                startActivityForResult(intent, 4444);
                return;
            }
        }

        showSnackBar(getResources().getString(R.string.barkoda_tanimli_ekipman_yok),null,null,M2_Helper.ERROR);
    }

    @Override
    public void onItemClick(Object objects) {
        // The adapter passes the row index boxed as an Integer. Unlike the scan path, no
        // BAR_KOD_OKUDU extra is added.
        int itemIndex = (int) objects;
        Intent intent = new Intent(getContext(), M2_Servis_EkipmankontrolDetayActivity.class);
        intent.putExtra("SELECTED_EKIPMAN_DETAY", itemIndex);
        startActivityForResult(intent, 4444);
    }

    @Override
    public void onLongItemClick(Object objects) {

    }

    @Override
    public boolean isFragmentValid() {
        return  true;
    }
}
