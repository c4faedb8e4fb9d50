package e0;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import f.b_2;
import f.e_2;

/**
 * Stand-in for the AndroidX Fragment base that the shrunk files extend, on android.app.Fragment:
 * {@code w(inflater, container)} makes the view, {@code B()} runs on resume, {@code K} registers a
 * result launcher, {@code L()} is the activity, {@code M()} and {@code i()} the context, and
 * {@code S(intent)} starts an activity.
 */
public class s_2 extends Fragment {
    public boolean Q_3;

    public View w(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void B() {
    }

    public final e_2 K(b_2 callback, Object contract) {
        return new e_2(this, contract, callback);
    }

    public final Activity L() {
        return getActivity();
    }

    public final Context M() {
        return getActivity();
    }

    public final Context i() {
        return getActivity();
    }

    public final void S(Intent intent) {
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return w(inflater, container);
    }

    @Override
    public void onResume() {
        super.onResume();
        B();
    }
}
