/*
 * Lets the user enter a new delivery address or edit an existing one. The address has a consignee,
 * a phone number, a province, city and district chosen from a wheel picker, and a detail line.
 * When started with isEdit true, it first fetches the stored address by address_id and fills the
 * form. Otherwise the form starts empty. On submit, the text fields are copied into string fields
 * and validated. The address is then either updated through ManageAddressModel or posted as new
 * through ApiClient. Province, city and region are shared state: fillAddress or the picker writes
 * them, and both submit paths and the picker's defaults read them. A successful save posts
 * UpdateAddressEvent on the EventBus.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.KeyboardUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.request.ApiClient;
import com.cybevel.cloudinstitute.request.GsonRequest;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.UserAddressBean;
import com.cybevel.cloudinstitute.event.UpdateAddressEvent;
import com.cybevel.cloudinstitute.model.ManageAddressModel;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.cybevel.cloudinstitute.view.dialog.WaitDialog;
import com.lljjcoder.citypickerview.widget.CityPickerView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyAddressActivity extends BaseActivity {
  private TextView addressText;
  private EditText consigneeInput;
  private String receiver;
  private String telephone;
  private EditText detailInput;
  private EditText telInput;
  private String location;
  /**
   * Id of the address being edited. It is 0 when the intent has no address_id extra, and it is
   * sent by both loadAddress and submitUpdate.
   */
  private int addressId;
  private LinearLayout addLayout;
  /**
   * Region parts of the address. They stay null until fillAddress or a picker selection sets them,
   * and both submit paths send them as they are.
   */
  private String province;
  private String city;
  private String region;
  /**
   * Set once in onCreate from the isEdit extra. It decides whether the form is pre-filled and
   * whether submit updates or adds.
   */
  public boolean isEdit = false;
  private UserAddressBean.UserAddress userAddress;
  private ManageAddressModel addressModel;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_address);
    getWindow().setBackgroundDrawable(null);
    addressId = getIntent().getIntExtra("address_id", 0);
    isEdit = getIntent().getBooleanExtra("isEdit", false);
    addressModel = new ManageAddressModel();
    // Views must be bound before loadAddress, because its response callback writes into them.
    initViews();
    if (isEdit) {
      loadAddress();
    }
  }

  private void loadAddress() {
    // Fetches the stored address using the current user id and addressId. Only a non-null response
    // with code 1 fills the form. Any other code, or a network error, leaves the form unchanged
    // and shows no message.
    RequestQueue requestQueue = BaseApplication.getRequestQueue();
    HttpParamsMap params = new HttpParamsMap();
    params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
    params.put("address_id", String.valueOf(addressId));
    requestQueue.add(new GsonRequest<>(Request.Method.POST, ApiUrls.addressItemUrl, UserAddressBean.class, params, new
        Response.Listener() {
          @Override
          public void onResponse(Object ob) {
            UserAddressBean userAddressBean = ((UserAddressBean) ob);
            if (userAddressBean != null && userAddressBean.getCode() == 1) {
              fillAddress(userAddressBean);
            }
          }
        }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
      }
    }));
  }

  private void initViews() {
    findViewById(R.id.login1_back).setOnClickListener(this);
    findViewById(R.id.iv_singup).setOnClickListener(this);
    addLayout = (LinearLayout) findViewById(R.id.ll_add);
    // Tapping anywhere on the region row opens the city picker, not only its text.
    addLayout.setOnClickListener(this);
    addressText = (TextView) findViewById(R.id.et_add);
    consigneeInput = (EditText) findViewById(R.id.et_consignee);
    detailInput = (EditText) findViewById(R.id.et_detail_add);
    telInput = (EditText) findViewById(R.id.et_tel);
  }

  @Override
  protected void onDestroy() {
    // Hides the soft keyboard while the activity is still attached, before the base teardown runs.
    KeyboardUtils.hideSoftInput(this);
    super.onDestroy();
  }

  /**
   * Sends the edited fields keyed by address_id, without uid. On code 1 it shows a toast and posts
   * UpdateAddressEvent but leaves the screen open. Other codes show nothing; only the failure
   * callback shows the busy-network toast.
   */
  private void submitUpdate() {
    HttpParamsMap params = new HttpParamsMap();
    params.put("address_id", String.valueOf(addressId));
    params.put("receiver", receiver);
    params.put("telephone", telephone);
    params.put("province", province);
    params.put("city", city);
    params.put("region", region);
    params.put("location", location);
    addressModel.updateAddress(params, new ManageAddressModel.UpdateUserAddressCallBack() {
      @Override
      public void updateSucced(Base returnBase) {
        if (returnBase == null) return;
        switch (returnBase.getCode()) {
          case 1:
            AppToast.showSuccessToast(mContext, "提交成功！");
            EventBus.getDefault().post(new UpdateAddressEvent());
            break;
        }
      }

      @Override
      public void updateFaild(Base returnBase) {
        AppToast.showFailToast(mContext, "网络繁忙，请稍后重试！");
      }
    });
  }

  /**
   * Copies the trimmed text of the three inputs into fields. It must run before validateInputs and
   * the submit methods, which read only those fields.
   */
  private void readInputs() {
    receiver = consigneeInput.getText().toString().trim();
    location = detailInput.getText().toString().trim();
    telephone = telInput.getText().toString().trim();
  }

  /**
   * Checks, in order, the receiver, the detail location, that a phone is present, then the phone
   * format. Only the first failing message is shown. The phone must be exactly 11 digits:
   * "1381234567" (10 digits) fails and "13812345678" passes. Province, city and region are not
   * checked here.
   */
  private boolean validateInputs() {
    if (TextUtils.isEmpty(receiver)) {
      AppToast.showToast(this, "收货人不能为空!");
    } else if (TextUtils.isEmpty(location)) {
      AppToast.showToast(this, "详细地址不能为空!");
    } else if (TextUtils.isEmpty(telephone)) {
      AppToast.showToast(this, "手机号码不能为空!");
    } else if (!telephone.matches("^\\d{11}$")) {
      AppToast.showToast(this, "请填写正确的手机号码!");
    } else {
      return true;
    }
    return false;
  }

  /**
   * Adds a new address for the current user. A wait dialog covers the request and is dismissed in
   * both callbacks. The callback is set on the same ApiClient right after sendRequest.
   */
  private void submitNew() {
    Map<String, String> params = new HashMap<String, String>();
    params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
    params.put("receiver", receiver);
    params.put("telephone", telephone);
    params.put("province", province);
    params.put("city", city);
    params.put("region", region);
    params.put("location", location);
    final WaitDialog waitDialog = DialogHelper.getWaitDialog(this, "正在提交中......");
    waitDialog.show();
    ApiClient apiClient = new ApiClient();
    apiClient.sendRequest(ApiUrls.baseUrl + ApiUrls.addAddressUrl, params);
    apiClient.setCallback(new ApiClient.ApiCallback() {
      @Override
      public void onResponse(JSONObject response) {
        waitDialog.dismiss();
        // The response is turned back into text and parsed again. A missing or non-integer code
        // ends in the JSONException branch, which only logs and shows no toast.
        String result = response.toString();
        if (TextUtils.isEmpty(result)) {
          AppToast.showFailToast(mContext, "提交失败，请检查网络！");
          return;
        }
        try {
          JSONObject obj = new JSONObject(result);
          // Code 1 shows success and closes through finishWithUpdate. Code 0 shows nothing. Code
          // 30001 and any other code show their own toasts and keep the screen open.
          switch (obj.getInt("code")) {
            case 1:
              AppToast.showSuccessToast(mContext, "提交成功！");
              finishWithUpdate();
              break;
            case 0:

              break;
            case 30001:
              AppToast.showSuccessToast(mContext, "短信验证码错误,请重新填写!");
              break;
            default:
              AppToast.showSuccessToast(mContext, "网络繁忙，请稍后重试！");
          }
        } catch (JSONException e1) {
          e1.printStackTrace();
        }
      }

      @Override
      public void onErrorResponse(VolleyError volleyError) {
        waitDialog.dismiss();
        AppToast.showToast(mContext, "提交失败,请检查网络!");
      }
    });
  }

  private void showCityPicker() {
    // Starts the wheels on the current province, city and region. Any empty part falls back to
    // 广东省, 广州市 or 天河区, so an edited address opens on its saved place.
    CityPickerView cityPicker = new CityPickerView.Builder(this)
        .textSize(16)
        .titleTextColor("#000000")
        .titleBackgroundColor(-1610612736)
        .province(StringUtils.isEmpty(province) ? "广东省" : province)
        .city(StringUtils.isEmpty(city) ? "广州市" : city)
        .district(StringUtils.isEmpty(region) ? "天河区" : region)
        .textColor(Color.parseColor("#000000"))
        .provinceCyclic(true)
        .cityCyclic(false)
        .districtCyclic(false)
        .visibleItemsCount(5)
        .itemPadding(DensityUtils.dp2px(5.0F))
        .build();
    cityPicker.show();
    //监听确定选择按钮
    cityPicker.setOnCityItemClickListener(new CityPickerView.OnCityItemClickListener() {
      @Override
      public void onCancel() {

      }

      @Override
      public void onSelected(String... args) {
        // args holds province, city and district in that order. The label joins them with no
        // separator, so 广东省, 广州市 and 天河区 show as 广东省广州市天河区.
        province = args[0];
        city = args[1];
        region = args[2];
        addressText.setText(args[0] + args[1] + args[2]);
      }
    });
  }

  /**
   * Posts UpdateAddressEvent and then closes; only the add path calls this.
   */
  protected void finishWithUpdate() {
    EventBus.getDefault().post(new UpdateAddressEvent());
    finish();
  }

  /**
   * Copies a fetched address into the inputs and into province, city and region. The picker then
   * opens on it, and a later update resends those parts even if the picker is never used. Does
   * nothing when the bean holds no address.
   */
  protected void fillAddress(UserAddressBean userAddressBean) {
    userAddress = userAddressBean.getUserAddress();
    if (userAddress != null) {
      consigneeInput.setText(userAddress.getReceiver());
      telInput.setText(userAddress.getTelephone());
      addressText.setText(userAddress.getProvince() + userAddress.getCity() + userAddress.getRegion());
      province = userAddress.getProvince();
      city = userAddress.getCity();
      region = userAddress.getRegion();
      detailInput.setText(userAddress.getLocation());
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.login1_back:
        finish();
        break;
      case R.id.ll_add:
        showCityPicker();
        break;
      // readInputs must come first, since validateInputs and both submit methods read the captured
      // fields, not the views.
      case R.id.iv_singup:
        readInputs();
        if (validateInputs()) {
          if (isEdit) {
            submitUpdate();
          } else {
            submitNew();
          }
        }
        break;
    }
  }
}
