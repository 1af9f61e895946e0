/*
 * Binds the input screen layout, a RelativeLayout root with fifteen typed children. These are an
 * AppBarLayout, three LinearLayouts, a ScrollView and a HorizontalScrollView, an edit text, a
 * search view, a title text, two AppCompatButtons and four MaterialButtons. inflate builds the
 * tree from R.layout.activity_input and passes it to bind. bind resolves the fifteen ids in field
 * order and constructs the instance only when every lookup returns a view. The first null result
 * stops the sequence and becomes a NullPointerException carrying that id's resource name, so
 * callers never see a binding with a missing field.
 */
package com.fenrotia.dalvizo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.fenrotia.dalvizo.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import dialog.ConfirmDialog;

public final class ActivityInputBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Named exactly like its type and like the resource id R.id.ScrollView. Within this class, a
     * bare ScrollView in an expression resolves to a variable of that name, while in type
     * positions such as declarations and casts it still means the widget class.
     */
    @NonNull
    public final ScrollView ScrollView;

    /**
     * backButton and saveButton are AppCompatButton while the other four buttons are
     * MaterialButton; bind's casts rely on the layout using those classes or subclasses of them.
     */
    @NonNull
    public final AppCompatButton backButton;

    @NonNull
    public final MaterialButton browserButton;

    @NonNull
    public final AppCompatEditText editText;

    @NonNull
    public final AppBarLayout inputAppBarLayout;

    @NonNull
    public final LinearLayout inputContentsToolbar;

    @NonNull
    public final LinearLayout inputNovelToolbar;

    @NonNull
    public final LinearLayout inputToolbar;

    /**
     * A HorizontalScrollView bound separately from the vertical ScrollView field; the two are
     * distinct ids and distinct types.
     */
    @NonNull
    public final HorizontalScrollView novelScrollView;

    @NonNull
    public final AppCompatButton saveButton;

    @NonNull
    public final MaterialButton searchButton;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final MaterialButton shareButton;

    @NonNull
    public final MaterialButton titleButton;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * Only bind calls this, after all fifteen lookups succeed, so every parameter is non-null when
     * stored.
     */
    private ActivityInputBinding(@NonNull RelativeLayout rootView, @NonNull ScrollView ScrollView,
            @NonNull AppCompatButton backButton, @NonNull MaterialButton browserButton,
            @NonNull AppCompatEditText editText, @NonNull AppBarLayout inputAppBarLayout,
            @NonNull LinearLayout inputContentsToolbar, @NonNull LinearLayout inputNovelToolbar,
            @NonNull LinearLayout inputToolbar, @NonNull HorizontalScrollView novelScrollView,
            @NonNull AppCompatButton saveButton, @NonNull MaterialButton searchButton,
            @NonNull SearchView searchView, @NonNull MaterialButton shareButton,
            @NonNull MaterialButton titleButton, @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.ScrollView = ScrollView;
        this.backButton = backButton;
        this.browserButton = browserButton;
        this.editText = editText;
        this.inputAppBarLayout = inputAppBarLayout;
        this.inputContentsToolbar = inputContentsToolbar;
        this.inputNovelToolbar = inputNovelToolbar;
        this.inputToolbar = inputToolbar;
        this.novelScrollView = novelScrollView;
        this.saveButton = saveButton;
        this.searchButton = searchButton;
        this.searchView = searchView;
        this.shareButton = shareButton;
        this.titleButton = titleButton;
        this.toolbarTitle = toolbarTitle;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): no parent layout params and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater always gets false for attaching; parent only shapes the root's layout
        // params, and any attach is done below.
        View root = inflater.inflate(R.layout.activity_input, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInputBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.ScrollView;
            // First lookup: if the layout lacks R.id.ScrollView, no other id is checked and the
            // message names ScrollView.
            ScrollView ScrollView = (ScrollView) ConfirmDialog.findChildViewById(rootView, id);
            if (ScrollView == null) {
                break missingId;
            }

            id = R.id.backButton;
            AppCompatButton backButton = (AppCompatButton) ConfirmDialog.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.browserButton;
            MaterialButton browserButton = (MaterialButton) ConfirmDialog.findChildViewById(rootView, id);
            if (browserButton == null) {
                break missingId;
            }

            id = R.id.editText;
            // Cast to AppCompatEditText, so a plain EditText under this id fails with
            // ClassCastException rather than with the missing-view message.
            AppCompatEditText editText = (AppCompatEditText) ConfirmDialog.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.inputAppBarLayout;
            // Material AppBarLayout; as with every lookup here, a null result exits the block with
            // this id.
            AppBarLayout inputAppBarLayout = (AppBarLayout) ConfirmDialog.findChildViewById(rootView, id);
            if (inputAppBarLayout == null) {
                break missingId;
            }

            id = R.id.inputContentsToolbar;
            LinearLayout inputContentsToolbar = (LinearLayout) ConfirmDialog.findChildViewById(rootView, id);
            if (inputContentsToolbar == null) {
                break missingId;
            }

            id = R.id.inputNovelToolbar;
            LinearLayout inputNovelToolbar = (LinearLayout) ConfirmDialog.findChildViewById(rootView, id);
            if (inputNovelToolbar == null) {
                break missingId;
            }

            id = R.id.inputToolbar;
            LinearLayout inputToolbar = (LinearLayout) ConfirmDialog.findChildViewById(rootView, id);
            if (inputToolbar == null) {
                break missingId;
            }

            id = R.id.novelScrollView;
            HorizontalScrollView novelScrollView = (HorizontalScrollView) ConfirmDialog.findChildViewById(rootView,
                    id);
            if (novelScrollView == null) {
                break missingId;
            }

            id = R.id.saveButton;
            AppCompatButton saveButton = (AppCompatButton) ConfirmDialog.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.searchButton;
            MaterialButton searchButton = (MaterialButton) ConfirmDialog.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.searchView;
            // Cast to the framework android.widget.SearchView, as imported.
            SearchView searchView = (SearchView) ConfirmDialog.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.shareButton;
            MaterialButton shareButton = (MaterialButton) ConfirmDialog.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.titleButton;
            MaterialButton titleButton = (MaterialButton) ConfirmDialog.findChildViewById(rootView, id);
            if (titleButton == null) {
                break missingId;
            }

            id = R.id.toolbarTitle;
            // Last of the fifteen lookups. Example: a layout missing only toolbarTitle passes
            // fourteen lookups, then exits the block with id R.id.toolbarTitle.
            TextView toolbarTitle = (TextView) ConfirmDialog.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeed; the RelativeLayout cast of the root
            // can still throw ClassCastException if the layout root is another type.
            return new ActivityInputBinding((RelativeLayout) rootView, ScrollView, backButton, browserButton,
                    editText, inputAppBarLayout, inputContentsToolbar, inputNovelToolbar, inputToolbar,
                    novelScrollView, saveButton, searchButton, searchView, shareButton, titleButton,
                    toolbarTitle);
        }
        // getResourceName returns the "package:type/entry" form, e.g.
        // "com.fenrotia.dalvizo:id/editText".
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so any handling of a layout that lacks a view has to
        // catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
