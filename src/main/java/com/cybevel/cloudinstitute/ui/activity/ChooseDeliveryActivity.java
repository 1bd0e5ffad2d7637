/*
 * Lets the user pick a delivery company from a list and hands the chosen entry back to the caller
 * as the activity result. loadCityData prefers the list cached under "deliveryCompanyCache" and
 * asks DeliveryListModel only when that cache is missing or empty. A network success is cached
 * first and then shown the same way as a cache hit. showDeliveryList turns each company into a
 * SearchBaseEntity, fills the inherited adapter and search fragment, and hides the progress view.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.view.View;

import com.cybevel.cloudinstitute.data.DeliveryListData;
import com.cybevel.cloudinstitute.data.SearchBaseEntity;
import com.cybevel.cloudinstitute.model.DeliveryListModel;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.cache.CacheManager;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;

public class ChooseDeliveryActivity extends ChooseBaseActivity implements DeliveryListModel.LoadDeliveryListener {
    private DeliveryListModel deliveryModel;

    @Override
    protected void initModel() {
        // Base setup runs first; deliveryModel stays null until this method has run, and
        // loadCityData needs it.
        super.initModel();
        deliveryModel = new DeliveryListModel();
    }

    @Override
    protected void loadCityData() {
        DeliveryListData cacheDeliveryListData = (DeliveryListData) CacheManager.get(this).getAsObject("deliveryCompanyCache");
        // A null cache, a null company list and an empty list all go to the network, so a cached
        // empty response is fetched again rather than shown.
        if (cacheDeliveryListData == null) {
            deliveryModel.loadDeliveryList(this);
        } else {
            ArrayList<DeliveryListData.LogisticsListBean> deliveryList = (ArrayList<DeliveryListData.LogisticsListBean>) cacheDeliveryListData.getLogistics_list();
            if (deliveryList == null || deliveryList.size() <= 0) {
                deliveryModel.loadDeliveryList(this);
            } else {
                showDeliveryList(cacheDeliveryListData);
            }
        }
    }

    private void showDeliveryList(DeliveryListData deliveryListData) {
        ArrayList<DeliveryListData.LogisticsListBean> deliveryList = (ArrayList<DeliveryListData.LogisticsListBean>) deliveryListData.getLogistics_list();
        if (deliveryList != null) {
            // Each company becomes one entity even when its fields are blank; a name or icon URL
            // is set only when it is non-empty.
            final ArrayList<SearchBaseEntity> entities = new ArrayList<>();
            for (DeliveryListData.LogisticsListBean deliveryBean : deliveryList) {
                SearchBaseEntity baseEntity = new SearchBaseEntity();
                String deliveryName = deliveryBean.getName();
                if (!StringUtils.isEmpty(deliveryName)) {
                    baseEntity.setName(deliveryName);
                }
                String deliveryUrl = deliveryBean.getIcon();
                if (!StringUtils.isEmpty(deliveryUrl)) {
                    baseEntity.setUrl(deliveryUrl);
                }
                entities.add(baseEntity);
            }
            // The search fragment and the progress view are updated only in the index callback, so
            // the spinner stays up until indexing finishes; a null list skips all of this and
            // never hides it.
            cityAdapter.setDatas(entities, new IndexableAdapter.IndexCallback<SearchBaseEntity>() {
                @Override
                public void onFinished(List<EntityWrapper<SearchBaseEntity>> list) {
                    searchFragment.showResults(entities, true);

                    progressView.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    protected void onDataLoaded() {
        cityAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<SearchBaseEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, SearchBaseEntity entity) {
                // Clicks that report a negative original position are ignored; any other click
                // returns the entity under "searchBaseReturn" with RESULT_OK and closes the
                // screen.
                if (originalPosition >= 0) {
                    Intent intent = new Intent();
                    intent.putExtra("searchBaseReturn", entity);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void loadDeliveryFailure() {
        progressView.setVisibility(View.GONE);

        AppToast.showToast(this, "加载快递公司信息失败，请检查网络");
    }

    @Override
    public void loadDeliverySuccess(DeliveryListData data) {
        // 缓存30天
        CacheManager.get(this).put("deliveryCompanyCache", data, 2592000);

        // 2592000 seconds is 30 × 86400. Storing before display means the next load takes the
        // cache branch in loadCityData.
        showDeliveryList(data);
    }
}
