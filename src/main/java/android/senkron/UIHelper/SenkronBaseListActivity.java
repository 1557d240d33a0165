/*
 * Gives list screens three extra toolbar actions: refresh, search and sort. It also offers helpers
 * to show a picture or a PDF. A subclass calls setListActivityToolBarIcons to turn on the flags,
 * and onCreateOptionsMenu later reads them to build the menu. So the flags must be set before the
 * options menu is built. Refresh reruns setForm, search shows or hides SerachPanelView, and sort
 * calls FormSort, which does nothing unless a subclass overrides it. Picture data moves as Base64
 * text, while PDF data is written to a file in app storage and handed to an outside viewer.
 */
package android.senkron.UIHelper;

import android.app.AlertDialog;
import android.content.Intent;
import android.senkron.app.Project;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import iss.sfm.senkron.net.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Base of the list screens: adds refresh, search (shows / hides SerachPanelView) and sort to the
 * toolbar of SenkronBaseActivity.
 */
public class SenkronBaseListActivity extends SenkronBaseActivity {

    protected ListView list;
    protected View SerachPanelView;
    protected AlertDialog SortMenuDialog;
    protected String FilterKeyText = "";
    protected boolean isFirstOpen, isOffLine, isBarcodelaReaded, isNFClaReaded;

    /**
     * Each action has a pair of flags, one for the toolbar icon and one for the menu item.
     * onCreateOptionsMenu passes both flags of a pair to menuEkle, and all of them start as false.
     */
    protected boolean isRefreshIcon, isRefreshMenuItem, isSearchIcon, isSearchMenuItem, isSortIcon, isSortMenuItem;
    protected boolean isToolbarSearchIcon, isToolbarSearchMenuItem, isAddNewIcon, isAddNewItem;

    /**
     * Calls setEmptyActivityToolBarIcons first to get the base set. It then switches on settings,
     * barcode, refresh, search and sort, and leaves the add-new and toolbar-search flags as they
     * were.
     */
    public void setListActivityToolBarIcons() {
        setEmptyActivityToolBarIcons();
        isSettingsMenuItem = isBarcodeIcon = isBarcodeMenuItem = true;
        isRefreshIcon = isRefreshMenuItem = isSearchIcon = isSearchMenuItem = isSortIcon = isSortMenuItem = true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // These three items are added before super runs, and the method returns whatever super
        // returns.
        menuEkle(menu, R.id.menu_yenile, R.string.toolbar_yenile, R.drawable.toolbar_yenile, isRefreshIcon, isRefreshMenuItem);
        menuEkle(menu, R.id.menu_ara, R.string.toolbar_ara, R.drawable.toolbar_ara, isSearchIcon, isSearchMenuItem);
        menuEkle(menu, R.id.menu_sirala, R.string.sirala, R.drawable.toolbar_sirala, isSortIcon, isSortMenuItem);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The search action toggles the panel: VISIBLE becomes GONE, and GONE or INVISIBLE becomes
        // VISIBLE. If SerachPanelView is null, the search id falls through to super.
        if (id == R.id.menu_yenile)
            FormRefresh();
        else if (id == R.id.menu_ara && SerachPanelView != null)
            SerachPanelView.setVisibility(SerachPanelView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        else if (id == R.id.menu_sirala)
            FormSort();
        else
            return super.onOptionsItemSelected(item);
        // Returning true tells the framework that one of the three actions handled the click.
        return true;
    }

    /**
     * Subclasses may override this to reload their data in another way.
     */
    protected void FormRefresh() {
        setForm();
    }

    /**
     * An empty hook, so the sort item does nothing unless a subclass overrides it.
     */
    public void FormSort() {
    }

    /**
     * The screen "back" returns to, or varsayilan when there is none.
     */
    public Class getOncekiAktivite(Class varsayilan) {
        // Peeks without popping, so the stack is left as it was. An empty stack gives back
        // varsayilan.
        return Project.aktiviteYigini.isEmpty() ? varsayilan : Project.aktiviteYigini.peek();
    }

    public void showPictureView(String baslik, String dosyaBase64) {
        new ViewPictureDialogFragment(baslik, dosyaBase64, this).show(getFragmentManager(), "ViewPictureDialogFragment");
    }

    public void showPictureView(String baslik, byte[] dosya) {
        // The bytes are Base64-encoded so that both picture overloads end in the string version.
        // The PDF overloads go the other way and decode to bytes.
        showPictureView(baslik, Base64.encodeToString(dosya, Base64.DEFAULT));
    }

    public void showPdfView(String baslik, String dosyaBase64) {
        showPdfView(baslik, Base64.decode(dosyaBase64, Base64.DEFAULT));
    }

    /**
     * Opens the PDF in the device's PDF viewer.
     */
    public void showPdfView(String baslik, byte[] dosya) {
        try {
            // The file name is fixed, so each call overwrites the PDF written before it.
            File pdf = new File(getFilesDir(), "SenkronDosya.pdf");
            FileOutputStream fos = new FileOutputStream(pdf);
            fos.write(dosya);
            fos.close();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The file is shared as a FileProvider content URI rather than a file path. The read
            // grant on the next line is what lets the outside viewer open it.
            intent.setDataAndType(FileProvider.getUriForFile(this, "iss.sfm.senkron.net.provider", pdf), "application/pdf");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, baslik));
        } catch (Exception e) {
            // Any failure in writing or launching is passed to HataEkle with this tag and is not
            // rethrown.
            Functions.HataEkle(e, "SenkronBaseListActivity_showPdfView", "", this);
        }
    }
}
