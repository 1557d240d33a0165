/*
 * Shared color ints, each built by android.graphics.Color. The fields are public, static and not
 * final, so an assignment anywhere changes the color for every later reader in the process.
 */
package android.senkron.app;

import android.graphics.Color;

public class Colors {
    /**
     * Fully opaque, because alpha is 255, with red 11, green 57 and blue 87.
     */
    public static int BackGroungColor = Color.argb(255,11,57,87);
    public static int TextColor = Color.WHITE;

    public static int SelcectBackGroungColor = Color.GREEN;
    public static int SelcectTextColor = Color.WHITE;

    public static int NotSelcectBackGroungColor = Color.GRAY;
    public static int NotSelcectTextColor = Color.WHITE;

    public static int SelcectYesBackGroungColor = Color.GREEN;
    public static int SelcectYesTextColor = Color.WHITE;

    public static int SelcectNoBackGroungColor = Color.RED;
    public static int SelcectNoTextColor = Color.WHITE;

    /**
     * Background and text are both black in this pair, so text drawn with it cannot be seen
     * against its own background.
     */
    public static int IgnoreSelcectBackGroungColor = Color.BLACK;
    public static int IgnoreSelcectTextColor = Color.BLACK;

    public static int StatusColor_NotStarted = Color.RED;
    public static int StatusColor_Starting = Color.YELLOW;
    public static int StatusColor_Finished = Color.GREEN;
    public static int StatusColor_NotUsed = Color.GRAY;
    public static int StatusColor_Ignore = Color.BLACK;

}
