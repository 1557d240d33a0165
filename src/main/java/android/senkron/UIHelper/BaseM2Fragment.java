package android.senkron.UIHelper;

import android.content.DialogInterface;
import android.senkron.Utils.M2_Helper;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_AyarlarFragment;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_BaseActivity;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_IslemlerFragment;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the M2 tab pages. A page with hasCustomToolbar puts its own header (setUpToolbar) into
 * the host's action bar whenever it is the visible page; messages and progress go through the host
 * M2_BaseActivity.
 */
public abstract class BaseM2Fragment extends Fragment {

    protected View _view;
    protected boolean hasCustomToolbar;
    protected BaseDateTimePicker datePickerDialog;

    protected M2_AyarlarFragment.M2_AyarlarFragmentListenerInterface m2_ayarlarFragmentListener;
    protected M2_IslemlerFragment.M2_IslemlerFragmentListenerInterface mHomeFragListener;
    protected M2_Helper.onRaporFragmentAction mServisRaporuListener;

    public abstract void setUpToolbar();

    /**
     * False keeps the user on this page.
     */
    public abstract boolean isFragmentValid();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && hasCustomToolbar && isResumed())
            setUpToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasCustomToolbar && getUserVisibleHint())
            setUpToolbar();
    }

    public View getHeaderView(int layoutId) {
        return LayoutInflater.from(getActivity()).inflate(layoutId, null);
    }

    public void setCustomToolbar(View toolbarView) {
        ((M2_BaseActivity) getActivity()).setHeaderView(toolbarView);
    }

    public void hideDatePickerDialog() {
        if (datePickerDialog != null)
            datePickerDialog.gizle();
    }

    public void showSnackBar(CharSequence mesaj, View rootView, String actionStat, int msgType) {
        ((M2_BaseActivity) getActivity()).showSnackBar(mesaj.toString(), rootView, actionStat, msgType);
    }

    public void showProgress(String mesaj) {
        ((M2_BaseActivity) getActivity()).showProgress(mesaj);
    }

    public void showProgress(String mesaj, DialogInterface.OnClickListener iptalListener) {
        ((M2_BaseActivity) getActivity()).showProgress(mesaj, iptalListener);
    }

    public void dismissProgress() {
        ((M2_BaseActivity) getActivity()).dismissProgress();
    }

    public boolean isProgressShowing() {
        return ((M2_BaseActivity) getActivity()).isProgressShowing();
    }
}
