/*
 * Pending callbacks live only in this activity instance and are removed after their first result,
 * so a result that reaches a recreated activity is dropped, unlike AndroidX's registry, which
 * keeps launched requests across recreation.
 */
package i;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import f.b_2;
import f.e_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the AndroidX activity base that the shrunk files extend, on the framework's
 * Activity: {@code x} is the activity-result registry, {@code w} its request counter and {@code h()}
 * the back dispatcher. Permission and activity results go to the callbacks of the launchers that
 * asked, and a back press to the last enabled callback added.
 */
public class o_2 extends Activity {
    public final ResultRegistry x = new ResultRegistry();
    public final AtomicInteger w = new AtomicInteger();
    private final SparseArray<b_2> pending = new SparseArray<>();
    private final BackDispatcher backDispatcher = new BackDispatcher();

    public final BackDispatcher h() {
        return backDispatcher;
    }

    /** Starts a launcher's request; its callback waits under the request code for the result. */
    public final void launch(Object contract, b_2 callback, Object input) {
        int requestCode = w.getAndIncrement() & 0xffff;
        pending.put(requestCode, callback);
        if (contract instanceof g.a_2) {
            requestPermissions((String[]) input, requestCode);
        } else {
            startActivityForResult((Intent) input, requestCode);
        }
    }

    private b_2 takeCallback(int requestCode) {
        b_2 callback = pending.get(requestCode);
        pending.remove(requestCode);
        return callback;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        b_2 callback = takeCallback(requestCode);
        if (callback == null) {
            return;
        }
        Map<String, Boolean> granted = new LinkedHashMap<>();
        for (int index = 0; index < permissions.length; index++) {
            granted.put(permissions[index], grantResults[index] == PackageManager.PERMISSION_GRANTED);
        }
        callback.b(granted);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        b_2 callback = takeCallback(requestCode);
        if (callback != null) {
            callback.b(new f.a_2(resultCode));
        }
    }

    @Override
    public void onBackPressed() {
        for (int index = backDispatcher.callbacks.size() - 1; index >= 0; index--) {
            OnBackPressedCallback callback = backDispatcher.callbacks.get(index);
            if (callback.enabled) {
                callback.handleOnBackPressed();
                return;
            }
        }
        super.onBackPressed();
    }

    public final class ResultRegistry {
        /** Registers a launcher; the key only names it. */
        public e_2 c(String key, Object owner, Object contract, b_2 callback) {
            return new e_2(owner, contract, callback);
        }
    }

    public static final class BackDispatcher {
        final ArrayList<OnBackPressedCallback> callbacks = new ArrayList<>();

        public void a(OnBackPressedCallback callback) {
            callbacks.add(callback);
        }
    }

    /**
     * Enabled is a plain field and there is no remove(), unlike AndroidX's OnBackPressedCallback,
     * which has setEnabled and remove; a callback added here stays for the activity's life.
     */
    public abstract static class OnBackPressedCallback {
        public boolean enabled;

        public OnBackPressedCallback(boolean enabled) {
            this.enabled = enabled;
        }

        public abstract void handleOnBackPressed();
    }
}
