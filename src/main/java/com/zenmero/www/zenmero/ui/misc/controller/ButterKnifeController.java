/*
 * Base controller that inflates its view, binds ButterKnife fields to it and offers hooks around
 * binding. onCreateView binds before calling both onViewBound forms, so subclasses see bound
 * fields there. onDestroyView calls onViewUnbound before unbinding, so the fields are still usable
 * in that hook.
 */
package com.zenmero.www.zenmero.ui.misc.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bluelinelabs.conductor.RestoreViewOnCreateController;

public abstract class ButterKnifeController extends RestoreViewOnCreateController {

    private Unbinder unbinder;

    protected ButterKnifeController() {
        super();
    }

    protected ButterKnifeController(Bundle args) {
        super(args);
    }

    @NonNull
    @Override
    protected View onCreateView(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup container,
            @Nullable Bundle savedViewState) {
        View view = inflateView(inflater, container);
        unbinder = ButterKnife.bind(this, view);

        onViewBound(view);
        // Runs after the one-argument form; savedViewState is null when there is no saved state to
        // restore.
        onViewBound(view, savedViewState);

        return view;
    }

    @Override
    protected void onDestroyView(@NonNull View view) {
        onViewUnbound(view);

        unbinder.unbind();
        // Cleared so the released bindings are not kept until the next onCreateView.
        unbinder = null;

        super.onDestroyView(view);
    }

    protected abstract View inflateView(
            @NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup);

    protected void onViewBound(@NonNull View view) {}

    protected void onViewBound(@NonNull View view, @Nullable Bundle savedViewState) {}

    protected void onViewUnbound(@NonNull View view) {}
}
