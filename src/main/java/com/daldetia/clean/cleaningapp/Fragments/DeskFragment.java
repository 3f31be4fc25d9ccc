/*
 * Declares a fragment with no layout or behaviour of its own; the annotation suppresses lint's
 * ValidFragment check.
 */
package com.daldetia.clean.cleaningapp.Fragments;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;

@SuppressLint("ValidFragment")
class DeskFragment extends Fragment{
}
