/*
 * Shows one image in a zoomable view. onCreate reads a byte array from the intent under DOSYA,
 * decodes it with Functions.ImageToBitmap at 400 by 400 and hands the bitmap to the
 * TouchImageView. The screen adds no menu items; its only actions are going back and showing a
 * cancelled message.
 */
package android.senkron.net.application;

import android.os.Bundle;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.app.Colors;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

public class ResimGostericiZoom extends SenkronBaseListActivity {

    public static final String DOSYA = "extra.android.senkron.SSM.net.application.ResimGosterici.MasterObjectID";

    @Override
    public void setFileCountView(){ }

    /************************************************************************************
     * Activity
     ************************************************************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resim_gosterici_zoom);

        ActionBarView = getHeaderView(R.layout.custom_actionbar_withtoolbar, null);
        TitleTextView = (TextView) ActionBarView.findViewById(R.id.title_text);
        setHeaderView(ActionBarView);
        TitleTextView.setText(getString(R.string.app_name));

        setDetailActivityToolBarIcons();

        // The image is loaded only when the intent carries extras; otherwise the view keeps
        // whatever the layout gives it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            byte[] data = bundle.getByteArray(DOSYA);
            TouchImageView img = (TouchImageView) findViewById(R.id.img_listitemrowresimler_resim_zoom);
            img.setImageBitmap(Functions.ImageToBitmap(data, 400, 400));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything leaves the options menu with no items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed with no action, and any other item falls through to the
        // base class.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /************************************************************************************
     * Methods
     ************************************************************************************/

    @Override
    public void buttonClick(int iTagBId) {
        // Only id 1 is handled, with a cancelled message; other ids are ignored.
        if (iTagBId == 1) {
            showToast(getString(R.string.iptal_edildi));
        }
    }

    public void btn_Geri_Click(View view){
        view.setBackgroundColor(Colors.SelcectBackGroungColor);
        oncekiActiviteyeGit();
    }

}
