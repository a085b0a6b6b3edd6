package com.prividor.missone.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's tab fragments: inflates {@link #onLayoutId()} and then calls
 * {@link #onLayoutCreate()}, and keeps the context it is attached to in {@link #mContext}.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(onLayoutId(), container, false);
        onLayoutCreate();
        return view;
    }

    protected abstract int onLayoutId();

    protected abstract void onLayoutCreate();
}
