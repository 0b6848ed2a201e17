// Stand-in for the camera QR scanner screen (com.google.zxing.activity.CaptureActivity of a zxing
// android library), not available from Maven Central. A device stand-in: there is no camera, so it
// decodes a picture named in its intent (extra PICTURE_PATH or a file: data uri), else the picture the
// camera is pointed at (pointCameraAt), with zxing core and returns the text under ScanIntentKeys.scanResultKey; no picture or nothing found -> RESULT_CANCELED.
package com.google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.talreren.qrcodelib.ScanIntentKeys;

import java.util.EnumMap;
import java.util.Map;

public class CaptureActivity extends Activity {
    /** Intent extra: path of the picture to decode in place of a camera frame. */
    public static final String EXTRA_PICTURE_PATH = "PICTURE_PATH";

    private static String cameraPicture;

    /** What the device's camera sees: a picture file, or null for nothing. */
    public static void pointCameraAt(String picturePath) {
        cameraPicture = picturePath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = decode(picturePath(getIntent()));
        if (text == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(ScanIntentKeys.scanResultKey, text));
        }
        finish();
    }

    static String picturePath(Intent intent) {
        if (intent == null) return null;
        String path = intent.getStringExtra(EXTRA_PICTURE_PATH);
        if (TextUtils.isEmpty(path)) {
            Uri data = intent.getData();
            if (data != null && ("file".equals(data.getScheme()) || data.getScheme() == null)) {
                path = data.getPath();
            }
        }
        return TextUtils.isEmpty(path) ? cameraPicture : path;
    }

    /** Decodes the first barcode in the picture; null when there is no picture or no code. */
    public static String decode(String picturePath) {
        if (picturePath == null) return null;
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
        if (bitmap == null) return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
