/*
 * Receives the media scanner's completion and only logs the scanned path. kind and target are
 * stored but never read.
 */
package ui;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {
    public final int kind;
    public final Object target;

    public MediaScanCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d("MediaScan", "Scanned " + path);
    }
}
