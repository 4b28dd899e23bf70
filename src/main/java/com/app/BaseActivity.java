/*
 * A FragmentActivity base for the app's screens. onCreate fetches an ActivityHelper from
 * HelperProvider into the public helper field. The class also adds a permission request that can
 * explain itself first through an alert dialog, and it keeps the last dialog it showed so onStop
 * can dismiss it.
 */
package com.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.ajscape.pixatoon.ui.HelperProvider;
import com.photoediting.photocartooneffects.R;
import com.sku.photosuit.bw.ActivityHelper;

public class BaseActivity extends FragmentActivity {
    private AlertDialog dialog;
    public ActivityHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = HelperProvider.get(getActivity());
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    /**
     * When Android says a rationale should be shown, the request waits for the OK button; Cancel
     * has no listener, so it only closes the dialog and makes no request. Otherwise it requests at
     * once. Either way, results arrive in onRequestPermissionsResult with requestCode.
     */
    protected void requestPermissionWithRationale(final String permission, final String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            showAlertDialog(getString(R.string.permission_title_rationale), rationale, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(BaseActivity.this, new String[]{permission}, requestCode);
                }
            }, getString(R.string.label_ok), null, getString(R.string.label_cancel));

        } else {
            ActivityCompat.requestPermissions(BaseActivity.this, new String[]{permission}, requestCode);
        }
    }

    protected void showAlertDialog(String title, String message, DialogInterface.OnClickListener onPositiveButtonClickListener,
                                   String positiveText, DialogInterface.OnClickListener onNegativeButtonClickListener,
                                   String negativeText) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, onPositiveButtonClickListener);
        builder.setNegativeButton(negativeText, onNegativeButtonClickListener);
        // Only the latest dialog is kept; a dialog shown earlier can no longer be reached from
        // onStop.
        dialog = builder.show();

    }
}
