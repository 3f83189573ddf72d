/*
 * Export screen where the user picks a date range, start and end dates and a sort order, then
 * exports as TXT or PDF. createBinding looks up each required child view by hand. onViewCreated
 * then gets the ExportViewModel, attaches click listeners and LiveData observers, and posts
 * default selections. showDatePicker opens a dialog on the current start or end date.
 * withStoragePermission runs an action only after the write storage permission is granted.
 */
package com.zalnotec.mypassword.ui.feature.export;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnotec.mypassword.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.dalrovio.permission.PermissionsHelper;

import app.ui.binding.ExportFragmentBinding;

import app.ui.dialog.LanguageExportClickListener;
import app.ui.dialog.MiscClickListener;
import app.ui.dialog.MultiClickListener;
import app.ui.dialog.OrderClickListener;
import app.ui.dialog.ShareClickListener;

import app.ui.events.CalendarObserver;
import app.ui.events.ClickHandler;
import app.ui.events.ExportDateListener;
import app.ui.events.ExportObserver;
import app.ui.events.FragmentObserver;
import app.ui.events.HiltExportFragment;
import app.ui.events.ItemDetailObserver;
import app.ui.events.ItemObserver;
import app.ui.events.SettingClickHandler;
import app.ui.events.ViewObserver;

import java.util.Calendar;

import ji.common.utils.DateFormatUtils;

import app.sort.SortField;

import app.task.DenyCallback;

import app.util.DialogUtils;

