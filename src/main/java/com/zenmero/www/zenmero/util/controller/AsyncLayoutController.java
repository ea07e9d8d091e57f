/*
 * Controller base that returns an empty placeholder layout at once and inflates the subclass's
 * layout into it off the main thread. onViewCreated runs only after that inflation finishes, so
 * view setup belongs there and not against the returned placeholder.
 */
package com.zenmero.www.zenmero.util.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import com.bluelinelabs.conductor.Controller;
import com.zenmero.www.zenmero.R;

import timber.log.Timber;

public abstract class AsyncLayoutController extends Controller {
    @LayoutRes
    public abstract int layoutRes();

    public abstract void onViewCreated(View view);

    public AsyncLayoutController(Bundle bundle) {
        super(bundle);
    }

    @NonNull
    @Override protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // The placeholder is the parent the inflated view is added to.
        final ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.empty, container, false);

        final AsyncLayoutController self = this;
        new AsyncLayoutInflater(getActivity()).inflate(layoutRes(), layout, ((view, i, parent) -> {
            Timber.v("Async Layout Inflation Finished");
            layout.addView(view);
            self.onViewCreated(view);
        }));

        return layout;
    }

}
