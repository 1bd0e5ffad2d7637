/*
 * Lists the user's addresses with edit and delete actions. Each row shows receiver, phone and the
 * full address, and gives both action views an AddressActionListener that switches on the clicked
 * view's id. Edit opens ModifyAddressActivity. Delete asks for confirmation in a CustomDialog,
 * then calls ManageAddressModel; on a response with code 1 it posts UpdateAddressEvent on the
 * default EventBus, and the adapter itself never removes the row.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.UserAddressBean;
import com.cybevel.cloudinstitute.event.UpdateAddressEvent;
import com.cybevel.cloudinstitute.model.ManageAddressModel;
import com.cybevel.cloudinstitute.ui.activity.ModifyAddressActivity;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 地址管理的程序适配器
 */
public class UserAddressAdapter extends BaseListAdapter<UserAddressBean.UserAddress> {
    /**
     * One model instance serves every delete request made from this adapter.
     */
    private ManageAddressModel addressModel = new ManageAddressModel();

    public UserAddressAdapter(Context context, List<UserAddressBean.UserAddress> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(ItemViewHolder holder, UserAddressBean.UserAddress address) {
        holder.setText2(R.id.tv_name, address.getReceiver());
        holder.setText2(R.id.tv_phone, address.getTelephone());
        // The four parts are joined with no separator between them.
        holder.setText2(R.id.tv_address, address.getProvince() + address.getCity() + address.getRegion() + address.getLocation());
        // Each action view gets its own listener instance, and both hold the same address.
        holder.getView(R.id.tv_edit_address).setOnClickListener(new AddressActionListener(address));
        holder.getView(R.id.tv_delete_address).setOnClickListener(new AddressActionListener(address));

    }

    private class AddressActionListener implements View.OnClickListener {
        /**
         * The address is fixed when the listener is created, so a click always acts on the item
         * bound at that time.
         */
        private UserAddressBean.UserAddress address;

        public AddressActionListener(UserAddressBean.UserAddress address) {
            this.address = address;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_edit_address:
                    Intent intent = new Intent(mContext, ModifyAddressActivity.class);
                    // The address id and isEdit=true are the only extras the edit screen receives.
                    intent.putExtra("address_id", address.getId());
                    intent.putExtra("isEdit", true);
                    mContext.startActivity(intent);
                    break;
                case R.id.tv_delete_address:
                    // Nothing is deleted until the positive button is pressed; the negative button
                    // only closes the dialog.
                    final CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                    builder.setTitle("确定删除该地址");
                    //set positive button
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The request is sent before the dialog closes, and its result arrives
                            // later in the callbacks of deleteAddress.
                            deleteAddress(address);
                            dialog.dismiss();
                        }
                    });
                    //set negative button
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
                    builder.create().show();
                    break;
            }
        }
    }

    private void deleteAddress(final UserAddressBean.UserAddress address) {
        // The model reports through one of two callbacks, and both failure paths show the same
        // toast.
        addressModel.delAddress(address.getId(), new ManageAddressModel.DelUserAddressCallBack() {

            @Override
            public void delUserAddressFaild(Base object) {
                AppToast.showShortToast(mContext, "删除失败");
            }

            @Override
            public void delUserAddressSucced(Base delAddrBean) {
                // A response that arrives can still report failure: any code other than 1 shows
                // the failure toast.
                if (delAddrBean.getCode() == 1) {
                    // The list refresh is left to whichever subscriber handles UpdateAddressEvent.
                    EventBus.getDefault().post(new UpdateAddressEvent());
                } else {
                    AppToast.showShortToast(mContext, "删除失败");
                }
            }
        });
    }
}
