package com.garmin.android.apps.golf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

/**
 * Binding rooted at a DrawerLayout. rootDrawerLayout is a separate field of the same type, and the
 * constructor stores each reference exactly as given.
 */
public final class CoreLayoutWithDrawerBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout rootDrawerLayout;

  @NonNull
  public final NavigationView navigationView;

  public CoreLayoutWithDrawerBinding(@NonNull DrawerLayout rootView,
      @NonNull CoreAppBarBinding coreAppBar, @NonNull DrawerLayout rootDrawerLayout,
      @NonNull NavigationView navigationView) {
    this.rootView = rootView;
    this.rootDrawerLayout = rootDrawerLayout;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
