// Stand-in for the MaterialBarcodeScanner library (not served by the registry; the camera is a
// host device): instead of opening the camera, startScan hands the listener the code queued with
// scan(), on the activity's main thread. With nothing queued the scan ends without a result.
package com.edwardvanraak.materialbarcodescanner;

import com.google.android.gms.vision.barcode.Barcode;
import java.util.ArrayDeque;

public class MaterialBarcodeScanner {
    public interface OnResultListener {
        void onResult(Barcode barcode);
    }

    private static final ArrayDeque<Barcode> queued = new ArrayDeque<>();

    /** Queues the code the next scan reads. */
    public static synchronized void scan(Barcode barcode) {
        queued.add(barcode);
    }

    private final MaterialBarcodeScannerBuilder builder;

    MaterialBarcodeScanner(MaterialBarcodeScannerBuilder builder) {
        this.builder = builder;
    }

    public void startScan() {
        final Barcode barcode;
        synchronized (MaterialBarcodeScanner.class) {
            barcode = queued.poll();
        }
        if (barcode == null || builder.listener == null || builder.activity == null) return;
        builder.activity.runOnUiThread(() -> builder.listener.onResult(barcode));
    }
}
