/*
 * Second of three listeners for WeatherFragment with the same body. It passes each accepted click
 * to WeatherFragment.onClick after DebouncingOnClickListener has dropped rapid repeat taps.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WeatherFragmentSecondClickListener extends DebouncingOnClickListener {
  final WeatherFragment_ViewBinding binding;
  final WeatherFragment fragment;

  WeatherFragmentSecondClickListener(WeatherFragment_ViewBinding binding,
      WeatherFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
