/*
 * Sets up a list screen titled with the photos string, using a header that includes a toolbar.
 * After the base toolbar icons are configured, it turns off the sort, search, barcode and add-new
 * icons and menu items. It leaves the add-photo icon and the photo menu items turned on.
 */
package android.senkron.net.application.M2_HASERE_KONTROL.M2_ServisRaporu;

import android.os.Bundle;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.net.application.R;
import android.widget.TextView;

public class M2_ServisDosyalariActivity extends SenkronBaseListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m2_servis_dosyalari);

        ActionBarView = getHeaderView(R.layout.custom_actionbar_withtoolbar, null);
        TitleTextView = (TextView) ActionBarView
                .findViewById(R.id.title_text);
        setHeaderView(ActionBarView);

        TitleTextView.setText(getString(R.string.fotograflar));
        setListActivityToolBarIcons();
        isSortIcon = false;
        isSortMenuItem = false;
        isSearchIcon = false;
        isSearchMenuItem = false;
        isBarcodeIcon = false;
        isBarcodeMenuItem = false;
        isAddNewIcon = false;
        isAddNewItem = false;

        //Gizlemedim
        isAddPhotoIcon = true;
        isPhotosMenuItem = true;
        isAddPhotoMenuItem = true;

    }
}
