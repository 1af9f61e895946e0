/*
 * Adapts two callback interfaces to one held activity: an activity result goes to
 * BackupActivity.handleActivityResult, and a Realm transaction goes to
 * EditCategoryActivity.saveCategoryOrder. Each method casts the activity to the class it needs, so
 * an instance works only for the callback that matches its activity type.
 */
package com.fenrotia.dalvizo.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;

import io.realm.Realm;

public final class ActivityResultListener implements ActivityResultCallback, Realm.Transaction {
    public final AppCompatActivity activity;

    public ActivityResultListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        BackupActivity.handleActivityResult((BackupActivity) this.activity, (ActivityResult) obj);
    }

    @Override // io.realm.Realm.Transaction
    public final void execute(Realm realm) {
        EditCategoryActivity.saveCategoryOrder((EditCategoryActivity) this.activity, realm);
    }
}
