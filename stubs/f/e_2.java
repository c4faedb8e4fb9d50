/*
 * Unlike AndroidX's launcher, there is no unregister, contract getter or options overload, and the
 * owner's activity is looked up at each launch.
 */
package f;

import android.app.Fragment;

import i.o_2;

/** Stand-in for AndroidX's ActivityResultLauncher: {@code a(input)} starts the request on the owner's activity. */
public final class e_2 {
    private final Object owner;
    private final Object contract;
    private final b_2 callback;

    public e_2(Object owner, Object contract, b_2 callback) {
        this.owner = owner;
        this.contract = contract;
        this.callback = callback;
    }

    public void a(Object input) {
        o_2 activity = (o_2) (owner instanceof Fragment ? ((Fragment) owner).getActivity() : owner);
        activity.launch(contract, callback, input);
    }
}
