// Stand-in for play-services-vision's Barcode (not served by the registry): the decoded value of
// one scanned code, with the format and value-format constants the app reads.
package com.google.android.gms.vision.barcode;

public class Barcode {
    public static final int TEXT = 7;
    public static final int URL = 8;
    public static final int QR_CODE = 256;

    public int format;
    public int valueFormat;
    public String rawValue;
    public String displayValue;

    public Barcode(int format, int valueFormat, String rawValue, String displayValue) {
        this.format = format;
        this.valueFormat = valueFormat;
        this.rawValue = rawValue;
        this.displayValue = displayValue;
    }
}
