/*
 * Shows school search results in a RecyclerView and returns the chosen one to the calling activity
 * as its result. The host passes results through showResults and the typed keyword through
 * filterSchools. A keyword that arrives before any results is stored lower-cased and applied when
 * results come in. The fragment is subscribed to the default EventBus from onViewCreated to
 * onDestroy, and a SearchBaseEvent shows or hides the no-result text.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.SchoolSearchAdapter;
import com.cybevel.cloudinstitute.base.BaseDataBindingFragment;
import com.cybevel.cloudinstitute.data.SearchBaseEntity;
import com.cybevel.cloudinstitute.databinding.SearchSchoolBinding;
import com.cybevel.cloudinstitute.event.SearchBaseEvent;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SearchSchoolFragment extends BaseDataBindingFragment<SearchSchoolBinding>
        implements SchoolSearchAdapter.OnSchoolClickListener {

    private SchoolSearchAdapter adapter;
    private ArrayList<SearchBaseEntity> entities;
    /**
     * Lower-cased keyword saved while entities is still null; once set, it is applied to every
     * adapter that showResults builds.
     */
    private String keyword;

    private void registerEventBus(){
        // The isRegistered check stops a repeated onViewCreated from registering twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus(){
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_school;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        registerEventBus();
    }

    @Override
    public void onItemClick(int position, SearchBaseEntity entity) {
        // The entity goes back under the key "searchBaseReturn" with RESULT_OK, and the host
        // activity is then finished.
        Intent intent = new Intent();
        intent.putExtra("searchBaseReturn", entity);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    public void showResults(ArrayList<SearchBaseEntity> entities, boolean isShowIcon) {
        // Nothing happens when the list is null or the fragment is detached. Each call builds a
        // new adapter and layout manager that replace the previous ones.
        if (entities == null || isDetached()) return;
        this.entities = entities;
        adapter = new SchoolSearchAdapter(getActivity(), entities, this);
        adapter.setShowIcon(isShowIcon);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
        // Applies a keyword saved by filterSchools before any data arrived.
        if (keyword != null) {
            adapter.getFilter().filter(keyword);
        }
    }

    /**
     * 根据关键字过滤列表,数据未加载时先保存关键字
     *
     * @param keyWords
     */
    public void filterSchools(String keyWords) {
        // Before data arrives, any keyword, including an empty one, is saved. After that, an empty
        // keyword leaves the current filter in place.
        if (entities == null) {
            keyword = keyWords.toLowerCase();
        } else if (!TextUtils.isEmpty(keyWords)) {
            adapter.getFilter().filter(keyWords.toLowerCase());
        }
    }

    @Override
    protected boolean isRootRaw() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    /**
     * EventBus calls this on the main thread for each SearchBaseEvent; INVISIBLE keeps the text's
     * space in the layout.
     */
    public void onEventMainThread(SearchBaseEvent event){
        if(event != null){
            if(event.isShowIndicate()){
                binding.tvNoResult.setVisibility(View.VISIBLE);
            }else {
                binding.tvNoResult.setVisibility(View.INVISIBLE);
            }
        }
    }
}
