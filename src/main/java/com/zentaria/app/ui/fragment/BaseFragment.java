package com.zentaria.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * Base of the fragments: the fragment makes its view in onCreateContentView, which is then bound.
 */
public abstract class BaseFragment extends RxFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onCreateContentView(inflater, container, savedInstanceState);
        // The views are looked up inside the view onCreateContentView returns, so it must return
        // the inflated layout.
        ButterKnife.bind(this, view);
        return view;
    }

    protected abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Unbound only when the fragment leaves its activity, as the map fragment still uses its views
     * in onDestroy.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // Unbinding comes after onDestroy has already run, which is why the map fragment can still
        // reach its views there.
        ButterKnife.unbind(this);
    }
}
