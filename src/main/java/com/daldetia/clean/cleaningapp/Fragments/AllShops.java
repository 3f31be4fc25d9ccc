/*
 * Shows the stores in a three-column grid under an image slider whose slides open links when
 * tapped. onCreateView binds the views and starts two independent Retrofit requests, one for
 * stores and one for slides. Their callbacks arrive later and in either order. One fills shopsRv;
 * the other fills the ViewPager and its circle indicator. sliderList is shared by the slider
 * callback and the inner SliderPagerAdapter, which reads it for the page count and for each page.
 * onAttach casts the host to ToolbarTitleInterface, and onResume sets the title through it.
 */
package com.daldetia.clean.cleaningapp.Fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daldetia.clean.cleaningapp.Adapter.StoreAdapter;
import com.daldetia.clean.cleaningapp.Models.Slider;
import com.daldetia.clean.cleaningapp.Models.StoreModel;
import com.daldetia.clean.cleaningapp.Network.RetroWeb;
import com.daldetia.clean.cleaningapp.Network.ServiceApi;
import com.daldetia.clean.cleaningapp.Network.Urls;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;
import com.daldetia.clean.cleaningapp.Utils.GridSpacingItemDecoration;
import com.daldetia.clean.cleaningapp.Utils.ToolbarTitleInterface;
import com.bumptech.glide.Glide;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AllShops extends Fragment {
    @BindView(R.id.shopsRv)
    RecyclerView shopsRv;
    Unbinder unbinder;
    /**
     * Root view from the latest onCreateView.
     */
    View view;
    ToolbarTitleInterface toolbarTitleInterface;
    StoreAdapter shopAdapter;
    int categoryId;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    CircleIndicator circleIndicator;
    /**
     * Added to viewPager once slides arrive. It forwards each selected page position to
     * displayMetaInfo.
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            displayMetaInfo(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    /**
     * Created anew for each slider response, only after sliderList has been set.
     */
    private SliderPagerAdapter myViewPagerAdapter;
    /**
     * Assigned before any SliderPagerAdapter exists. getCount and instantiateItem therefore always
     * see the list from the latest response.
     */
    List<Slider> sliderList;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        GlobalReferences.changeFont("fonts/cairo_regular.ttf");
        view = inflater.inflate(R.layout.all_shops_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Both requests start here, so they run once per view creation; with the retained
        // instance, a recreated view sends them again.
        onGetStore();
        onGetSlider();
        // Keeps the instance across configuration changes while views are still inflated and bound
        // again.
        setRetainInstance(true);
        return view;
    }

    public void onGetSlider() {
        RetroWeb.getClient()
                .create(ServiceApi.class)
                .getSliders()
                .enqueue(new Callback<List<Slider>>() {
                    @Override
                    public void onResponse(Call<List<Slider>> call, Response<List<Slider>> response) {
                        // An error status (no body) shows no slides.
                        if (response.body() == null) {
                            return;
                        }
                        // Must be stored before the adapter is attached, because the adapter reads
                        // it for the count and each page.
                        sliderList = response.body();
                        // Each view step has its own try block, so one failing step, such as a
                        // view already nulled by unbind, is logged and the later steps still run.
                        try {
                            circleIndicator.setViewPager(viewPager);
                        } catch (Exception e) {
                            Log.i("circleIndicator", "yes");
                        }
                        myViewPagerAdapter = new SliderPagerAdapter();
                        try {
                            viewPager.setAdapter(myViewPagerAdapter);
                        } catch (Exception e) {
                            Log.i("viewPager", "yes");

                        }
                        // The indicator is attached again here, once the pager has its adapter and
                        // page listener.
                        try {
                            viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
                            circleIndicator.setViewPager(viewPager);
                        } catch (Exception e) {
                            Log.i("addOnPageChangeListener", "yes");

                        }
                        Log.i("slidersResponse", "sliders");

                    }

                    @Override
                    public void onFailure(Call<List<Slider>> call, Throwable t) {
                        Log.i("slidersError", "sliders");

                    }
                });
    }

    public void onGetStore() {
        RetroWeb.getClient()
                .create(ServiceApi.class)
                .onGetShop()
                .enqueue(new Callback<List<StoreModel>>() {
                    @Override
                    public void onResponse(Call<List<StoreModel>> call, Response<List<StoreModel>> response) {
                        // Nothing to show for an error status (no body), or once the view is gone.
                        if (response.body() == null || shopsRv == null) {
                            return;
                        }
                        // One grid cell per store in the response body, with three columns per
                        // row.
                        shopAdapter = new StoreAdapter(getContext(), response.body());
                        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3);
                        // Spacing is dpToPx(8), for example 24 px at density 3.0.
                        shopsRv.addItemDecoration(new GridSpacingItemDecoration(3, dpToPx(8), false));
                        try {
                            shopsRv.setLayoutManager(mLayoutManager);
                            shopsRv.setItemAnimator(new DefaultItemAnimator());
                            shopsRv.setAdapter(shopAdapter);
                            shopsRv.setNestedScrollingEnabled(false);
                        } catch (Exception e) {
                            Log.i("exception ", "allshops");
                        }
                    }

                    @Override
                    public void onFailure(Call<List<StoreModel>> call, Throwable t) {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets shopsRv to null, which the store callback checks before building the
        // grid.
        unbinder.unbind();
    }

    /**
     * Converts dp to pixels by the screen density and rounds to the nearest int, so 8 dp at
     * density 1.5 gives 12 px.
     */
    private int dpToPx(int dp) {
        Resources r = null;
        try {
            r = getResources();
        } catch (Exception e) {
            Log.i("exception", "allshopsException");
        }
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume, so it is restored when the user comes back from
        // another screen.
        toolbarTitleInterface.setTitle("المتاجر");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(CalligraphyContextWrapper.wrap(context));
        // A host that does not implement ToolbarTitleInterface fails here with a
        // ClassCastException.
        toolbarTitleInterface = (ToolbarTitleInterface) getActivity();
    }

    /**
     * Replaces whatever is in frame_container with the given fragment and adds the change to the
     * back stack, so Back returns to this one.
     */
    private void loadFragment(Fragment fragment) {
        // load fragment
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void displayMetaInfo(int position) {
    }

    /**
     * An inner class, so it reads the fragment's sliderList and uses getActivity() for each page.
     * It makes one page per slide.
     */
    public class SliderPagerAdapter extends PagerAdapter {

        private LayoutInflater layoutInflater;

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the page view itself as the key, so plain identity matches a
            // page to its view.
            return view == obj;
        }

        @Override
        public int getCount() {
            return sliderList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            Log.i("slidersAdapter", "sliders");
            // The inflater comes from the activity, so pages can be built only while the fragment
            // is attached.
            layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.image_slider_preview, collection, false);
            ImageView sliderIv = (ImageView) view.findViewById(R.id.sliderIv);
            final Slider image = sliderList.get(position);
            // The image URL is SLIDERS_IMAGE_PATH followed by the slide's image name.
            // thumbnail(0.5f) shows a half-size load of the same image while the full one arrives.
            Glide.with(getActivity()).load(Urls.SLIDERS_IMAGE_PATH + image.getImage())
                    .thumbnail(0.5f)
                    .into(sliderIv);
            // Tapping opens the slide's link with ACTION_VIEW. A slide with no link, or a link that
            // no installed app handles, does nothing.
            sliderIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (image.getLink() == null || image.getLink().isEmpty()) {
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(image.getLink()));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.i("sliderLink", image.getLink());
                    }
                }
            });
            // The page is added to the container and returned as its key. destroyItem later
            // removes that same view.
            collection.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added for this position.
            container.removeView((View) object);

        }
    }
}