import app.vault.DateRange;
import app.vault.SortOption;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public class ExportFragment extends HiltExportFragment<ViewBinding> {

  /**
   * Assigned in onViewCreated, and null before that runs.
   */
  public ExportViewModel viewModel;

  public ExportFragment() {
    super(R.layout.fragment_export);
  }

  @Override
  public final ViewBinding createBinding() {
    // requireView throws if no view exists yet, so this must run after the layout is inflated.
    View view = requireView();
    // id always names the view being looked up, so a failure reports the first missing one; if
    // adsGroup is absent, the message names R.id.adsGroup.
    int id = R.id.adsContainer;
    // The thirteen lookups are nested, and the binding is built only when every one of them
    // returns a view.
    FrameLayout adsContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.adsContainer);
    if (adsContainer != null) {
      id = R.id.adsGroup;
      FrameLayout adsGroup = (FrameLayout) ViewBindings.findChildViewById(view, R.id.adsGroup);
      if (adsGroup != null) {
        id = R.id.buttonDateRange;
        LinearLayout buttonDateRange = (LinearLayout) ViewBindings.findChildViewById(view, R.id.buttonDateRange);
        if (buttonDateRange != null) {
          id = R.id.buttonEndDate;
          LinearLayout buttonEndDate = (LinearLayout) ViewBindings.findChildViewById(view, R.id.buttonEndDate);
          if (buttonEndDate != null) {
            id = R.id.buttonExportPDF;
            MaterialButton buttonExportPDF = (MaterialButton) ViewBindings.findChildViewById(view, R.id.buttonExportPDF);
            if (buttonExportPDF != null) {
              id = R.id.buttonExportTxT;
              MaterialButton buttonExportTxT = (MaterialButton) ViewBindings.findChildViewById(view, R.id.buttonExportTxT);
              if (buttonExportTxT != null) {
                id = R.id.buttonOrder;
                LinearLayout buttonOrder = (LinearLayout) ViewBindings.findChildViewById(view, R.id.buttonOrder);
                if (buttonOrder != null) {
                  id = R.id.buttonStartDate;
                  LinearLayout buttonStartDate = (LinearLayout) ViewBindings.findChildViewById(view, R.id.buttonStartDate);
                  if (buttonStartDate != null) {
                    id = R.id.toolbar;
                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbar != null) {
                      id = R.id.tvDateRange;
                      TextView tvDateRange = (TextView) ViewBindings.findChildViewById(view, R.id.tvDateRange);
                      if (tvDateRange != null) {
                        id = R.id.tvEndDate;
                        TextView tvEndDate = (TextView) ViewBindings.findChildViewById(view, R.id.tvEndDate);
                        if (tvEndDate != null) {
                          id = R.id.tvOrder;
                          TextView tvOrder = (TextView) ViewBindings.findChildViewById(view, R.id.tvOrder);
                          if (tvOrder != null) {
                            id = R.id.tvStartDate;
                            TextView tvStartDate = (TextView) ViewBindings.findChildViewById(view, R.id.tvStartDate);
                            if (tvStartDate != null) {
                              // The root view is cast to LinearLayout, so a layout whose root is a
                              // different type throws ClassCastException here.
                              return new ExportFragmentBinding((LinearLayout) view, adsContainer, adsGroup,
                                      buttonDateRange, buttonEndDate, buttonExportPDF, buttonExportTxT, buttonOrder,
                                      buttonStartDate, toolbar, tvDateRange, tvEndDate, tvOrder, tvStartDate);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    // Reached only when some lookup returned null; the message carries that view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void onViewCreated(Bundle savedInstanceState) {
    // Obtained first because the listeners and observers below read this field.
    viewModel = viewModels(ExportViewModel.class);
    Context context = requireContext();
    ExportFragmentBinding binding = (ExportFragmentBinding) this.binding;
    DialogUtils.setupAds(context, binding.adsContainer, binding.adsGroup);
    // Each listener is given this fragment and an int argument; what a click does is decided by
    // those listener classes.
    binding.toolbar.setNavigationOnClickListener(new MultiClickListener(this, 2));
    binding.buttonDateRange.setOnClickListener(new SettingClickHandler(this, 0));
    binding.buttonStartDate.setOnClickListener(new ShareClickListener(this, 1));
    binding.buttonEndDate.setOnClickListener(new LanguageExportClickListener(this, 1));
    binding.buttonOrder.setOnClickListener(new ClickHandler(this, 0));
    binding.buttonExportTxT.setOnClickListener(new MiscClickListener(this, 1));
    binding.buttonExportPDF.setOnClickListener(new OrderClickListener(this, 1));
    // The five selection and error streams go through observe, while exportedFile is observed
    // directly with this fragment as lifecycle owner.
    observe(viewModel.dateRange, new FragmentObserver(this, 0));
    observe(viewModel.sortOrder, new ExportObserver(this, 0));
    observe(viewModel.startDate, new ItemObserver(this, 0));
    observe(viewModel.endDate, new CalendarObserver(this));
    observe(viewModel.errorMessage, new ItemDetailObserver(this, 0));
    viewModel.exportedFile.observe(this, new ViewObserver(this, 0));
    // Both dates are offsets from DateFormatUtils.newEmptyCalendar(): the start is 7 days earlier
    // and the end 1 day later, an eight-day span.
    Calendar startDate = DateFormatUtils.newEmptyCalendar();
    startDate.add(Calendar.DATE, -7);
    Calendar endDate = DateFormatUtils.newEmptyCalendar();
    endDate.add(Calendar.DATE, 1);
    // postValue delivers asynchronously on the main thread, replacing the ViewModel's constructor
    // values. Since these posts run on every onViewCreated, any earlier selection held in the
    // ViewModel is overwritten.
    viewModel.dateRange.postValue(DateRange.LAST_7);
    viewModel.sortOrder.postValue(new SortOption(SortField.NEWEST, false));
    viewModel.startDate.postValue(startDate);
    viewModel.endDate.postValue(endDate);
  }

  public final void showDatePicker(boolean isStart) {
    // Reads the current value of whichever date is being edited, so the dialog opens on it.
    Calendar selected = (isStart ? viewModel.startDate : viewModel.endDate).getValue();
    // Calendar.MONTH and DatePickerDialog both count months from 0, so the month passes through
    // unchanged.
    DatePickerDialog datePicker = new DatePickerDialog(
            requireContext(),
            new ExportDateListener(this, selected, isStart),
            selected.get(Calendar.YEAR),
            selected.get(Calendar.MONTH),
            selected.get(Calendar.DAY_OF_MONTH));
    datePicker.show();
  }

  /**
   * The action runs only if WRITE_EXTERNAL_STORAGE is granted; a denial goes to DenyCallback
   * instead.
   */
  public final void withStoragePermission(Runnable action) {
    PermissionsHelper.with(this)
        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .onGrant(action)
        .onDeny(new DenyCallback(this, 2))
        .execute();
  }
}
