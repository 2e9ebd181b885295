/*
 * Helpers are reached only through static calls, and the activity keeps no fields of its own.
 * Every override calls the base activity first and then forwards to the helpers.
 */
package com.lannevik.luca;

import android.content.Intent;
import android.os.Bundle;

import com.lannevik.ads.gad.GADHelper;
import com.lannevik.gpg.GPGHelper;
import com.lannevik.hybrid.HybridHelper;
import com.lannevik.hybrid.command.ExternalURLCommand;
import com.lannevik.social.FacebookHelper;
import com.lannevik.util.Util;
import com.lannevik.view.NativeConfirmDialogHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity: creates every helper that the game's C++ code calls, and hands results,
 * the back button and the lifecycle on to them.
 */
public class AppActivity extends Cocos2dxActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The base setup runs first, and mFrameLayout, inherited from the base class, is read only
    // after this call.
    super.onCreate(savedInstanceState);

    // GPGHelper is created, then initialised with this activity, then given the saved state, in
    // that order.
    GPGHelper.create();
    GPGHelper.initGPGS(this);
    GPGHelper.onCreate(this, savedInstanceState);
    HybridHelper.create(mFrameLayout);
    // The app id is read from string resources through Util.
    GADHelper.create(mFrameLayout, Util.getString("admob_app_id"));
    FacebookHelper.create();
    NativeConfirmDialogHelper.create();
    ExternalURLCommand.create();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result reaches both helpers, Facebook's first, whatever its requestCode.
    FacebookHelper.onActivityResult(requestCode, resultCode, data);
    GPGHelper.onActivityResult(this, requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    // The base method is not called, so the back button never finishes the activity by itself;
    // HybridHelper alone decides what happens.
    HybridHelper.onBackPressed();
  }

  @Override
  protected void onStart() {
    super.onStart();
    GPGHelper.onStart(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    GPGHelper.onResume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    GPGHelper.onPause(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    GPGHelper.onStop(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    GPGHelper.onDestroy(this);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    GPGHelper.onSaveInstanceState(this, outState);
  }
}
