/*
 * Shows a vertical list of SdClassificationType items in a RecyclerView through a TextTypeAdapter.
 * When one of an item's child views is clicked, it marks that item through the adapter's
 * setViewChecked. onCreateView inflates the layout and wires the list, and the host later supplies
 * the items through setData.
 */
package com.taldevan.smalldata.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldevan.smalldata.R;
import com.taldevan.smalldata.adapter.recycleviewadapter.TextTypeAdapter;
import com.taldevan.smalldata.greendao.SdClassificationType;

import java.util.List;

public class ClassTypeFragment extends Fragment {

    private RecyclerView rvTypes;
    private FragmentActivity activity;
    private View rootView;
    private TextTypeAdapter noteTypeAdapter;
    private List<SdClassificationType> typeList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_class_type, container, false);
        // The order matters: initView finds rvTypes, setAdapter needs it, and setListener needs
        // the adapter that setAdapter creates.
        initView();
        setAdapter();
        setListener();
        return rootView;
    }

    private void setListener() {
        noteTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                noteTypeAdapter.setViewChecked(position);
            }
        });
    }

    private void setAdapter() {
        noteTypeAdapter = new TextTypeAdapter();
        rvTypes.setAdapter(noteTypeAdapter);
    }

    private void initView() {
        rvTypes = rootView.findViewById(R.id.rv_type);
        activity = getActivity();
        rvTypes.setLayoutManager(new LinearLayoutManager(activity));
    }

    /**
     * Must run after onCreateView, since noteTypeAdapter is null until then. The list reference is
     * kept and handed to the adapter as its new data.
     */
    public void setData(List<SdClassificationType> typeList) {
        this.typeList = typeList;
        noteTypeAdapter.setNewData(this.typeList);
    }
}
