/*
 * Collects payment details for an order and sends the order to the server. onCreateView binds the
 * views, shows the address and time already chosen in LocationFragment and DatePickerFragment, and
 * totals the price with fetchCartInfo. onResume reloads the user's banks and addresses into two
 * spinners, whose listeners store the chosen server ids. The radio group sets the static
 * paymentMethod, and onMakeOrder serializes the ordered items, checks the inputs for that method
 * and calls onPay. On a "success" status it empties the ordered source (one service product or the
 * cart list, chosen by PaymentActivity.PaymentType) and loads PaymentCompleteFragment.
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
import android.util.Log;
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

import com.daldetia.clean.cleaningapp.Activities.AddressAddingActivity;
import com.daldetia.clean.cleaningapp.Activities.CartActivity;
import com.daldetia.clean.cleaningapp.Activities.PaymentActivity;
import com.daldetia.clean.cleaningapp.Models.AddressesResponse;
import com.daldetia.clean.cleaningapp.Models.MyAddress;
import com.daldetia.clean.cleaningapp.Models.MyBank;
import com.daldetia.clean.cleaningapp.Models.PaymentResponse;
import com.daldetia.clean.cleaningapp.Models.ShopProducts;
import com.daldetia.clean.cleaningapp.Network.RetroWeb;
import com.daldetia.clean.cleaningapp.Network.ServiceApi;
import com.daldetia.clean.cleaningapp.Network.Urls;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;
import com.daldetia.clean.cleaningapp.Utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PaymentFragment extends Fragment {
    View view;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    List<String> banklist;
    /**
     * Serves as both the activity request code and the permission request code, so
     * onActivityResult and onRequestPermissionsResult each match on the same value, 1.
     */
    int IPAN_IMAGE_REQUEST = 1;
    /**
     * Stays null until a picked image decodes; wallet orders are refused while it is null. A
     * failed decode leaves the previous image in place.
     */
    Bitmap bitmap = null;
    @BindView(R.id.addressTv)
    TextView addressTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    /**
     * Set by onGetMyAddress on each pass of its loop, so after a response it holds the text of the
     * last address in the list.
     */
    public static String address;
    @BindView(R.id.uploadIv)
    ImageView uploadIv;
    @BindView(R.id.nameEt)
    EditText nameEt;
    /**
     * The values of paymentMethod, which onMakeOrder also sends as the order's status.
     */
    public static int payWhenReceive = 0;
    public static int paybyWallet = 1;
    /**
     * Static and never initialized, so it starts at 0, the value of payWhenReceive; onMakeOrder
     * therefore takes the pay-when-receive path until the wallet button is checked. Being static,
     * it keeps the last choice across fragment instances.
     */
    public static int paymentMethod;
    /**
     * Holds the server id of the chosen bank, not a spinner position; it is 0 until the bank
     * spinner reports a selection.
     */
    int bank_id_frm_position = 0;
    ArrayList<MyBank> bankClasslist;
    List<String> addresslist;
    /**
     * Index-aligned with addresslist, so a spinner position picks the matching MyAddress. It is
     * empty until the address response arrives.
     */
    ArrayList<MyAddress> addressClasslist;
    int address_id_frm_position = 0;
    /**
     * Static total sent with the order, recomputed by fetchCartInfo each time the view is created.
     */
    public static int price = 0;
    @BindView(R.id.bankSpinner)
    Spinner bankSpinner;
    @BindView(R.id.ipanEt)
    EditText ipanEt;
    @BindView(R.id.transferLo)
    LinearLayout transferLo;
    /**
     * Filled by allProductJsonArray just before each order request reads it.
     */
    String jsonArrayOfCart;
    @BindView(R.id.addressSpinner)
    Spinner addressSpinner;
    ArrayAdapter bankAdapter, addressAdapter;
    Unbinder unbinder;
    GlobalReferences globalReferences;
    private ProgressDialog dialog;
    JSONArray jsonArray;

    public PaymentFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GlobalReferences.changeFont("fonts/cairo_regular.ttf");
        view = inflater.inflate(R.layout.payment_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Reads statics left by the earlier steps, so those screens must have set them before this
        // view is inflated.
        addressTv.setText(LocationFragment.address);
        timeTv.setText(DatePickerFragment.orderTime + " " + DatePickerFragment.orderDate);
        addListenerOnButton();
        globalReferences = new GlobalReferences(getContext());
        dialog = new ProgressDialog(getContext());
        fetchCartInfo();
        // The bank, transfer-number and image inputs stay hidden until the wallet button is
        // checked.
        transferLo.setVisibility(View.GONE);
        nameEt.setText(globalReferences.getUserName());
        // Keeps this fragment instance, and so its picked bitmap and selected ids, across
        // configuration changes of the host.
        setRetainInstance(true);
        return view;
    }

    @OnClick(R.id.toAddAddressTv)
    public void tpAddAddress() {
        startActivity(new Intent(getContext(), AddressAddingActivity.class));
    }

    public void addListenerOnButton() {
        // Only the two known button ids change paymentMethod; any other id leaves the previous
        // value in place.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.walletPaymentRb) {
                    paymentMethod = paybyWallet;
                    transferLo.setVisibility(View.VISIBLE);
                    Log.i("transferLo", "VISIBLE");

                } else if (checkedId == R.id.PayWhenRecieveRb) {
                    transferLo.setVisibility(View.GONE);
                    Log.i("transferLo", "unVisible");

                    paymentMethod = payWhenReceive;
                }

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null; the bank and address callbacks test their spinner
        // for null so that a late response does nothing.
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        // The Calligraphy-wrapped context lets the custom font apply to views this fragment
        // inflates.
        super.onAttach(CalligraphyContextWrapper.wrap(context));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a result without data.
        if (requestCode == IPAN_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            Uri path = data.getData();
            try {
                // Decodes the full image from the chosen content URI; on IOException the stack
                // trace is printed and the old bitmap stays.
                bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), path);
                uploadIv.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }


        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied or cancelled request (empty results) opens nothing; the user has to tap upload
        // again.
        if (requestCode == IPAN_IMAGE_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getIpanImage();
        }
    }

    public void getIpanImage() {
        // Opens the system picker on external image storage; the result comes back through
        // onActivityResult with code 1.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, IPAN_IMAGE_REQUEST);
    }

    @OnClick(R.id.uploadImageTv)
    public void uploadIpanImage() {
        // Runtime permission checks exist only from API 23 (M); on older versions the permission
        // is granted at install, so the picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, IPAN_IMAGE_REQUEST);

            } else {
                getIpanImage();
            }
        } else {
            getIpanImage();
        }
    }
    public void fetchCartInfo() {
        // A "service" order has one product priced alone; any other type sums the cart as price
        // times count. Example: items priced "10" with count 3 and "5" with count 2 give 30 + 10 =
        // 40.
        if (PaymentActivity.PaymentType.matches("service")) {
            price = Integer.parseInt(PaymentActivity.shopProducts.getPrice());
            Log.i("priceeS", String.valueOf(price));

        } else {
            price = 0;
            for (int i = 0; i < CartActivity.shopProductsList.size(); i++) {
                // Prices are strings parsed with Integer.parseInt, so a price that is not a whole
                // decimal number throws NumberFormatException.
                price = price + (Integer.parseInt(CartActivity.shopProductsList.get(i).getPrice()) * CartActivity.shopProductsList.get(i).getProductCount());

            }
            Log.i("priceeC", String.valueOf(price));

        }
    }

    @OnClick(R.id.continueBtn)
    public void onMakeOrder(View view) {
        // The moment of pressing; only the wallet request sends it, as its Date.toString text.
        Date date = new Date();
        // Must run before either request, because both send jsonArrayOfCart.
        allProductJsonArray();
        // Wallet payment also requires a transfer image. Any other value sends nothing.
        if (paymentMethod == paybyWallet) {
            if (Utils.isValid(nameEt.getText().toString())) {
                if (bitmap != null) {
                    if (!addressClasslist.isEmpty()) {
                        dialog.setTitle("جارى تنفيذ طلبك ");
                        dialog.setMessage("يرجى الانتظار قد يستغرق هذا وقتا");
                        dialog.show();
                        // java.sql.Date.valueOf expects DatePickerFragment.orderDate as
                        // yyyy-[m]m-[d]d and throws IllegalArgumentException otherwise. The token
                        // is sent as a Bearer authorization value.
                        RetroWeb.getClient().create(ServiceApi.class).onPay(paymentMethod, nameEt.getText().toString(), bank_id_frm_position, address_id_frm_position, ipanEt.getText().toString(),
                                jsonArrayOfCart, Utils.imageToString64(bitmap), java.sql.Date.valueOf(DatePickerFragment.orderDate), String.valueOf(date), DatePickerFragment.orderTime, String.valueOf(price), "Bearer " + globalReferences.getUserApiToken()).enqueue(new Callback<PaymentResponse>() {
                            @Override
                            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                                // The dialog is dismissed before the body is examined, so it
                                // closes for error statuses too; a null body (an error status) or
                                // a status other than "success" then shows nothing more.
                                dialog.dismiss();
                                if (response.body() != null) {
                                    Log.i("payment", response.body().getStatus());
                                    if (response.body().getStatus().matches("success")) {
                                        // Clears whichever source was ordered, so the same items
                                        // are not ordered again, even when the user has already
                                        // left this screen; then there is nothing more to show.
                                        if (PaymentActivity.PaymentType.matches("service")) {
                                            PaymentActivity.shopProducts = null;
                                        } else {
                                            CartActivity.shopProductsList.clear();

                                        }
                                        // The cast below also requires the host activity to be
                                        // PaymentActivity.
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        Toast.makeText(getContext(), "تمت العملية بنجاح", Toast.LENGTH_LONG).show();
                                        Toast.makeText(getContext(), "تمت الاضافة بنجاح", Toast.LENGTH_LONG).show();
                                        PaymentCompleteFragment paymentCompleteFragment = new PaymentCompleteFragment();
                                        ((PaymentActivity) getActivity()).loadFragment(paymentCompleteFragment);
                                    }
                                }

                            }

                            @Override
                            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                                // Unlike the pay-when-receive path, a network failure here shows a
                                // retry message to the user.
                                Toast.makeText(getContext(), "حدث خطا ما يرجى اعاده المحاولة", Toast.LENGTH_LONG).show();
                                dialog.dismiss();
                            }
                        });
                    } else {
                        Toast.makeText(getContext(), "من فضلك اضف عنوان", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), "من فضلك اختر صوره التحويل", Toast.LENGTH_SHORT).show();
                }
            } else {
                nameEt.setError("من فضلك ادخل الاسم");
            }
        } else if (paymentMethod == payWhenReceive) {
            if (Utils.isValid(nameEt.getText().toString())) {
                // addressClasslist is replaced with an empty list at each onResume, so pressing
                // continue before the address response arrives shows the add-address message.
                if (!addressClasslist.isEmpty()) {
                    dialog.setTitle("جارى تنفيذ طلبك ");
                    dialog.setMessage("يرجى الانتظار قد يستغرق هذا وقتا");
                    dialog.show();
                    // Pay-when-receive sends empty strings for the transfer number, the image and
                    // the order-creation time, but still sends the selected bank id.
                    RetroWeb.getClient().create(ServiceApi.class).onPay(paymentMethod, nameEt.getText().toString(), bank_id_frm_position, address_id_frm_position, "",
                            jsonArrayOfCart, "", java.sql.Date.valueOf(DatePickerFragment.orderDate), "", DatePickerFragment.orderTime, String.valueOf(price), "Bearer " + globalReferences.getUserApiToken()).enqueue(new Callback<PaymentResponse>() {
                        @Override
                        public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                            dialog.dismiss();
                            if (response.body() != null) {
                                if (response.body() != null) {
                                    Log.i("payment", response.body().getStatus());
                                    if (response.body().getStatus().matches("success")) {
                                        if (PaymentActivity.PaymentType.matches("service")) {
                                            PaymentActivity.shopProducts = null;
                                        } else {
                                            CartActivity.shopProductsList.clear();

                                        }
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        Toast.makeText(getContext(), "تمت العملية بنجاح", Toast.LENGTH_SHORT).show();
                                        PaymentCompleteFragment paymentCompleteFragment = new PaymentCompleteFragment();
                                        ((PaymentActivity) getActivity()).loadFragment(paymentCompleteFragment);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<PaymentResponse> call, Throwable t) {
                            // A network failure only logs the error; the user sees the dialog
                            // close with no message.
                            dialog.dismiss();
                            Log.i("paymentError", t.toString());

                        }
                    });
                } else {
                    Toast.makeText(getContext(), "من فضلك اضف عنوان", Toast.LENGTH_SHORT).show();

                }
            } else {
                nameEt.setError("من فضلك ادخل الاسم");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here, not once in onCreateView, picks up an address just added through
        // AddressAddingActivity when the user returns.
        onGetBanks();
        onGetMyAddress();
    }

    public void onGetBanks() {
        // Fresh lists on each call keep repeated onResume calls from appending duplicate names.
        banklist = new ArrayList<>();
        bankClasslist = new ArrayList<>();
        bankClasslist.clear();
        banklist.clear();
        Call<List<MyBank>> call = RetroWeb.getClient().create(ServiceApi.class).getBanks();
        call.enqueue(new Callback<List<MyBank>>() {
            @Override
            public void onResponse(Call<List<MyBank>> call, Response<List<MyBank>> response) {
                // Nothing to show for an error status, or once the user has left this screen.
                if (response.body() == null || bankSpinner == null) {
                    return;
                }
                Log.i("getAddress", response.body().toString());
                // Replaces the list with the response body, so the position i in the listener
                // indexes the same bank whose name was added to banklist in that order.
                bankClasslist = (ArrayList<MyBank>) response.body();
                for (int i = 0; i < bankClasslist.size(); i++) {
                    banklist.add(bankClasslist.get(i).getBankName());
                    Log.i("banklistName", bankClasslist.get(i).getBankName());
                }
                // Each row, shown or dropped down, is given the same asset font; the typeface is
                // loaded from assets on every call.
                bankAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, banklist) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View v = super.getView(position, convertView, parent);
                        Typeface externalFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/cairo_regular.ttf");
                        ((TextView) v).setTypeface(externalFont);
                        return v;
                    }

                    @Override
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        View v = super.getDropDownView(position, convertView, parent);
                        Typeface externalFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/cairo_regular.ttf");
                        ((TextView) v).setTypeface(externalFont);
                        return v;
                    }
                };
                bankSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Converts the spinner position into the bank's server id, which is what
                        // onPay receives.
                        bank_id_frm_position = bankClasslist.get(i).getId();
                        Log.i("bank_id_frm_position", String.valueOf(bank_id_frm_position));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                bankSpinner.setAdapter(bankAdapter);

            }

            @Override
            public void onFailure(Call<List<MyBank>> call, Throwable t) {

            }
        });
    }

    public void onGetMyAddress() {
        addresslist = new ArrayList<>();
        addressClasslist = new ArrayList<>();
        // The address list is fetched by full URL built from the endpoint and the stored user id.
        Call<AddressesResponse> call = RetroWeb.getClient().create(ServiceApi.class).getAddresses(Urls.ENDPOINT + "address/" + globalReferences.getUSerId());
        call.enqueue(new Callback<AddressesResponse>() {
            @Override
            public void onResponse(Call<AddressesResponse> call, Response<AddressesResponse> response) {
                if (response.body() != null && addressSpinner != null) {
                    // Replaces the empty list created above with the server's addresses; index i
                    // matches addresslist.
                    addressClasslist = (ArrayList<MyAddress>) response.body().getAddresses();
                    for (int i = 0; i < addressClasslist.size(); i++) {
                        addresslist.add(addressClasslist.get(i).getAddress());
                        address = addressClasslist.get(i).getAddress();
                        Log.i("addresslistName", addressClasslist.get(i).getAddress());

                    }
                    addressAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, addresslist) {
                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            View v = super.getView(position, convertView, parent);
                            Typeface externalFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/cairo_regular.ttf");
                            ((TextView) v).setTypeface(externalFont);
                            return v;
                        }

                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            View v = super.getDropDownView(position, convertView, parent);
                            Typeface externalFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/cairo_regular.ttf");
                            ((TextView) v).setTypeface(externalFont);
                            return v;
                        }
                    };
                    addressSpinner.setAdapter(addressAdapter);
                    // Starts on the last address; its id becomes address_id_frm_position once the
                    // spinner reports the selection to the listener below.
                    addressSpinner.setSelection(addresslist.size() - 1);
                    addressSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // Sends the address's server id, not the spinner position.
                            address_id_frm_position = addressClasslist.get(i).getId();
                            Log.i("address_id_frm_position", String.valueOf(address_id_frm_position));
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });


                }
            }

            @Override
            public void onFailure(Call<AddressesResponse> call, Throwable t) {
                Log.i("getAddressError", t.toString());

            }
        });
    }

    public void allProductJsonArray() {

        JsonElement jsonElement;
        Gson gson = new Gson();
        // Wraps the single service product in a one-element list, so the server always receives a
        // JSON array; for example one product gives "[{...}]".
        if (PaymentActivity.PaymentType.matches("service")) {
            List<ShopProducts> orderItemList = new ArrayList<ShopProducts>();
            orderItemList.add(PaymentActivity.shopProducts);
            jsonElement = gson.toJsonTree(orderItemList, new TypeToken<List<ShopProducts>>() {
            }.getType());
        } else {
            jsonElement = gson.toJsonTree(CartActivity.shopProductsList, new TypeToken<List<ShopProducts>>() {
            }.getType());
        }
        jsonElement.isJsonArray();
        // The array is sent as its JSON text, not as a structured body.
        jsonArrayOfCart = String.valueOf(jsonElement.getAsJsonArray());
        Log.i("jsonArrayOfCart", jsonArrayOfCart);

    }
}
