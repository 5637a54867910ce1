package com.app.nativex.statussaver;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.b_2 {

    private static final int LAYOUT_ITEMSFILEVIEW = 1;

    static {
        new SparseIntArray(1).put(R.layout.items_file_view, LAYOUT_ITEMSFILEVIEW);
    }

    /**
     * Returns the base-adapters mapper as the only dependency, in a list sized for that single
     * entry.
     */
    @Override
    public final List<androidx.databinding.b_2> a() {
        ArrayList<androidx.databinding.b_2> result = new ArrayList<androidx.databinding.b_2>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
