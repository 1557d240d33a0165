/*
 * Fragment that only inflates R.layout.anasayfa_fragment; attachToRoot is false because the
 * fragment manager adds the returned view to the container.
 */
package android.senkron.net.application;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Anasayfa extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.anasayfa_fragment, container, false);
    }
}
