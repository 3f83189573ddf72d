/*
 * First screen of the app that shows the policy page, or skips straight to setup when the policy
 * no longer needs to be shown. createBinding inflates the layout, checks that seven views exist,
 * and throws naming the first missing one. onViewCreated decides between forwarding to
 * PlaceActivity and revealing the page, then attaches listeners to the open button and the footer
 * text in either case.
 */
package com.zalnotec.mypassword.ui.policy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.listeners.RoutedActionClickListener;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.place.PlaceActivity;
import com.google.android.material.button.MaterialButton;
import com.dalrovio.pref.SharePref;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import app.ui.dialog.SortHomeClickListener;
import app.ui.binding.PolicyBinding;
import app.theme.AppTheme;

import app.policy.PolicyBaseActivity;

public class PolicyActivity extends PolicyBaseActivity {

  public SharePref prefs;

  @Override
  public final void initTheme() {
    // The theme id comes from preferences, falling back to the default color's theme id, in the
    // same way as SetQuestionActivity.
    setTheme(prefs.getInt("prefThemeId", AppTheme.defaultColor.themeId));
  }

  @Override
  public final ViewBinding createBinding() {
    View view = getLayoutInflater().inflate(R.layout.activity_policy, null, false);
    // Id of the view being looked up, reported if it is missing
    int id = R.id.after_logo_tv;
    if ((TextView) ViewBindings.findChildViewById(view, R.id.after_logo_tv) != null) {
      id = R.id.before_logo_tv;
      if ((TextView) ViewBindings.findChildViewById(view, R.id.before_logo_tv) != null) {
        id = R.id.btn_open;
        MaterialButton btnOpen = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_open);
        if (btnOpen != null) {
          id = R.id.footer_tv;
          if ((TextView) ViewBindings.findChildViewById(view, R.id.footer_tv) != null) {
            id = R.id.footer_tv1;
            TextView footerTv1 = (TextView) ViewBindings.findChildViewById(view, R.id.footer_tv1);
            if (footerTv1 != null) {
              id = R.id.header_tv;
              if ((TextView) ViewBindings.findChildViewById(view, R.id.header_tv) != null) {
                id = R.id.logo;
                if ((ImageView) ViewBindings.findChildViewById(view, R.id.logo) != null) {
                  RelativeLayout root = (RelativeLayout) view;
                  // Seven views are required, but the binding keeps only the root, the open button
                  // and footer_tv1, the ones this class uses later.
                  return new PolicyBinding(root, btnOpen, footerTv1);
                }
              }
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }


  @Override
  public final void onViewCreated(Bundle savedInstanceState) {
    // The page is skipped only when first-install is false and the intent has no true data extra.
    // With empty preferences the default of true shows the page, and a data extra of true shows it
    // on later runs too.
    if (!prefs.getBoolean("PREF_FIRST_TIME_INSTALL_APP", true) &&
        (getIntent() == null || !getIntent().getBooleanExtra("data", false))) {
      Intent intent = new Intent(this, PlaceActivity.class);
      // Clearing the task sends the user to setup without this screen left behind.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
    } else {
      ((PolicyBinding) binding).root.setVisibility(View.VISIBLE);
    }
    ((PolicyBinding) binding).btnOpen.setOnClickListener(new SortHomeClickListener(this, 2));
    ((PolicyBinding) binding).footerTv1.setOnClickListener(new RoutedActionClickListener(this, 3));
  }
}
