/*
 * Maps data-binding layouts to binding classes by reflection, and back again. getDataBinder turns
 * the layout resource's entry name into a class name and calls that class's (DataBindingComponent,
 * View) constructor. getLayoutId turns a root tag back into a layout id by reading the matching
 * field in R.layout. convertBrIdToString looks the id up in a fixed name table. A reflective
 * failure in either lookup gives null or 0 instead of an exception.
 */
package android.databinding;

import android.view.View;

import com.ixtetor.R;

import java.util.Locale;

/**
 * Written by hand in place of the data-binding compiler's output: each binding layout
 * res/layout/name.xml (root tagged "layout/name_0") is bound by com.ixtetor.databinding.NameBinding.
 */
public class DataBinderMapper {
    public static final int TARGET_MIN_SDK = 19;
    /**
     * The index is the BR id. Null slots are ids with no name, and ids outside 0..16 also give
     * null.
     */
    private static final String[] BR_NAMES = {"_all", null, null, "data", null, null, null, null,
            "onClick", null, null, null, null, null, null, null, "title"};

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String name = view.getResources().getResourceEntryName(layoutId);
        StringBuilder className = new StringBuilder("com.ixtetor.databinding.");
        // Each part between underscores is capitalised with Locale.US, so the result does not
        // depend on the device locale. For example, "activity_cartoon_detail" becomes
        // ActivityCartoonDetail, and "Binding" is added after the loop. An empty part, from two
        // underscores in a row, throws from substring(0, 1).
        for (String part : name.split("_")) {
            className.append(part.substring(0, 1).toUpperCase(Locale.US)).append(part.substring(1));
        }
        try {
            return (ViewDataBinding) Class.forName(className.append("Binding").toString())
                    .getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    public int getLayoutId(String tag) {
        // The text from index 7 up to the last underscore is the field name. For example,
        // "layout/activity_search_0" gives activity_search. A tag without "layout/" or without a
        // later underscore gives 0.
        if (tag == null || !tag.startsWith("layout/") || tag.lastIndexOf('_') < 7) {
            return 0;
        }
        try {
            return R.layout.class.getField(tag.substring(7, tag.lastIndexOf('_'))).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    public String convertBrIdToString(int id) {
        return id >= 0 && id < BR_NAMES.length ? BR_NAMES[id] : null;
    }
}
