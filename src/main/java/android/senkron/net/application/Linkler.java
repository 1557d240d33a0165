/*
 * Screen that lists links and opens a tapped link in another app. setForm loads G_LinklerSurrogate
 * items through getList and binds them to the list view with LinklerListAdapter. btn_LinkAc_Click
 * reads the link from the tapped view's tag and starts an ACTION_VIEW intent for it. Errors are
 * logged through Functions.HataEkle without a toast.
 */
package android.senkron.net.application;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.business.G_LinklerSurrogate;
import android.senkron.net.application.Navigation.LinklerListAdapter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class Linkler extends SenkronBaseListActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_linkler);
            ActionBarView = getHeaderView(R.layout.custom_actionbar_withtoolbar, null);
            TitleTextView = (TextView) ActionBarView.findViewById(R.id.title_text);
            setHeaderView(ActionBarView);
            TitleTextView.setText(getString(R.string.linkler));
            setEmptyActivityToolBarIcons();
        } catch (Exception e) {
            Functions.HataEkle(e, getClass().getName() + ".onCreate", "Ekranı hazırlarken oluşan hatadır.", this);
        }
    }

    @Override
    public void setForm() {
        try {
            super.setForm();

            Object newObject = new G_LinklerSurrogate();
            // getList returns a general type, so the result is cast to a list of links. A null
            // result leaves the list view without an adapter.
            List<G_LinklerSurrogate> linklerList = (List<G_LinklerSurrogate>) ((G_LinklerSurrogate) newObject).getList(this);

            if (linklerList != null) {
                // Assigns the list field inherited from SenkronBaseListActivity.
                list = (ListView) findViewById(R.id.activity_linkler_list);
                LinklerListAdapter MLA = new LinklerListAdapter(this, linklerList);
                list.setAdapter(MLA);
            }
        } catch (Exception e) {
            Functions.HataEkle(e, getClass().getName() + ".setForm", "Ekranı hazırlarken oluşan hatadır.", this);
        }
    }

    public void btn_LinkAc_Click(View view) {
        try {
            // The tapped view's tag must hold a G_LinklerSurrogate. A missing tag, another tag
            // type or a null link makes this line or Uri.parse throw, and the catch logs it.
            G_LinklerSurrogate tmpLink = ((G_LinklerSurrogate) view.getTag());

            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(tmpLink.getLink()));
            // If no installed app handles the URI, startActivity throws ActivityNotFoundException,
            // which the catch logs with an empty description.
            startActivity(browserIntent);
        } catch (Exception e) {
            Functions.HataEkle(e, getClass().getName() + ".btn_LinkAc_Click",
                    "", this);
        }
    }
}
