/*
 * Edits the user's postal address and saves it to the server. beforeViews reads a UserAddress from
 * the "data" extra and splits its province, city and district into three Area objects. initView
 * fills the form from that address. Tapping the address row opens a city picker whose confirmed
 * choice replaces all three Areas. Confirm checks the fields, sends one save-or-update request,
 * then writes the entered values back into the same UserAddress, stores it in UserManager and
 * returns it as the "data" result.
 */
package tv.aniu.dzlc.main.user.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.bean.Area;
import tv.aniu.dzlc.common.bean.UserAddress;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.PatternsUtil;
import tv.aniu.dzlc.common.widget.MyEditText;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.weidgt.CityPickerDialog;

public class AddressActivity extends BaseActivity {

    private MyEditText linkmanEt;
    private MyEditText mobileEt;
    private MyEditText postcodeEt;
    private EditText etContent;
    private TextView addressTv;

    private UserAddress userAddress;
    private CityPickerDialog mCityPickerDialog;

    /**
     * The current region selection. beforeViews fills it from the incoming address,
     * onAddressPicked replaces it as a whole, and confirm reads both the ids and the names from
     * it.
     */
    private Area province, city, district;

    @Override
    protected void beforeViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        userAddress = (UserAddress) bundle.getSerializable("data");
        if (userAddress == null) {
            // A missing "data" entry gives an empty address, so the form opens blank and is saved
            // as a new record.
            userAddress = new UserAddress();
        }
        province = new Area();
        province.setId(userAddress.getProvince());
        province.setName(userAddress.getProvinceName());
        city = new Area();
        city.setId(userAddress.getCity());
        city.setName(userAddress.getCityName());
        district = new Area();
        district.setId(userAddress.getDistrict());
        district.setName(userAddress.getDistrictName());
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initView() {
        setTitleText(R.string.address_detail);
        linkmanEt = (MyEditText) findViewById(R.id.linkman_et);
        mobileEt = (MyEditText) findViewById(R.id.contact_mobile_et);
        postcodeEt = (MyEditText) findViewById(R.id.postcode_et);
        etContent = (EditText) findViewById(R.id.et_content);
        addressTv = (TextView) findViewById(R.id.address_tv);
        addressTv.setOnClickListener(this);

        findViewById(R.id.confirm_tv).setOnClickListener(this);

        linkmanEt.setText(userAddress.getLinkman());
        mobileEt.setText(userAddress.getMobile());
        postcodeEt.setText(userAddress.getPostcode());
        etContent.setText(userAddress.getAddress());
        // Moves the cursor to the end of the prefilled contact name rather than its start.
        linkmanEt.setSelection(Objects.requireNonNull(linkmanEt.getText()).length());
        setAddressTv();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.address_tv) {
            // The dialog is built once and reused. setValue seeds it only at creation, so later
            // opens show whatever the dialog itself kept from the previous pick.
            if (mCityPickerDialog == null) {
                mCityPickerDialog = new CityPickerDialog(this);
                mCityPickerDialog.setTitleText(R.string.address_detail);
                mCityPickerDialog.setValue(province.getId(), city.getId(), district.getId());
                mCityPickerDialog.setPositiveListener(this::onAddressPicked);
            }
            mCityPickerDialog.show();
        } else if (id == R.id.confirm_tv) {
            // Values are captured as final locals so the response callback stores exactly what was
            // sent, even if the fields are edited while the request runs.
            final String linkman = Objects.requireNonNull(linkmanEt.getText()).toString().trim();
            final String mobile = Objects.requireNonNull(mobileEt.getText()).toString().trim();
            final String postcode = Objects.requireNonNull(postcodeEt.getText()).toString().trim();
            final String content = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(linkman)) {
                toast("请输入联系人");
                return;
            }
            // An empty number fails here first; otherwise PatternsUtil.isTelPhone alone decides
            // whether the format is accepted.
            if (TextUtils.isEmpty(mobile) || !PatternsUtil.isTelPhone(mobile)) {
                toast("请输入正确的联系手机");
                return;
            }
            // The fields stay null when the screen was opened without extras, so all three
            // levels are checked here.
            if (province == null || city == null || district == null
                    || TextUtils.isEmpty(province.getName())
                    || TextUtils.isEmpty(city.getName())
                    || TextUtils.isEmpty(district.getName())) {
                toast("请选择详细地址");
                return;
            }
            if (TextUtils.isEmpty(content)) {
                toast("请输入详细地址");
                return;
            }
            // The postcode is not checked and is sent as typed, possibly empty. Numeric ids are
            // sent as decimal strings through String.valueOf.
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
            params.put("uid", String.valueOf(UserManager.getInstance().getId()));
            params.put("linkman", linkman);
            params.put("mobile", mobile);
            params.put("postcode", postcode);
            params.put("address", content);
            params.put("province", String.valueOf(province.getId()));
            params.put("city", String.valueOf(city.getId()));
            params.put("district", String.valueOf(district.getId()));
            // "id" is sent only for an address with a nonzero id, so 0 makes the request a create
            // and any other value updates that record.
            if (userAddress.getId() != 0) {
                params.put("id", String.valueOf(userAddress.getId()));
            }
            RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                    .saveOrUpdateForApp(params)
                    .execute(new Callback4Data<UserAddress>() {
                        @Override
                        public void onResponse(UserAddress result) {
                            // Drops the reply once the screen is closing, so no result is set and
                            // finish is not called again.
                            if (isFinishing()) {
                                return;
                            }
                            // A reply without a nonzero id keeps the existing id. An update whose
                            // reply carries id 0 still holds its own id, and a create keeps 0.
                            if (result != null && result.getId() != 0) {
                                userAddress.setId(result.getId());
                            }
                            userAddress.setLinkman(linkman);
                            userAddress.setMobile(mobile);
                            userAddress.setPostcode(postcode);
                            userAddress.setAddress(content);
                            userAddress.setProvince(province.getId());
                            userAddress.setCity(city.getId());
                            userAddress.setDistrict(district.getId());
                            userAddress.setProvinceName(province.getName());
                            userAddress.setCityName(city.getName());
                            userAddress.setDistrictName(district.getName());
                            // UserManager receives the same object that goes into the result
                            // intent below.
                            UserManager.getInstance().setUserAddress(userAddress);

                            Intent intent = new Intent();
                            intent.putExtra("data", userAddress);
                            setResult(RESULT_OK, intent);

                            finish();
                        }

                        @Override
                        public void onError(@NotNull BaseResponse response) {
                            // On failure the screen stays open with every entry intact, so the
                            // user can retry.
                            toast(response.getMsg());
                        }
                    });
        } else {
            super.onClick(v);
        }
    }

    /**
     * A partial pick keeps the earlier selection.
     */
    private void onAddressPicked(View v) {
        // Copies nothing unless all three levels came back. This way province, city and district
        // always come from one pick, never a mix of an old and a new one.
        if (mCityPickerDialog.getProvice() == null || mCityPickerDialog.getCity() == null
                || mCityPickerDialog.getDistrict() == null) {
            return;
        }
        province = mCityPickerDialog.getProvice();
        city = mCityPickerDialog.getCity();
        district = mCityPickerDialog.getDistrict();
        setAddressTv();
    }

    /**
     * Joins the three names with single spaces, for example "A", "B" and "C" give "A B C". If any
     * name is empty, the label keeps whatever text it already had.
     */
    private void setAddressTv() {
        if (TextUtils.isEmpty(province.getName())
                || TextUtils.isEmpty(city.getName())
                || TextUtils.isEmpty(district.getName())) {
            return;
        }
        addressTv.setText(province.getName() + " " + city.getName() + " " + district.getName());
    }
}
