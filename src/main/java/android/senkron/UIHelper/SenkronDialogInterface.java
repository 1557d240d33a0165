/*
 * Lets a host activity receive button clicks by id, with an optional string tag.
 */
package android.senkron.UIHelper;

public interface SenkronDialogInterface {

    void buttonClick(int id);

    void tagButtonClick(int id, String tag);

}
