/*
 * Collects a new store's details from a form and submits them, with a picked photo and a map
 * location, through ServiceApi.addShop. When the view is created, it binds the views with
 * ButterKnife, starts an async city fetch that fills citySpinner, and prefills the shop name from
 * the stored user name. Tapping the image goes through the storage permission check to the gallery
 * picker, and onActivityResult keeps the decoded photo in the bitmap field. On submit, addStore
 * reads that bitmap, the selected city id, the delivery flag and ChooseLocationActivity's static
 * coordinates, so the photo, city and location must be set before the tap. Field validation stops
 * at the first empty field.
 */
package com.daldetia.clean.cleaningapp.Fragments;

import android.Manifest;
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
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.daldetia.clean.cleaningapp.Activities.ChooseLocationActivity;
import com.daldetia.clean.cleaningapp.Activities.MainActivity;
import com.daldetia.clean.cleaningapp.Models.BaseResponse;
import com.daldetia.clean.cleaningapp.Models.CategoryModel;
import com.daldetia.clean.cleaningapp.Models.Country;
import com.daldetia.clean.cleaningapp.Models.MyCities;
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

/**
 * View fields are assigned when ButterKnife.bind runs in onCreateView and set back to null by
 * unbinder.unbind in onDestroyView, so they can only be used between those two calls, and async
 * callbacks that outlive the view have to check for null first.
 */
