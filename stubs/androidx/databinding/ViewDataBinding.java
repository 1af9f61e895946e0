// Stand-in for androidx.databinding (the data-binding runtime is not served here): the members that the
// checked-in binding classes call. Inflating goes through the app's DataBinderMapperImpl, as the
// generated mapper of the data-binding plugin would do.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayDeque;
import java.util.Deque;

public abstract class ViewDataBinding implements ViewBinding {
    private final View mRoot;
    private final Handler mUIThreadHandler = new Handler(Looper.getMainLooper());
    private boolean mPendingRebind;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    @Override
    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public abstract boolean setVariable(int variableId, Object value);

    /** Runs the pending bindings now instead of on the next pass of the main looper. */
    public void executePendingBindings() {
        mPendingRebind = false;
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected void requestRebind() {
        if (!mPendingRebind) {
            mPendingRebind = true;
            mUIThreadHandler.post(this::executePendingBindings);
        }
    }

    /** Tells property observers of a change; nothing in this app registers one. */
    public void notifyPropertyChanged(int fieldId) {
    }

    /** Associates the root with its binding; this app never looks a binding up from a view. */
    protected void setRootTag(View view) {
    }

    /** Included layouts of a binding; activity_main includes none. */
    public static class IncludedLayouts {
    }

    /**
     * Puts each view of the tree into its slot: the root by its "layout/..._N" tag, bound views by their
     * "binding_N" tag and the other views with ids by viewsWithIds.
     */
    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        Deque<View> views = new ArrayDeque<>();
        views.add(root);
        while (!views.isEmpty()) {
            View view = views.poll();
            int index = -1;
            if (view.getTag() instanceof String) {
                String tag = (String) view.getTag();
                if (tag.startsWith("layout/")) {
                    index = Integer.parseInt(tag.substring(tag.lastIndexOf('_') + 1));
                } else if (tag.startsWith("binding_")) {
                    index = Integer.parseInt(tag.substring("binding_".length()));
                }
            }
            if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
                index = viewsWithIds.get(view.getId(), -1);
            }
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    views.add(group.getChildAt(i));
                }
            }
        }
        return bindings;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return (T) bind(bindingComponent, root, layoutId);
    }

    /** Asks the app's mapper, then the mappers it depends on, for the binding of the layout. */
    public static ViewDataBinding bind(Object bindingComponent, View root, int layoutId) {
        Deque<DataBinderMapper> mappers = new ArrayDeque<>();
        try {
            String name = root.getContext().getPackageName() + ".DataBinderMapperImpl";
            mappers.add((DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No DataBinderMapperImpl in the app package", e);
        }
        while (!mappers.isEmpty()) {
            DataBinderMapper mapper = mappers.poll();
            ViewDataBinding binding = mapper.getDataBinder((DataBindingComponent) bindingComponent, root, layoutId);
            if (binding != null) {
                return binding;
            }
            mappers.addAll(mapper.collectDependencies());
        }
        return null;
    }
}
