/*
 * Shows the signed-in user's name, phone, email and picture, read from GlobalReferences on every
 * resume so changes made on another screen appear when this one returns. The host activity must
 * implement both ProfileEditSwitchInterface and ToolbarTitleInterface, because onAttach casts it
 * to each. onCreateView reports the profile-edit mode to the activity and onDestroyView reports
 * the plain profile mode, so the mode the activity sees follows this view's lifetime.
 */
package com.daldetia.clean.cleaningapp.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daldetia.clean.cleaningapp.Activities.MainActivity;
import com.daldetia.clean.cleaningapp.Network.Urls;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;
import com.daldetia.clean.cleaningapp.Utils.ProfileEditSwitchInterface;
import com.daldetia.clean.cleaningapp.Utils.ToolbarTitleInterface;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ProfileFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.phoneTv)
    TextView phoneTv;
    @BindView(R.id.emailTv)
    TextView emailTv;
    @BindView(R.id.headIv)
    ImageView headIv;
    ToolbarTitleInterface toolbarTitleInterface;
    ProfileEditSwitchInterface profileEditSwitchInterface;

    GlobalReferences globalReferences;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GlobalReferences.changeFont("fonts/cairo_regular.ttf");
        View view = inflater.inflate(R.layout.profile_fragment,container,false);
        // The returned Unbinder is kept so onDestroyView can set the bound view fields back to
        // null.
        unbinder = ButterKnife.bind(this,view);
        globalReferences = new GlobalReferences(getContext());
        // Relies on onAttach having already set profileEditSwitchInterface; onAttach always runs
        // before onCreateView.
        profileEditSwitchInterface.sendProfileOrEditProfile(MainActivity.profileEdit);
        // Keeps this fragment instance across configuration changes, so its fields survive an
        // activity restart.
        setRetainInstance(true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
     nameTv.setText(globalReferences.getUserName());
     phoneTv.setText(globalReferences.getUserPhone());
     emailTv.setText(globalReferences.getUserEmail());
        // The URL is the image base path plus the stored file name; the user drawable shows while
        // loading and again if loading fails.
        Glide.with(getContext()).load(Urls.user_imagedPath+globalReferences.getUserImaget())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.user)
                        .error(R.drawable.user)).into(headIv);
        toolbarTitleInterface.setTitle("الصفحة الشخصية");
    }

    @Override
    public void onAttach(Context context) {
        // The superclass receives a Calligraphy-wrapped context instead of the plain one.
        super.onAttach(CalligraphyContextWrapper.wrap(context));
        // A host activity that does not implement both interfaces makes these casts throw
        // ClassCastException.
        profileEditSwitchInterface = (ProfileEditSwitchInterface) getActivity();
        toolbarTitleInterface = (ToolbarTitleInterface) getActivity();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sent before unbinding, so the activity is back in plain profile mode once this view is
        // gone.
        profileEditSwitchInterface.sendProfileOrEditProfile(MainActivity.profile);
        unbinder.unbind();
    }
}
