/*
 * Shows the facility list, lets the user narrow it by typing, and stores the chosen facility in
 * Project.islemYapilanTesis. setForm decides the source: only a first open while online fetches
 * from the server through APIClient. onResponseData then rewrites the local facility table, clears
 * isFirstOpen and calls setForm again, so the second pass reads the table in setList. Without a
 * connection, or when not first opened, the stored table is shown directly.
 */
package android.senkron.net.application;

import android.os.Bundle;
import android.senkron.DataLayer.APIClient;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.Utils.JsonOperation;
import android.senkron.app.Project;
import android.senkron.business.G_TesislerSurrogate;
import android.senkron.net.application.Navigation.TesislerListAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tesisler extends SenkronBaseListActivity {

    public static final String EXTRA_KEY_ILKCALISTIRMAMI = "extra.android.senkron.net.application.Tesisler.ilkcalistirmami";
    public static final String EXTRA_KEY_ISOFFLINE = "extra.android.senkron.net.application.Tesisler.isOffLine";

    private boolean isOffline = false;
    private List<G_TesislerSurrogate> fTesisler;
    TesislerListAdapter adapter;
    EditText txtArama;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_tesisler);

            ActionBarView = getHeaderView(R.layout.custom_actionbar_withtoolbar, null);
            TitleTextView = (TextView) ActionBarView.findViewById(R.id.title_text);
            setHeaderView(ActionBarView);
            TitleTextView.setText(getString(R.string.title_activity_tesisler));
            setListActivityToolBarIcons();
            // Toolbar search and sort are switched off; searching happens through the filter panel
            // text field instead.
            isToolbarSearchIcon = false;
            isToolbarSearchMenuItem = false;
            isSortIcon = false;
            isSortMenuItem = false;
            SerachPanelView = findViewById(R.id.activity_Tesisler_Top_Filter_Layout);

            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // getBoolean returns false for an absent key, so missing extras leave isFirstOpen
                // and isOffline unchanged.
                Boolean tmpIlkCalistirma = (Boolean) extras.getBoolean(Tesisler.EXTRA_KEY_ILKCALISTIRMAMI);
                if (tmpIlkCalistirma) isFirstOpen = true;

                Boolean tmpIsOffLine = (Boolean) extras.getBoolean(Tesisler.EXTRA_KEY_ISOFFLINE);
                if (tmpIsOffLine) isOffline = true;
            }

            txtArama = (EditText) findViewById(R.id.activity_Tesisler_Top_Filter_Text);

            txtArama.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {

                    // Filtering starts at two characters. Typing "a" does nothing, "ab" filters,
                    // and emptying the field restores the full list. Deleting back from "ab" to
                    // "a" keeps the "ab" filter in effect.
                    String searchText = txtArama.getText().toString().toLowerCase();
                    // Arama en az iki karakterden sonra yapılır
                    if (searchText.length() > 1) {

                        showProgress(getString(R.string.tesislistesiyukleniyor));
                        // adapter is created only in setList, and only if a list was loaded; if
                        // the field changes before that, no filter runs.
                        if (adapter != null) adapter.getFilter().filter(searchText);

                    } else if (searchText.length() == 0 && adapter != null) adapter.getFilter().filter("");

                    dismissProgress();

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                    // Progress is shown before each edit and dismissed at the end of
                    // onTextChanged, so the dialog spans only the filter call.
                    showProgress(getString(R.string.tesislistesiyukleniyor));
                }

                @Override
                public void afterTextChanged(Editable s) {


                }
            });
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + ".onCreate", "Ekranı hazırlarken oluşan hatadır.", this);
        }
    }

    @Override
    public void setForm() {

        try {
            super.setForm();
            // After a server response isFirstOpen is false, so the repeated call made from
            // onResponseData ends up in setList.
            if (isFirstOpen == true && isOffline == false) {
                getServerList();
            } else
                setList();
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_setForm", "Ekranı hazırlarken oluşan hatadır.", this);
        }
    }

    private void setList() {

        try {
            dismissProgress();
            G_TesislerSurrogate Tesisler = new G_TesislerSurrogate();
            // getList reads the stored facilities. A null result leaves adapter null, so typing
            // filters nothing and the filter button throws and is logged.
            fTesisler = Tesisler.getList(this);
            if (fTesisler != null) {
                // The order comes from G_TesislerSurrogate's compareTo, which Collections.sort
                // requires it to implement.
                Collections.sort(fTesisler);
                list = (ListView) findViewById(R.id.activity_Tesisler_List);
                adapter = new TesislerListAdapter(this, fTesisler);
                list.setAdapter(adapter);
            }

        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_setList", "Ekran hazırlanırken oluşan hatadır.", this);
        }
    }

    public void getServerList() {

        if (chekInternet()) {
            try {

                Map<String, String> Parameters = new HashMap<>();
                // The token travels as parameter "q"; the answer arrives in onResponseData under
                // the tag "Post_G_GetTesisler".
                Parameters.put("q", Project.FMCToken);
                APIClient.getInstance().Post_G_GetTesisler(this, Parameters);
                showProgress(getString(R.string.listeyukleniyor));

            } catch (Exception e) {
                Functions.HataEkle(e, this.getClass().getName() + "_.getServerList", "Kayıtları sunucudan alırken oluşan hatadır.", this);
            }

        } else setList();
    }

    @Override
    protected void onResponseData(WcfQeryTag action) {

        super.onResponseData(action);
        // A response containing "timed out", or one with another tag, skips all of this, leaving
        // the progress dialog and isFirstOpen as they were.
        if (!action.queryResponse.contains("timed out") && action.queryTag.equals("Post_G_GetTesisler")) {

            try {
                List<G_TesislerSurrogate> responseData = (List<G_TesislerSurrogate>) JsonOperation.deserialize(action.queryResponse, new TypeToken<List<G_TesislerSurrogate>>() {
                }.getType());
                if (responseData != null) {
                    G_TesislerSurrogate tmpKayit = new G_TesislerSurrogate();
                    // The table is cleared before saving, so a non-null but empty response leaves
                    // no facilities stored.
                    tmpKayit.clearTable(this);

                    if (responseData.size() > 0) {
                        String errorMessage = "";
                        // Only items marked as sent are saved. For the others, only the last
                        // item's message survives, so three rejected items produce a single toast
                        // with the third one's text.
                        for (G_TesislerSurrogate item : responseData) {
                            if (item.isSended())
                                item.Save(this);
                            else
                                errorMessage = item.getMessageText();
                        }
                        if (!Functions.isStringNullOrEmpty(errorMessage))
                            showToast(errorMessage);
                    }
                } else {
                    showToast(getString(R.string.sunucuVeriIletisimHatasi));
                }
            } catch (Exception e) {
                Functions.HataEkle(e, this.getClass().getName() + "__onResponseData_" + action.queryTag, action.queryResponse, this);
            }

            // Runs after success or a caught exception alike, so the list is rebuilt from whatever
            // was saved.
            dismissProgress();
            isFirstOpen = false;
            setForm();
        }
    }

    public void btn_Tesisler_Filter_Click(View view) {

        try {

            // Stored in FilterKeyText before filtering, and the adapter must already exist,
            // otherwise the call throws and is logged.
            FilterKeyText = txtArama.getText().toString();
            adapter.getFilter().filter(FilterKeyText);
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_btn_Tesisler_Filter_Click_Filter_Click", "", this);
        }
    }

    public void btn_Tesisler_ListItem_Cilck(View v) {

        try {

            // Each list row carries its facility as the tag; it becomes the global selection
            // before oncekiActiviteyeGit runs.
            Project.islemYapilanTesis = (G_TesislerSurrogate) v.getTag();
            oncekiActiviteyeGit();
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_btn_Tesisler_ListItem_Cilck", "", this);
        }
    }
}