public class AddingStoreFragment extends Fragment {
    @BindView(R.id.addImagIv)
    ImageView addImagIv;
    @BindView(R.id.shopNameEt)
    EditText shopNameEt;
    @BindView(R.id.shopAddressEt)
    EditText shopAddressEt;
    @BindView(R.id.bodyEt)
    EditText bodyEt;
    @BindView(R.id.allweakEt)
    EditText allweakEt;
    @BindView(R.id.fridayEt)
    EditText fridayEt;
    @BindView(R.id.addBtn)
    AppCompatButton addBtn;
    @BindView(R.id.toLocationIv)
    ImageView toLocationIv;
    @BindView(R.id.citySpinner)
    Spinner citySpinner;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.websiteEt)
    EditText websiteEt;
    @BindView(R.id.morInfoLo)
    LinearLayout morInfoLo;
    @BindView(R.id.locationLo)
    LinearLayout locationLo;
    @BindView(R.id.noDeleveryRb)
    AppCompatRadioButton noDeleveryRb;
    @BindView(R.id.deleveryRb)
    AppCompatRadioButton deleveryRb;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.mainLo)
    LinearLayout mainLo;
    @BindView(R.id.subCatSpinner)
    Spinner subCatSpinner;

    ArrayAdapter cityAdapter;

    Unbinder unbinder;
    private ProgressDialog dialog;

    //Global Preferences
    GlobalReferences globalPrefrencies;

    //address id on spinner position
    int address_id_frm_position;

    //subcategory id on spinner position
    int subCategory_id_frm_position;

    //TLB id on spinner position
    int tlb_id_frm_position;

    //Interface Objects
    ToolbarTitleInterface toolbarTitleInterface;

    /**
     * Delivery flag sent to addShop: 0 while noDeleveryRb is checked and 1 for deleveryRb, kept in
     * sync by the radio group listener; it starts at 0.
     */
    public int delevery = 0;

    /**
     * The same value 1 serves as the permission request code and the gallery pick request code, so
     * onRequestPermissionsResult and onActivityResult both match on it.
     */
    int SHOP_IMAGE_REQUEST = 1;
    /**
     * Holds the last photo that decoded without error; addStore refuses to submit while it is null
     * and sends it through Utils.imageToString64.
     */
    Bitmap bitmap = null;

    /**
     * Gates the extra layouts in onCreateView and the whole submit path in addStore; it is also
     * sent to addShop and stored on success, and this class only reads it.
     */
    int tlb = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GlobalReferences.changeFont("fonts/cairo_regular.ttf");
        View view = inflater.inflate(R.layout.adding_store_fragment , container , false);

        //initialization
        unbinder = ButterKnife.bind(this , view);
        // Supplies the prefilled user name here and the API token for the submit request.
        globalPrefrencies = new GlobalReferences(getContext());

        //get cities from api
        getCities();

        //initialize progress dialog
        dialog = new ProgressDialog(getContext());

        // With tlb at 1 the more-info and location sections are forced visible; otherwise their
        // layout defaults apply.
        if (tlb == 1) {
            morInfoLo.setVisibility(View.VISIBLE);
            locationLo.setVisibility(View.VISIBLE);
        }

        // i is the ID of the newly checked button, so only the two known IDs change delevery and
        // any other ID leaves it as it was.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.noDeleveryRb) {
                    delevery = 0;
                    Log.i("delevery" , String.valueOf(delevery));
                } else if (i == R.id.deleveryRb) {
                    delevery = 1;
                }
            }
        });

        // Prefills the shop name from the stored user name; ValidateShopName still rejects it if
        // that name is blank.
        shopNameEt.setText(globalPrefrencies.getUserName());

        //dissmiss keyboard
        Utils.setupUI(mainLo , getActivity());
        //prevent Fragment From re creating
        setRetainInstance(true);
        // Since setRetainInstance(true) keeps this instance, fields such as bitmap, delevery and
        // the selected ids survive a configuration change, while onCreateView still runs again for
        // the new view and fetches the cities again.
        return view;
    }

    /**
     * From Android M on, the storage permission is checked at runtime; if it is missing, the
     * picker opens only after onRequestPermissionsResult reports a grant, otherwise it opens at
     * once, and older versions grant it at install.
     */
    @OnClick(R.id.addImagIv)
    public void uploadImageIv(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, SHOP_IMAGE_REQUEST);
            } else {
                getImage();
            }
        } else {
            getImage();
        }
    }

    private void getImage() {
        // ACTION_PICK on the external images URI lets the user choose a gallery image; the result
        // comes back to onActivityResult under SHOP_IMAGE_REQUEST.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, SHOP_IMAGE_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == SHOP_IMAGE_REQUEST) {
            // An empty grantResults means the request was interrupted; a denial simply leaves the
            // picker closed with no message.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getImage();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or a null intent leaves bitmap and the preview as they were.
        if (requestCode == SHOP_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();

            try {
                // If decoding throws IOException, the assignment never happens, so bitmap keeps
                // its previous value (null if no photo was picked yet) and addStore acts on that.
                bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), uri);
                addImagIv.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The host activity must implement ToolbarTitleInterface or the cast below throws
     * ClassCastException; onResume relies on this reference.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(CalligraphyContextWrapper.wrap(context));

        //initialize toolbar Title
        toolbarTitleInterface = (ToolbarTitleInterface) getActivity();
    }

    /**
     * Loads the city list into citySpinner. On a null body or a network failure the spinner stays
     * empty and address_id_frm_position stays 0. Once the view is gone the list is dropped.
     */
    public void getCities() {
        RetroWeb.getClient().create(ServiceApi.class).getCities().enqueue(new Callback<MyCities>() {
            @Override
            public void onResponse(Call<MyCities> call, final Response<MyCities> response) {
                if (response.body() == null || citySpinner == null) {
                    return;
                }
                // Names are added in response order, so spinner position i maps back to
                // getCountries().get(i) in the selection listener.
                List<String> country_name = new ArrayList<>();
                for (int i = 0; i < response.body().getCountries().size(); i++) {
                    country_name.add(response.body().getCountries().get(i).getName());
                }
                // Each row and drop-down row gets the Cairo font loaded from assets on every
                // getView or getDropDownView call; the casts require spinner_item's root to be a
                // TextView.
                ArrayAdapter cc = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, country_name) {
                    @Override
                    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                        View view = super.getView(position, convertView, parent);
                        Typeface myCustomFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/cairo_regular.ttf");
                        ((TextView) view).setTypeface(myCustomFont);
                        return view;
                    }
                    @Override
                    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                        View dropdownview = super.getDropDownView(position, convertView, parent);
                        Typeface myCustomFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/cairo_regular.ttf");
                        ((TextView) dropdownview).setTypeface(myCustomFont);
                        return dropdownview;
                    }
                };
                citySpinner.setAdapter(cc);
                citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // The id is looked up by position in the captured response: with countries
                        // holding ids 5 and 9, choosing the second row sets 9. A Spinner with
                        // items reports its initial selection, so the first city's id is set
                        // without a tap.
                        address_id_frm_position = response.body().getCountries().get(i).getId();
                        Log.i("address_id_frm_position", String.valueOf(address_id_frm_position));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }

            @Override
            public void onFailure(Call<MyCities> call, Throwable t) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every bound view field is null, which is why the city callback checks
        // citySpinner before touching it.
        unbinder.unbind();
    }

    /**
     * Sets the title on every resume, including when returning from ChooseLocationActivity.
     */
    @Override
    public void onResume() {
        super.onResume();

        //Set Toolbar Title
        toolbarTitleInterface.setTitle("اضافة متجر");
    }

    //add store
    @OnClick(R.id.addBtn)
    public void addStore(){
        // Checks run in the order tlb, photo, fields, map location, and each failure stops the
        // submit; a missing photo or location shows a toast, while a failed field check only marks
        // the first empty field.
        if (tlb==1) {
            // Sent as String.valueOf(date), which is Date.toString() in the device's default time
            // zone.
            Date date = new Date();
            if (bitmap != null) {
                if (onCheackValidation()) {
                    // A longitude of exactly 0 counts as no location chosen; both coordinates are
                    // whatever ChooseLocationActivity last left in its static fields.
                    if (ChooseLocationActivity.longitude != 0) {
                        Log.i("upgradetlb1", String.valueOf(tlb));
                        // The dialog is shown before the request and dismissed in both callbacks.
                        dialog.setTitle("جارى رفع البيانات");
                        dialog.setMessage("يرجى الانتظار قد يستغرق هذا وقتا");
                        dialog.show();
                        // Arguments are positional: name, body, allweakEt and fridayEt text, city
                        // id, address, longitude, latitude, encoded photo, date, website, phone,
                        // tlb, delivery flag, then the token with a "Bearer " prefix.
                        RetroWeb.getClient().create(ServiceApi.class).addShop(shopNameEt.getText().toString(),
                                bodyEt.getText().toString(), allweakEt.getText().toString(), fridayEt.getText().toString(),
                                address_id_frm_position, shopAddressEt.getText().toString(), String.valueOf(ChooseLocationActivity.longitude),
                                String.valueOf(ChooseLocationActivity.latitude), Utils.imageToString64(bitmap), String.valueOf(date),
                                websiteEt.getText().toString(), phoneEt.getText().toString(),tlb , delevery, "Bearer " + globalPrefrencies.getUserApiToken()).enqueue(new Callback<BaseResponse>() {
                            @Override
                            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                // The dialog is dismissed before the body is inspected, so a null
                                // body or a non-success status ends with no message.
                                dialog.dismiss();
                                if (response.body() != null) {
                                    // matches treats "success" as a regex; with no special
                                    // characters it accepts only that exact whole string.
                                    if (response.body().getStatus().matches("success")) {
                                        // tlb is stored only after the server reports success, even
                                        // when the user has already left this screen.
                                        globalPrefrencies.storeTlb(String.valueOf(tlb));
                                        if (getContext() == null) {
                                            return;
                                        }
                                        Toast.makeText(getContext(), "تمت الاضافة بنجاح يرجى انتظار الموافقة", Toast.LENGTH_LONG).show();
                                        Intent i = new Intent(getContext(), MainActivity.class);
                                        // NEW_TASK together with CLEAR_TASK discards the current
                                        // task, so MainActivity starts as its only activity and
                                        // Back cannot return to this form.
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(i);
                                    }
                                }
                            }
                            @Override
                            public void onFailure(Call<BaseResponse> call, Throwable t) {
                                // On a network or conversion failure the dialog closes and a
                                // generic error toast appears, while the form keeps its input for
                                // another try.
                                dialog.dismiss();
                                Toast.makeText(getContext(), "حدث خطا ما يرجى المحاوله فيما بعد", Toast.LENGTH_LONG).show();
                            }
                        });
                    } else {
                        Toast.makeText(getContext(), "من فضلك اختر موقعك على الخريطة", Toast.LENGTH_SHORT).show();
                        Log.i("mapmap", "map");

                    }
                }

            } else {
                Toast.makeText(getContext(), "من فضلك قم بتحميل صورة المحل", Toast.LENGTH_SHORT).show();
                Log.i("image", "image");
            }
        }

    }

    /**
     * A shorter check covering only name, body and phone, stopping at the first empty field like
     * onCheackValidation.
     */
    private boolean onCheackValidation1() {
        if (!ValidateShopName()) {
            return false;
        }else if (!ValidateShopBody()){
            return false;
        }else if (!ValidatePhone()) {
            return false;
        }
        return true;
    }

    //converts dp to pixels
    private int dpToPx(int dp) {
        // applyDimension multiplies by the display density: for example, 15 dp at density 1.5
        // gives 22.5, which Math.round turns into 23 px.
        float dips = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        return Math.round(dips);
    }

    /**
     * Checks fields top to bottom and stops at the first empty one, so only that field gets an
     * error: with the name filled and the address blank, the address is flagged and the remaining
     * fields are not checked.
     */
    public boolean onCheackValidation() {
        if (!ValidateShopName()) {
            return false;
        } else if (!ValidateShopAddress()) {
            return false;
        } else if (!ValidateShopBody()) {
            return false;
        } else if (!ValidateAllweak()) {
            return false;
        } else if (!ValidateSFriday()) {
            return false;
        } else if (!ValidateWebsite()) {
            return false;
        }else if (!ValidatePhone()) {
            return false;
        }
        return true;
    }

    /**
     * Each Validate method trims first, so input made only of whitespace fails; on failure it sets
     * an error on its own field and returns false.
     */
    private boolean ValidateShopName() {
        if (shopNameEt.getText().toString().trim().isEmpty()) {
            shopNameEt.setError("من فضلك املأ هذا الحقل");
            return false;
        }
        return true;
    }

    private boolean ValidateShopAddress() {
        if (shopAddressEt.getText().toString().trim().isEmpty()) {
            shopAddressEt.setError("من فضلك املأ هذا الحقل");
            return false;
        }
        return true;
    }

    private boolean ValidateShopBody() {
        if (bodyEt.getText().toString().trim().isEmpty()) {
            bodyEt.setError("من فضلك املأ هذا الحقل");
            return false;
        }
        return true;
    }

    private boolean ValidateAllweak() {
        if (allweakEt.getText().toString().trim().isEmpty()) {
            allweakEt.setError("من فضلك املأ هذا الحقل");
            return false;
        }
        return true;
    }

    private boolean ValidateSFriday() {
        if (fridayEt.getText().toString().trim().isEmpty()) {
            fridayEt.setError("من فضلك املأ هذا الحقل");
            return false;
        }
        return true;
    }

    private boolean ValidateWebsite() {
        if (websiteEt.getText().toString().trim().isEmpty()) {
            websiteEt.setError("من فضلك املأ هذا الحقل");
            return false;
        }
        return true;
    }

    private boolean ValidatePhone() {
        if (phoneEt.getText().toString().trim().isEmpty()) {
            phoneEt.setError("من فضلك املأ هذا الحقل");
            return false;
        }
        return true;
    }

    //Go To Activity
    @OnClick(R.id.toLocationIv)
    public void toLocation(){
        //Go To Location Choose Activity
        startActivity(new Intent(getContext() , ChooseLocationActivity.class));
    }

    /**
     * Mirrors getCities for shop categories: names keep response order, so position i maps to
     * body().get(i), and the selection listener sets subCategory_id_frm_position from that entry.
     */
    public void getSubCategories(){
        RetroWeb.getClient().create(ServiceApi.class).onGetShopCategories().enqueue(new Callback<List<CategoryModel>>() {
            @Override
            public void onResponse(Call<List<CategoryModel>> call, final Response<List<CategoryModel>> response) {
                List<String> category_name = new ArrayList<>();
                for (int i = 0; i < response.body().size(); i++) {
                    category_name.add(response.body().get(i).getName());
                }

                ArrayAdapter cc = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, category_name) {
                    @Override
                    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                        View view = super.getView(position, convertView, parent);
                        Typeface myCustomFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/cairo_regular.ttf");
                        ((TextView) view).setTypeface(myCustomFont);
                        return view;
                    }
                    @Override
                    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                        View dropdownview = super.getDropDownView(position, convertView, parent);
                        Typeface myCustomFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/cairo_regular.ttf");
                        ((TextView) dropdownview).setTypeface(myCustomFont);
                        return dropdownview;
                    }
                };
                subCatSpinner.setAdapter(cc);
                subCatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Reads the id by position from the captured response list, as in the city
                        // listener.
                        subCategory_id_frm_position = response.body().get(i).getId();
                        Log.i("subCategory_id_frm_pstn", String.valueOf(subCategory_id_frm_position));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }

            @Override
            public void onFailure(Call<List<CategoryModel>> call, Throwable t) {

            }
        });
    }
}
