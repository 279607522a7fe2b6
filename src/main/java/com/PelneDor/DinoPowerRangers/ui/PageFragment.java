package com.PelneDor.DinoPowerRangers.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.PelneDor.DinoPowerRangers.UnicornPhotoApp;
import com.PelneDor.DinoPowerRangers.adapter.CategoryListAdapter;

import java.util.ArrayList;

/**
 * Page n of the sticker pager: the images of asset folder "n"; a tap adds one to the photo.
 */
public class PageFragment extends Fragment {

    public static final String ARG_PAGE = "ARG_PAGE";

    private int page;

    public static PageFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        PageFragment fragment = new PageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = getArguments().getInt(ARG_PAGE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final ArrayList<String> names = ((UnicornPhotoApp) getActivity().getApplication()).listarray.get(page);
        CategoryListAdapter adapter = new CategoryListAdapter(getActivity(), names, String.valueOf(page));
        adapter.setOnItemClickListener(new CategoryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CategoryListAdapter.ItemHolder item, int position) {
                ((EditFrag) getParentFragment()).addSticker(page + "/" + names.get(position));
            }
        });
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }
}
