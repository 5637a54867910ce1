/*
 * Data binding mapper that makes no bindings of its own: each lookup method answers with null or 0
 * whatever it is given. Its only real work is naming the library's base adapters mapper as its
 * dependency.
 */
package com.app.nativex.statussaver;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static final int LAYOUT_ITEMSFILEVIEW = 1;

    static {
        new SparseIntArray(1).put(R.layout.items_file_view, LAYOUT_ITEMSFILEVIEW);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Sized for its one dependency; a new list is built on every call.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /** No layout of this app uses data binding, so there is no binding to make. */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // Zero comes back for any tag, null included.
        return 0;
    }

    @Override
    public final String convertBrIdToString(int id) {
        return null;
    }
}
