/*
 * Row view showing a FieldTemplate's icon and name. The constructor inflates the layout and binds
 * its image and title views, failing with the name of the first one missing, and setData fills
 * them.
 */
package app.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.binding.NewFieldBinding;
import app.vault.FieldTemplate;

import com.zalnotec.mypassword.R;

import androidx.viewbinding.ViewBindings;

public final class NewFieldView extends FrameLayout {

    public FieldTemplate template;

    public NewFieldBinding binding;

    public NewFieldView(Context context) {
        super(context);

        // Inflated without attaching and then added, so it gets this FrameLayout's layout params
        // once.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_new_field, this, false);
        addView(view);
        // id of the view that is looked up, reported if it is missing
        int missingId = ji.common.R.id.image;
        // The title is looked up only once the image is found, so missingId names whichever view
        // failed first.
        AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(view, ji.common.R.id.image);
        if (image != null) {
            missingId = ji.norvodex.R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, ji.norvodex.R.id.tv_title);
            if (tvTitle != null) {
                // The layout root must be a LinearLayout for this cast.
                binding = new NewFieldBinding((LinearLayout) view, image, tvTitle);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void setData(FieldTemplate template) {
        this.template = template;

        // getIcon must return a drawable resource id.
        binding.image.setImageResource(template.getIcon());
        binding.tvTitle.setText(template.getName());
    }
}
