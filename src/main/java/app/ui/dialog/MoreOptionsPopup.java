/*
 * Builds and shows a focusable popup of item actions next to an anchor view, relabelling one
 * button by the item's status. Trash items offer permanent deletion, and archived items offer
 * un-archiving. The popup is created inside show() and kept in popupWindow. It opens below the
 * anchor, or shifted up by a third of the screen when the anchor sits in the bottom third.
 */
package app.ui.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnotec.mypassword.App;
import com.zalnotec.mypassword.R;
import com.google.android.material.button.MaterialButton;

import androidx.core.content.ContextCompat;
import app.vault.ItemStatus;

public final class MoreOptionsPopup {
   public View anchorView;
   public PopupWindow popupWindow;
   public MoreOptionsPopup.MoreOptionsListener listener;
   public ItemStatus status;

   public final void show() {
      if(this.anchorView != null && this.anchorView.getContext() != null) {
         // The layout is inflated with no parent, so its size comes from the PopupWindow's
         // WRAP_CONTENT dimensions.
         View view = LayoutInflater.from(this.anchorView.getContext()).inflate(R.layout.dialog_more_option, null);
         // Each button listener receives this popup, through which it can reach listener, status
         // and popupWindow.
         view.findViewById(R.id.btnEdit).setOnClickListener(new ActionClickListener(this, 0));
         view.findViewById(R.id.btnArchive).setOnClickListener(new NavClickListener(this, 0));
         view.findViewById(R.id.btnInfo).setOnClickListener(new HomeClickListener(this, 0));
         view.findViewById(R.id.btnDelete).setOnClickListener(new TrashClickListener(this));
         TextView button;
         // Only TRASH and ARCHIVE change a button. Other statuses keep the layout's labels.
         switch(this.status) {
         case TRASH:
            button = (MaterialButton)view.findViewById(R.id.btnDelete);
            button.setText(R.string.delete_forever);
            break;
         case ARCHIVE:
            button = (MaterialButton)view.findViewById(R.id.btnArchive);
            button.setCompoundDrawables(null, null, ContextCompat.getDrawable(App.instance, R.drawable.ic_baseline_first_page_24), null);
            button.setText(R.string.un_archive);
         }

         // `true` makes the popup focusable.
         this.popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
         this.popupWindow.setTouchable(true);
         this.popupWindow.setOutsideTouchable(true);
      }

      int[] location = new int[2];
      // location receives x then y relative to the window, and only y is used.
      this.anchorView.getLocationInWindow(location);
      // Example: on a 2400 px tall display, twoThirdsHeight is 1600. An anchor at y 1800 is past
      // it, so the popup is shown with a vertical offset of -800, moving it up.
      int height = App.instance.getResources().getDisplayMetrics().heightPixels;
      int twoThirdsHeight = height * 2 / 3;
      if(this.popupWindow != null) {
         if(location[1] > twoThirdsHeight) {
            this.popupWindow.showAsDropDown(this.anchorView, 0, -height / 3);
         } else {
            this.popupWindow.showAsDropDown(this.anchorView, 0, 0);
         }

         this.popupWindow.showAtLocation(this.anchorView, Gravity.TOP, 0, 0);
      }

   }

   /**
    * Only stores the arguments. Nothing is inflated until show().
    */
   public MoreOptionsPopup(View anchor, ItemStatus status, MoreOptionsPopup.MoreOptionsListener listener) {
      this.anchorView = anchor;
      this.listener = listener;
      this.status = status;
   }

   public interface MoreOptionsListener {
      void onDeleteForever();

      void onInfo();

      void onEdit();

      void onDelete(ItemStatus status);
   }
}
