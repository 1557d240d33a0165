/*
 * Main activity built around a navigation drawer: onCreate builds three rows from the menuList and
 * menuIconList resources, binds them through NavDrawerListAdapter and hooks an
 * ActionBarDrawerToggle that swaps the action bar title as the drawer opens and closes. It starts
 * SenkronNotificationService when the watcher reports it is not working, and it opens row 0 on a
 * fresh start. Row taps go through displayView, and dataChanges redraws one row with a count
 * badge.
 */
package android.senkron.net.application;

import android.app.ActionBar;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.senkron.SenkronBackroundServices.SenkronNotificationService;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.Utils.SenkronBackroundServiceWatcher;
import android.senkron.app.Project;
import android.senkron.net.application.Navigation.NavDrawerItem;
import android.senkron.net.application.Navigation.NavDrawerListAdapter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;

import java.util.ArrayList;

public class AnaEkran extends SenkronBaseActivity implements ActionBar.OnNavigationListener
{
    /**
     * Parallel to menuList: index i gives the icon for menuList[i], read by getResourceId(i, -1),
     * so an entry with no resource yields -1.
     */
    private TypedArray menuIconList;
    private String[] menuList;
    private ArrayList<NavDrawerItem> menuItems;
    private NavDrawerListAdapter adapter;
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private androidx.appcompat.app.ActionBar actionBar;
    private ActionBarDrawerToggle mDrawerToggle;

    /**
     * Static, so every instance shares these counts; dataChanges shows mesaj_sayisi on row 2 and
     * bildirim_sayisi on row 3.
     */
    static int mesaj_sayisi = 5;
    static int bildirim_sayisi = 7;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anasayfa);

        // Both titles start as the activity title; setTitle later replaces only mTitle, so the
        // open drawer keeps showing the original one.
        mTitle = mDrawerTitle = getTitle();
        Project.Loginintent = new Intent(getApplicationContext(), Project.LoginintentClass);
        menuList = getResources().getStringArray(R.array.menuList);
        menuIconList = getResources().obtainTypedArray(R.array.menuIconList);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout); // Navigation Drawer Menu
        mDrawerList = (ListView) findViewById(R.id.list_slidermenu);
        menuItems = new ArrayList<NavDrawerItem>();

        // Only the first three entries of each resource array are read; menuList needs at least
        // three items or this indexing throws.
        menuItems.add(new NavDrawerItem(menuList[0], menuIconList.getResourceId(0, -1))); // HomePage
        menuItems.add(new NavDrawerItem(menuList[1], menuIconList.getResourceId(1, -1))); //Ayarlar
        menuItems.add(new NavDrawerItem(menuList[2], menuIconList.getResourceId(2, -1))); //Cikis

        // Navigation Drawer Menu Yapılandırması
        mDrawerList.setOnItemClickListener(new SlideMenuClickListener());
        adapter = new NavDrawerListAdapter(getApplicationContext(),  menuItems);
        mDrawerList.setAdapter(adapter);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The two app_name ids serve as the open and close accessibility descriptions; ic_drawer
        // is the drawer indicator image.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,R.drawable.ic_drawer,R.string.app_name, R.string.app_name){
            public void onDrawerClosed(View view){
                actionBar.setTitle(mTitle);
                // calling onPrepareOptionsMenu() to show action bar icons
                invalidateOptionsMenu();
            }
            public void onDrawerOpened(View drawerView){
                actionBar.setTitle(mDrawerTitle);
                // calling onPrepareOptionsMenu() to hide action bar icons
                invalidateOptionsMenu();
            }
        };
        // Without registering the toggle as the listener, the title overrides above would never be
        // called.
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        //POINT: Senkron Sevice'I Checklemesi Yapiliyor..
        BackroundServiceOperation();

        // A non-null bundle means the activity is being recreated, so row 0 is not launched a
        // second time.
        if (savedInstanceState == null) {
            // on first time display view for first nav item
            displayView(0);
        }
    }
    /**
     * Checks the watcher first, so a start request goes out only when the service is not already
     * reported as working.
     */
    public void BackroundServiceOperation(){
        if (!SenkronBackroundServiceWatcher.IsBackroundServiceIsWorking(getApplicationContext())) {
            Intent Senkron=new Intent(getApplicationContext(), SenkronNotificationService.class);
            startService(Senkron);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // toggle nav drawer on selecting action bar app icon/title
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        // Handle action bar actions click
        switch (item.getItemId()) {
            case R.id.action_settings:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Forwards the tapped row index straight to displayView, so list order must match its case
     * numbers.
     */
    private class SlideMenuClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // display view for selected nav drawer item
            displayView(position);
        }
    }

    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
        return false;
    }
    private void displayView(int position) {
        switch (position) {
            case 0:
                // Position 0 opens Project.ModulintentClass with the
                // extra.senkron.net.modulsecim.ilkcalistirmami extra set to true.
                Intent homeintent = new Intent(getApplicationContext(),Project.ModulintentClass);
                homeintent.putExtra("extra.senkron.net.modulsecim.ilkcalistirmami", true);
                yeniActiviteyeGec(homeintent);
                break;
            case 1:
                Intent iconfigintent = new Intent(getApplicationContext(), Ayarlar.class);
                yeniActiviteyeGec(iconfigintent);
                break;

            case 2:
                // Position 2 finishes the activity and ends the process with status 0, so nothing
                // after exit runs.
                finish();
                System.exit(0);
                break;
        }
        // Reached for 0, 1 and any unknown position, so the drawer closes after every other
        // selection.
        mDrawerLayout.closeDrawer(mDrawerList);
    }

    /**
     * Stores the title in mTitle so the drawer-closed callback restores it rather than the first
     * title.
     */
    public void setTitle(CharSequence title) {
        mTitle = title;
        getSupportActionBar().setTitle(mTitle);
    }
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggls
        mDrawerToggle.onConfigurationChanged(newConfig);
    }
    /**
     * Only positions 2 and 3 get a count; any other position shows a badge of 0. A position beyond
     * the items added, such as 3, has nothing to show its count on and changes nothing.
     */
    public void dataChanges(int position){
        if (position >= menuItems.size())
            return;
        int sayi = 0;
        switch (position){
            case 2:
                sayi = mesaj_sayisi;
                break;
            case 3:
                sayi = bildirim_sayisi;
                break;
        }
        // The row is replaced, not edited: for position 2 it becomes a NavDrawerItem with
        // menuList[2], icon 2, true and the text "5" from mesaj_sayisi.
        menuItems.set(position, new NavDrawerItem(menuList[position], menuIconList.getResourceId(position, -1), true, ""+sayi));

        // Tells the adapter its list changed so the drawer redraws the new row.
        adapter.notifyDataSetChanged();
    }
}
