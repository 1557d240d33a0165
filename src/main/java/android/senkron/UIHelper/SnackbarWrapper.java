/*
 * Shows a Material Snackbar outside any activity layout by giving it its own windows. On API 20 to
 * 25, show adds a toast-type FrameLayout window, and once that is attached its token is used to
 * add a CoordinatorLayout as a sub-window. Once the container is attached, the Snackbar is built
 * in it with the stored text, duration, action and a colour chosen by msgType. Dismissal removes
 * both windows and clears the fields, so the next show builds fresh views. Other API levels, or
 * any failure while adding the first window, fall back to a short Toast.
 */
package android.senkron.UIHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.senkron.Utils.M2_Helper;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;

import com.google.android.material.snackbar.Snackbar;

import iss.sfm.senkron.net.R;

public class SnackbarWrapper {

    private CoordinatorLayout snackbarContainer;
    private WindowManager windowManager;
    private FrameLayout rootView;

    /**
     * Always the application context, because make converts whatever context it receives.
     */
    private Context appplicationContext;
    private CharSequence text;

    /**
     * Read when the Snackbar fires its events, so it can still be set after show, as long as that
     * happens before dismissal.
     */
    private Snackbar.Callback externalCallback;
    private int duration;
    private int msgType;
    /**
     * Read only when the container attaches, so setAction must be called before show to take
     * effect.
     */
    private Action action;

    /**
     * Private; instances come only from make.
     */
    private SnackbarWrapper(Context appplicationContext, CharSequence text, int duration, int messageType) {
        this.appplicationContext = appplicationContext;
        this.windowManager = (WindowManager) appplicationContext.getSystemService(Context.WINDOW_SERVICE);
        this.text = text;
        this.duration = duration;
        this.msgType = messageType;
    } //end private SnackbarWrapper(Context appplicationContext, CharSequence text, int duration, int messageType)

    //*****************************************************************
    public static SnackbarWrapper make(Context context, CharSequence text, int duration, int messageType){

        // Using the application context keeps the wrapper from holding on to the calling activity.
        return new SnackbarWrapper(context.getApplicationContext(), text, duration, messageType);

    } //end public static SnackbarWrapper make(Context context, CharSequence text, int duration, int messageType)

    //*****************************************************************
    public void show(){

        // Only SDK 20 through 25 take the window path; 19 and below, and 26 and above, get a
        // Toast.
        if (android.os.Build.VERSION.SDK_INT > 19 && android.os.Build.VERSION.SDK_INT < 26) {

            try{

                WindowManager.LayoutParams lp = createDefaultLayoutParams(
                        WindowManager.LayoutParams.TYPE_TOAST,
                        null /* no parent window */);

                // A root view still present from an earlier show that hasn't been dismissed is
                // reused instead of rebuilt.
                if(this.rootView == null){
                    this.rootView = new FrameLayout(appplicationContext){
                        @Override
                        protected void onAttachedToWindow() {
                            super.onAttachedToWindow();
                            SnackbarWrapper.this.rootView = this;
                            // Runs only after attachment, because the root window's token, which
                            // the sub-window needs, exists only then.
                            onRootViewAvailable();
                        } //end protected void onAttachedToWindow()
                    }; //end this.rootView = new FrameLayout(appplicationContext)
                } //end if(this.rootView == null)

                // Guards against adding the same view to the window manager twice when show is
                // called again before dismissal.
                if(this.rootView.getParent() == null){
                    windowManager.addView(this.rootView, lp);
                }

            }catch (Exception e){
                // If the window can't be added, the text is shown as a short Toast instead.
                Toast.makeText(appplicationContext, text,Toast.LENGTH_SHORT).show();
            }

        }else{
            // The Toast path ignores duration, action, callback and msgType, and always shows the
            // text for the short period.
            Toast.makeText(appplicationContext, text,Toast.LENGTH_SHORT).show();
        } //end else if(android.os.Build.VERSION.SDK_INT > 19 && android.os.Build.VERSION.SDK_INT < 26)

    } //end public void show()

    //*****************************************************************
    private void onRootViewAvailable(){

        if(this.snackbarContainer == null){
            // The theme wrapper gives the Snackbar's inflated views the FOL_Theme_SnackbarWrapper
            // style.
            this.snackbarContainer = new CoordinatorLayout(new ContextThemeWrapper(appplicationContext, R.style.FOL_Theme_SnackbarWrapper)){
                @Override
                public void onAttachedToWindow() {
                    super.onAttachedToWindow();
                    SnackbarWrapper.this.onSnackbarContainerAttached();
                } //end public void onAttachedToWindow()
            }; //end this.snackbarContainer = new CoordinatorLayout(new ContextThemeWrapper(appplicationContext, R.style.FOL_Theme_SnackbarWrapper))
        } //end if(this.snackbarContainer == null)

        if(this.snackbarContainer.getParent() == null){
            // Type 1000 is WindowManager's first sub-window type; the container is attached to the
            // root window through that window's token.
            windowManager.addView(this.snackbarContainer, createDefaultLayoutParams(1000, this.rootView.getWindowToken()));
        } //end if(this.snackbarContainer.getParent() == null)

    } //end private void onRootViewAvailable()

