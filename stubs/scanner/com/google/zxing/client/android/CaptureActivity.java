// Stand-in for the old ZXing app's scanner screen, which no served package holds: zxing-android-embedded's
// CaptureActivity does the scanning and returns the same SCAN_RESULT / SCAN_RESULT_FORMAT extras.
package com.google.zxing.client.android;

public class CaptureActivity extends com.journeyapps.barcodescanner.CaptureActivity {
}
