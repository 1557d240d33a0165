/*
 * Shows an error message over a logo. onCreate reads the message from the EXTRA_ERROR_TEXT intent
 * extra, and setForm fills the screen. The logo comes from the image bytes stored in the first
 * G_ParametrelerSurrogate row, or else from a drawable chosen by Config.appID. When the message is
 * empty, the stored subtitle or the app name is shown in its place.
 */
package android.senkron.UIHelper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.senkron.app.Config;
import android.senkron.app.Project;
import android.senkron.business.G_ParametrelerSurrogate;
import android.widget.ImageView;
import android.widget.TextView;

import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import iss.sfm.senkron.net.R;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;

public class SenkronErrorScreen extends SenkronBaseActivity {

    /**
     * Intent extra key for the message; callers put the text under this key when they start the
     * screen.
     */
    public final static String EXTRA_ERROR_TEXT =
            "android.senkron.UIHelper.SenkronErrorScreen.ErrorText";

    private ImageView logoview;
    private TextView errorview;
    private String hatamesaji;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_senkron_error_screen);
        Project.CihazKimligi = Functions.getSeriNo(this);

        logoview = (ImageView) findViewById(R.id.img_senkron_errorscreen_icon);
        errorview = (TextView) findViewById(R.id.lbl_senkron_errorscreen_text);

        // Starts empty so that an intent without extras leaves the screen with no message, and
        // setForm then shows a fallback text.
        hatamesaji = "";

        // Get extra data included in the Intent
        Bundle b = getIntent().getExtras();
        if(b != null) {
            hatamesaji = b.getString(EXTRA_ERROR_TEXT);
        }

    } //end public void onCreate(Bundle savedInstanceState) {

    //*****************************************************************
    @Override
    protected void setForm(){

        try {
            errorview.setText(hatamesaji);

            Project.dmGParametre = getHelper().getGParametre();
            QueryBuilder<G_ParametrelerSurrogate, Integer> builder = Project.dmGParametre.queryBuilder();
            builder.queryForFirst();
            PreparedQuery<G_ParametrelerSurrogate> preparedQuery = builder.prepare();
            // Loads every row of the parameter table; only the first one is read.
            List<G_ParametrelerSurrogate> list = Project.dmGParametre.query(preparedQuery);

            if (list.size() > 0) {

                // The stored image bytes are decoded into a bitmap; if they are not a decodable
                // image, decodeStream yields null and the logo view is left empty.
                if (list.get(0).getBaslangicResmi() != null) {
                    byte[] bmp = list.get(0).getBaslangicResmi();
                    InputStream inputStream = new ByteArrayInputStream(bmp);
                    Bitmap mysal = BitmapFactory.decodeStream(inputStream);
                    logoview.setImageBitmap(mysal);

                    // An explicit error message wins; only an empty one is replaced by the stored
                    // subtitle.
                    if (hatamesaji.length() == 0) {
                        errorview.setText(list.get(0).getBaslangicEkraniAltMetin());
                    }

                } else {

                    //Logo göstermeliyiz
                    if (Config.appID == 1) {
                        // appID 1 and 2 have their own splash images; 3 and any other value share
                        // sfmyeni_splashscreen.
                        logoview.setImageResource(R.drawable.iss_splashscreen);
                    } else if (Config.appID == 2) {
                        logoview.setImageResource(R.drawable.atalian_splashscreen);
                    } else if (Config.appID == 3) {
                        logoview.setImageResource(R.drawable.sfmyeni_splashscreen);
                    } else {
                        logoview.setImageResource(R.drawable.sfmyeni_splashscreen);
                    }

                    if (hatamesaji.length() == 0) {
                        errorview.setText(getString(R.string.app_name));
                    }

                } //end else if (list.get(0).getBaslangicResmi() != null)

            } else {

                //Logo göstermeliyiz
                if (Config.appID == 1) {
                    // With no parameter row at all, the screen uses the same appID logo and
                    // app-name fallback as the no-image case above.
                    logoview.setImageResource(R.drawable.iss_splashscreen);
                } else if (Config.appID == 2) {
                    logoview.setImageResource(R.drawable.atalian_splashscreen);
                } else if (Config.appID == 3) {
                    logoview.setImageResource(R.drawable.sfmyeni_splashscreen);
                } else {
                    logoview.setImageResource(R.drawable.sfmyeni_splashscreen);
                }

                if (hatamesaji.length() == 0) {
                    errorview.setText(getString(R.string.app_name));
                }

            } //end else if (list.size() > 0)

        } catch (Exception ex) {
            // Any failure while filling the form is passed to Functions.HataEkle, tagged with the
            // class name plus _setForm, and the screen keeps whatever was set before the failure.
            Functions.HataEkle(ex, this.getClass().getName() + "_" + "setForm", "", this);
        }

    } //end protected void setForm()

}
