/*
 * Unlike the Play library, there is no client object, no endConnection and no referrer details;
 * the listener gets only the code.
 */
package referrer;

import android.os.Handler;
import android.os.Looper;

import java.util.function.IntConsumer;

/**
 * Plain stand-in for the Play install-referrer client: there is no Play Store here, so a
 * connection answers code 2 (API not available) on the main thread.
 */
public final class InstallReferrerClient {
    public static void startConnection(IntConsumer listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.accept(2));
    }
}