    //*****************************************************************
    private void onSnackbarContainerAttached(){

        Snackbar snackbar = Snackbar.make(this.snackbarContainer, this.text, this.duration)
                .setCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        super.onDismissed(snackbar, event);
                        // Both windows are removed only when both are still attached; nulling the
                        // fields makes the next show rebuild the root and the container.
                        if (SnackbarWrapper.this.snackbarContainer.getParent() != null && SnackbarWrapper.this.rootView.getParent() != null) {
                            windowManager.removeView(snackbarContainer);
                            windowManager.removeView(rootView);
                            rootView = null;
                            snackbarContainer = null;
                        } //end if (SnackbarWrapper.this.snackbarContainer.getParent() != null && SnackbarWrapper.this.rootView.getParent() != null)

                        // The caller's callback runs after the windows are gone.
                        if (externalCallback != null) {
                            externalCallback.onDismissed(snackbar, event);
                        } //end if (externalCallback != null)
                    }//end public void onDismissed(Snackbar snackbar, int event)

                    @Override
                    public void onShown(Snackbar snackbar) {
                        super.onShown(snackbar);
                        if (externalCallback != null) {
                            externalCallback.onShown(snackbar);
                        } //end if (externalCallback != null)
                    } //end public void onShown(Snackbar snackbar)
                }); //end  Snackbar snackbar = Snackbar.make(this.snackbarContainer, this.text, this.duration)

        if (this.action != null) {
            snackbar.setAction(this.action.text, this.action.listener);
        }

        setSnackbarBackground(snackbar.getView());

        // The action text is always yellow, whatever the message type.
        snackbar.setActionTextColor(Color.YELLOW);

        // snackbar_text is the Material library's message view; it gets 10 px of left padding.
        TextView snackbarTextView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        snackbarTextView.setPadding(10,0,0,0);
        snackbar.show();

    } //end private void onSnackbarContainerAttached()

    //*****************************************************************
    private void setSnackbarBackground(View snackBarLayout) {

        // M2_Helper's message types; any other value keeps the default background.
        switch (msgType){
            case M2_Helper.WARNING:
                snackBarLayout.setBackgroundColor(appplicationContext.getResources().getColor(R.color.material_yellow_900));
                break;
            case M2_Helper.ERROR:
                snackBarLayout.setBackgroundColor(appplicationContext.getResources().getColor(R.color.material_alizarin));
                break;
            case M2_Helper.SUCCESS:
                snackBarLayout.setBackgroundColor(appplicationContext.getResources().getColor(R.color.material_green_900));
                break;
            case M2_Helper.INFO:
                snackBarLayout.setBackgroundColor(appplicationContext.getResources().getColor(R.color.material_belizehole));
                break;
        } //end switch (msgType)

    } //end private void setSnackbarBackground(View snackBarLayout)

    //*****************************************************************
    private WindowManager.LayoutParams createDefaultLayoutParams(
            int type,
            IBinder windowToken){

        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();

        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Full width, content height, anchored bottom-centre; 0 is the left-to-right layout
        // direction used to resolve the gravity.
        windowParams.gravity = GravityCompat.getAbsoluteGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0);
        // Touches outside the window pass to the windows behind it, so the app under the snackbar
        // stays usable.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        windowParams.type = type;
        windowParams.token = windowToken;

        return windowParams;
    } //end private WindowManager.LayoutParams createDefaultLayoutParams(int type, IBinder windowToken)

    //*****************************************************************
    public SnackbarWrapper setCallback(Snackbar.Callback callback) {
        // Returns this so calls can chain after make.
        this.externalCallback = callback;
        return this;
    }

    //*****************************************************************
    public SnackbarWrapper setAction(CharSequence text, final View.OnClickListener listener) {

        this.action = new Action(text, listener);
        return this;

    } //end public SnackbarWrapper setAction(CharSequence text, final View.OnClickListener listener)

    //*****************************************************************
    private static class Action {

        /**
         * Immutable pair of label and click listener, passed to Snackbar.setAction.
         */
        private final CharSequence text;
        private final View.OnClickListener listener;

        public Action(CharSequence text, View.OnClickListener listener) {
            this.text = text;
            this.listener = listener;
        }

    } //end private static class Action

} //end public class SnackbarWrapper
