/*
 * Lets native code drive Android alert dialogs through integer handles, with button presses
 * reported back through the two native callbacks. create must run first to set the shared activity
 * and handle map. A caller then takes a handle from createNativeConfirmDialog, configures it with
 * initNativeConfirmDialog, shows it, and finally drops it with removeNativeConfirmDialog.
 */
package com.lannevik.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.SparseArray;

import org.cocos2dx.lib.Cocos2dxActivity;

public class NativeConfirmDialogHelper {

    private final static String TAG = NativeConfirmDialogHelper.class.getSimpleName();

    private static Cocos2dxActivity sCocos2dxActivity;
    /**
     * Next handle to give out: handles start at 0 and rise by one per dialog and are never reused.
     */
    private static int viewTag = 0;
    /**
     * Maps handle to dialog and is read and written only inside runnables run through
     * runOnUiThread.
     */
    private static SparseArray<AlertDialog> alertDialogs;

    public static native void onClickPositive(int index);
    public static native void onClickNegative(int index);

    protected NativeConfirmDialogHelper(){}

    /**
     * Must be called before any other method, or the static fields are still null; calling it
     * again replaces the map and loses every existing handle.
     */
    public static void create(){
        sCocos2dxActivity = (Cocos2dxActivity)Cocos2dxActivity.getContext();
        alertDialogs = new SparseArray<AlertDialog>();
    }

    public static int createNativeConfirmDialog(){
        // Captures the handle before the increment so the runnable stores under the returned
        // value: with viewTag at 3, the dialog goes under 3, 3 is returned, and viewTag becomes 4.
        final int index = viewTag;
        sCocos2dxActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                AlertDialog alertDialog = new AlertDialog.Builder(sCocos2dxActivity).create();

                alertDialogs.put(index, alertDialog);
            }
        });
        return viewTag++;
    }

    public static void removeNativeConfirmDialog(final int index){
        sCocos2dxActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog alertDialog = alertDialogs.get(index);
                // An unknown handle is ignored; removal only drops the map entry and does not
                // dismiss a dialog that is showing.
                if (alertDialog != null){
                    alertDialogs.remove(index);
                }
            }
        });
    }

    public static void initNativeConfirmDialog(final int index, final String title, final String message, final boolean cancelable, final String positiveLabel, final String negativeLabel){
        sCocos2dxActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog alertDialog = alertDialogs.get(index);
                if (alertDialog != null){
                    alertDialog.setTitle(title);
                    alertDialog.setMessage(message);
                    alertDialog.setCancelable(cancelable);
                    String positive = positiveLabel;
                    // With both labels null the positive button gets "OK", so the dialog still has
                    // a button to close it.
                    if (positiveLabel == null && negativeLabel == null){
                        positive = "OK";
                    }
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, positive, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            onClickPositive(index);
                        }
                    });
                    // The negative button is added only when a label is given.
                    if(negativeLabel != null){
                        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, negativeLabel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                onClickNegative(index);
                            }
                        });
                    }
                }
            }
        });
    }

    public static void showNativeConfirmDialog(final int index){
        sCocos2dxActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog alertDialog = alertDialogs.get(index);
                // Showing an unknown or already removed handle does nothing.
                if (alertDialog != null){
                    alertDialog.show();
                }
            }
        });
    }
}
