package android.senkron.UIHelper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView satırlarının altına verilen piksel kadar boşluk bırakır.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private final int bosluk;

    public RecyclerViewDivider(int bosluk) {
        this.bosluk = bosluk;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = bosluk;
    }
}
