/*
 * Connects AllShops' three annotated view fields to views in its layout by id, and clears them
 * again. The constructor fails if any view is missing or of another type. unbind sets all three
 * fields to null, which the store callback in AllShops checks for shopsRv.
 */
package com.daldetia.clean.cleaningapp.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldetia.clean.cleaningapp.R;

import me.relex.circleindicator.CircleIndicator;

public class AllShops_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind, so a second unbind throws IllegalStateException.
     */
    private AllShops target;

    @UiThread
    public AllShops_ViewBinding(AllShops target, View source) {
        this.target = target;

        target.shopsRv = Utils.findRequiredViewAsType(source, R.id.shopsRv, "field 'shopsRv'", RecyclerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'circleIndicator'", CircleIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllShops target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shopsRv = null;
        target.viewPager = null;
        target.circleIndicator = null;
    }
}
