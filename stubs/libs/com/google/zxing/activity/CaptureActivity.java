// Stand-in for the scanner library's capture screen: no camera here, so it returns the code text a test has put before the lens, or RESULT_CANCELED when there is none.
package com.google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    private static String codeInView;

    /** Test hook: the text of the QR code the next scan reads (null: nothing to scan). */
    public static void setScanResult(String text) {
        codeInView = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (codeInView == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("qrcode_result", codeInView));
        }
        finish();
    }
}
