/*
 * Runs an add-product form. Each time the screen resumes, it loads the category and subcategory
 * lists from the server into two spinners. It lets the user pick a gallery image and sends the
 * form to the server. The spinner listeners write the chosen server ids into two int fields, and
 * onActivityResult writes the chosen image into bitmap. addProduct reads all three, checks name,
 * body and price, and uploads the image as a base64 string with the user's bearer token. On
 * success it restarts MainActivity in a fresh task. Network callbacks check a bound view for null,
 * because onDestroyView unbinds and the views may be gone by the time a reply arrives.
 */
package com.daldetia.clean.cleaningapp.Fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.daldetia.clean.cleaningapp.Activities.MainActivity;
import com.daldetia.clean.cleaningapp.Models.BaseResponse;
import com.daldetia.clean.cleaningapp.Models.CategoryResponse;
import com.daldetia.clean.cleaningapp.Models.SubcategoryModel;
import com.daldetia.clean.cleaningapp.Network.RetroWeb;
import com.daldetia.clean.cleaningapp.Network.ServiceApi;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;
import com.daldetia.clean.cleaningapp.Utils.ToolbarTitleInterface;
import com.daldetia.clean.cleaningapp.Utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AddProductFragment extends Fragment {
    @BindView(R.id.productNameEt)
    EditText productNameEt;
    @BindView(R.id.bodyEt)
    EditText bodyEt;
    @BindView(R.id.priceEt)
    EditText priceEt;
    @BindView(R.id.couponEt)
    EditText couponEt;
    @BindView(R.id.dateEt)
   EditText dateEt;
    @BindView(R.id.categoriesSpinner)
    Spinner categoriesSpinner;
    @BindView(R.id.subCatSpinner)
    Spinner subCatSpinner;
    @BindView(R.id.addImagIv)
    ImageView addImagIv;
    Unbinder unbinder;

    /**
     * Holds the server id taken from the subcategory list, not the spinner position; it stays 0
     * until a selection event fires.
     */
    int subCategory_id_frm_position;
    /**
     * Server id of the chosen category, filled in the same way as the subcategory id.
     */
    int category_id_frm_position;

    GlobalReferences globalPrefrencies;
    ArrayAdapter cityAdapter;

    /**
     * Serves both as the permission request code and as the image-picker activity request code;
     * the two callbacks tell them apart by which method is called.
     */
    int SHOP_IMAGE_REQUEST = 1;
    /**
     * Null until an image is picked; addProduct refuses to send without it.
     */
    Bitmap bitmap = null;

    ToolbarTitleInterface toolbarTitleInterface;

    private ProgressDialog dialog;
    @BindView(R.id.mainLo)
    LinearLayout mainLo;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GlobalReferences.changeFont("fonts/cairo_regular.ttf");

        View view = inflater.inflate(R.layout.adding_product_fragment, container, false);
        // Must run before anything touches the annotated fields; the returned Unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        globalPrefrencies = new GlobalReferences(getContext());

        Utils.setupUI(mainLo, getActivity());

        //set progress dialog
        dialog = new ProgressDialog(getContext());


        // Keeps this fragment instance across configuration changes, so bitmap and the chosen ids
        // survive while the view is rebuilt.
        setRetainInstance(true);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        // The context is wrapped before it reaches super; the cast below throws ClassCastException
        // if the host activity does not implement ToolbarTitleInterface.
        super.onAttach(CalligraphyContextWrapper.wrap(context));
        //initialize toolbar title interface
        toolbarTitleInterface = (ToolbarTitleInterface) getActivity();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which is what the null checks in the network
        // callbacks test for.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both lists are fetched again on every resume, and each reply installs a new adapter over
        // the old one.
        getCategories();
        getSubCategories();
        //set toolbar title
        toolbarTitleInterface.setTitle("اضافة منتج");
    }

    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    public void getCategories() {
        ServiceApi serviceApi = RetroWeb.getClient().create(ServiceApi.class);
        Call<List<CategoryResponse>> call0 = serviceApi.getCategories();
        call0.enqueue(new Callback<List<CategoryResponse>>() {
            @Override
            public void onResponse(Call<List<CategoryResponse>> call, final Response<List<CategoryResponse>> response) {
                // Nothing to show for an error status (no body), or once the view is gone.
                if (response.body() == null || categoriesSpinner == null) {
                    return;
                }

                // Names are added in the same order as the response, so spinner position i maps
                // back to response.body().get(i) in the listener below.
                List<String> catagoryNameList = new ArrayList<>();
                for (int i = 0; i < response.body().size(); i++) {
                    catagoryNameList.add(response.body().get(i).getName());
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                        R.layout.spinner_item, catagoryNameList) {
                    // Builds a Typeface from the asset on every call and casts the row to
                    // TextView, so the spinner_item layout's root must be a TextView.
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View v = super.getView(position, convertView, parent);
                        Typeface externalFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/cairo_regular.ttf");
                        ((TextView) v).setTypeface(externalFont);
                        return v;
                    }

                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        View v = super.getDropDownView(position, convertView, parent);
                        Typeface externalFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/cairo_regular.ttf");
                        ((TextView) v).setTypeface(externalFont);

                        return v;
                    }
                };

                categoriesSpinner.setAdapter(adapter);

                categoriesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Reads from the same response that built the adapter, so positions and
                        // ids stay aligned.
                        category_id_frm_position = response.body().get(position).getId();
                        Log.i("category_id_frm_positio", String.valueOf(category_id_frm_position));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }

            @Override
            public void onFailure(Call<List<CategoryResponse>> call, Throwable t) {
                // Shows the error only while the view still exists; after onDestroyView the
                // spinner is null and the failure is ignored.
                if (categoriesSpinner != null) {
                    Toast.makeText(getContext(), "حدث خطا ما يرجى اعاده المحاوله", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    public void getSubCategories() {
        ServiceApi serviceApi = RetroWeb.getClient().create(ServiceApi.class);
        Call<List<SubcategoryModel>> call0 = serviceApi.getSubCategories();
        call0.enqueue(new Callback<List<SubcategoryModel>>() {
            @Override
            public void onResponse(Call<List<SubcategoryModel>> call, final Response<List<SubcategoryModel>> response) {
                // Same guard as for categories: no body on an error status, or no view left, means
                // nothing to fill.
                if (response.body() == null || subCatSpinner == null) {
                    return;
                }

                List<String> subCatgryNameList = new ArrayList<>();
                for (int i = 0; i < response.body().size(); i++) {
                    subCatgryNameList.add(response.body().get(i).getName());
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                        R.layout.spinner_item, subCatgryNameList) {
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View v = super.getView(position, convertView, parent);
                        Typeface externalFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/cairo_regular.ttf");
                        ((TextView) v).setTypeface(externalFont);
                        return v;
                    }

                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        View v = super.getDropDownView(position, convertView, parent);
                        Typeface externalFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/cairo_regular.ttf");
                        ((TextView) v).setTypeface(externalFont);

                        return v;
                    }
                };
                subCatSpinner.setAdapter(adapter);


                subCatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Position-to-id lookup against the captured response, as for categories.
                        subCategory_id_frm_position = response.body().get(position).getId();
                        Log.i("subCategory_id_frm_pstn", String.valueOf(subCategory_id_frm_position));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }

            @Override
            public void onFailure(Call<List<SubcategoryModel>> call, Throwable t) {
                if (subCatSpinner != null) {
                    Toast.makeText(getContext(), "حدث خطا ما يرجى اعاده المحاوله", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    //button add product
    @OnClick(R.id.addBtn)
    public void addProduct(View view) {
        // With an empty coupon field, state stays 0 and both coupon and expiry date go to the
        // server as empty strings; any coupon text gives state 1 and sends the coupon and date
        // fields as typed.
        String coupon = "";
        String expiryDate = "";
        int coupon_state = 0;

        //coupon state
        if (couponEt.getText().toString().isEmpty()) {
            coupon_state = 0;
        } else {
            coupon_state = 1;

            //coupon
            coupon = couponEt.getText().toString();

            //expiry date
            expiryDate = dateEt.getText().toString();
        }

        //end state of coupon

        //current date
        Date defaultDate = new Date();


        // Validation stops at the first empty field in the order name, body, price, so only one
        // error is shown and focused at a time; the image is checked only after all three pass.
        if (!onCheackValidation()) {
            return;
        } else {
            if (bitmap != null) {

                //show upload progress dialog
                dialog.setTitle("جارى رفع المنتج ");
                dialog.setMessage( "يرجى الانتظار قد يستغرق هذا وقتا");
                dialog.show();
                ServiceApi serviceInterface = RetroWeb.getClient().create(ServiceApi.class);

                // Price goes as the raw text typed, and the category ids are whatever the spinner
                // listeners last stored.
                Call<BaseResponse> call0 = serviceInterface.addNewProduct(productNameEt.getText().toString(),
                        bodyEt.getText().toString(), priceEt.getText().toString(), category_id_frm_position, subCategory_id_frm_position,
                        Utils.imageToString64(bitmap), String.valueOf(defaultDate), coupon_state, coupon, expiryDate,
                        ("Bearer " + globalPrefrencies.getUserApiToken()));
                call0.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // Retrofit calls onResponse for any HTTP status, error codes included.
                        // Only network or conversion errors reach onFailure. An error status has
                        // no body: the product was not saved and the form stays.
                        dialog.dismiss();
                        if (response.body() == null) {
                            Toast.makeText(getContext(), "حدث خطا ما يرجى اعاده المحاوله", Toast.LENGTH_LONG).show();
                            return;
                        }
                        Toast.makeText(getContext(), "تمت الاضافة بنجاح", Toast.LENGTH_LONG).show();
                        //redirect to Home
                        Intent intent = new Intent(getContext(), MainActivity.class);
                        // Clearing the task means Back from MainActivity does not return to this
                        // form.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // The dialog is dismissed on both paths so it never stays on screen after
                        // the call ends.
                        dialog.dismiss();
                        Toast.makeText(getContext(), "حدث خطا ما يرجى اعاده المحاوله", Toast.LENGTH_LONG).show();
                    }
                });

            } else {
                // The Snackbar attaches to the clicked button's view.
                Snackbar.make(view, "من فضلك قم باختيار صوره المنتج", Snackbar.LENGTH_LONG).show();
            }
        }
    }

    //adding image from gallary
    @OnClick(R.id.addImagIv)
    public void uploadImageIv() {
        // From API 23 (M), storage read access must be granted at run time; below that, it is
        // granted at install, so the picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getContext().checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                // The answer arrives in onRequestPermissionsResult, which opens the picker only if
                // the first result is granted; a denial does nothing.
                requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, SHOP_IMAGE_REQUEST);
            } else
                getImage();
        } else
            getImage();
    }

    private void getImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, SHOP_IMAGE_REQUEST);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Guards against an empty result array, which the system can deliver when the request is
        // interrupted.
        if (requestCode == SHOP_IMAGE_REQUEST)
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                getImage();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SHOP_IMAGE_REQUEST &&
                resultCode == Activity.RESULT_OK &&
                data != null) {
            // The picker returns the chosen image as a content Uri in the result Intent.
            Uri file_url = data.getData();
            try {
                // Decodes the image at full size; on IOException bitmap keeps its earlier value,
                // either the previous pick or null.
                bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), file_url);
                addImagIv.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    //start validation
    public boolean onCheackValidation() {
        // Each check sets its own error and focus, so this method only chains them and returns
        // false at the first failure.
        if (!ValidateProducyName()) {
            return false;
        }
        if (!ValidateProductBody()) {
            return false;
        }

        if (!Validateprice()) {
            return false;
        }

        return true;
    }

    private boolean ValidateProducyName() {

        // trim makes a field holding only spaces count as empty.
        if (productNameEt.getText().toString().trim().isEmpty()) {
            productNameEt.setError("من فضلك املأ هذا الحقل");
            Utils.requestFocus(productNameEt, getActivity().getWindow());
            return false;
        }
        return true;
    }

    private boolean ValidateProductBody() {

        if (bodyEt.getText().toString().trim().isEmpty()) {
            bodyEt.setError("من فضلك املأ هذا الحقل");
            Utils.requestFocus(bodyEt, getActivity().getWindow());
            return false;
        }
        return true;
    }

    private boolean Validateprice() {

        // Only emptiness is checked; any non-empty text, numeric or not, passes.
        if (priceEt.getText().toString().trim().isEmpty()) {
            priceEt.setError("من فضلك املأ هذا الحقل");
            Utils.requestFocus(priceEt, getActivity().getWindow());
            return false;
        }
        return true;
    }
}
