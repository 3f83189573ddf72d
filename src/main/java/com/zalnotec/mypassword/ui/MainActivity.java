/*
 * Shows the main screen: it applies the saved theme and background image from SharePref, then
 * reads the "app52" node of Firebase Realtime Database once and copies each child's User fields
 * into the public user fields. The static isRunning flag is true from onViewCreated until
 * onDestroy. sharePref is not assigned in this class, so it must be set before initTheme or
 * onViewCreated runs.
 */
package com.zalnotec.mypassword.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ActivityMainBinding;
import app.theme.AppTheme;
import app.ui.listeners.ComponentActivityBase;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.data.entity.User;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.dalrovio.extensions.ImageExtensions;
import com.dalrovio.pref.SharePref;
import com.dalrovio.utils.Log;

public class MainActivity extends ComponentActivityBase {
    /**
     * Static, so it is shared by every instance and readable without an activity reference; it is
     * set in onViewCreated and cleared in onDestroy.
     */
    public static boolean isRunning = false;

    public SharePref sharePref;

    /**
     * These fields stay null until the Firebase callback runs, and afterwards they hold only the
     * values of the last child read.
     */
    public String userName;
    public String userDescription;
    public String userImage;
    public String userScreen;
    public String userLink;
    public String userPackage;
    /**
     * Boxed Integer, so it stays null rather than 0 when no data has arrived.
     */
    public Integer userNumber;
    public boolean enabled = true;
    /**
     * Read by Home's exit flow from the "my-password" preferences ("check_first1").
     */
    public boolean isFirstRun;

    @Override
    public void onDestroy() {
        isRunning = false;
        super.onDestroy();
    }

    @Override
    public void initTheme() {
        // Falls back to AppTheme.defaultColor.themeId when no theme is stored; the value is
        // unboxed with intValue before setTheme.
        setTheme(sharePref.getInt("prefThemeId", AppTheme.defaultColor.themeId).intValue());
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        // NEW_TASK allows starting from a non-activity context, and CLEAR_TASK with CLEAR_TOP
        // removes the existing task, so this activity becomes the only one in it.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(starter);
    }

    @Override
    public ViewBinding createBinding() {
        // Inflated with no parent; the root is then cast to ConstraintLayout, which throws
        // ClassCastException if the layout root is any other type.
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        AppCompatImageView imageView = ViewBindings.findChildViewById(view, R.id.mainBackground);
        if (imageView == null) {
            String resourceName = view.getResources().getResourceName(R.id.mainBackground);
            // Fails at once and names the missing view by its resource name, rather than failing
            // later on a null image view.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new ActivityMainBinding((ConstraintLayout) view, imageView);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        isRunning = true;
        initTheme();

        String backgroundPath = sharePref.getString("prefBackground","");
        // An empty or absent path clears the image with resource 0; any other path is handed to
        // ImageExtensions.load.
        if (TextUtils.isEmpty(backgroundPath)) {
            ((ActivityMainBinding) binding).imageView.setImageResource(0);
        } else {
            ImageExtensions.load(((ActivityMainBinding) binding).imageView,backgroundPath, 0, 0);
        }

        Log.d("abc", "false");

        FirebaseAnalytics.getInstance(this);
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference().child("app52");
        // A single-value listener fires once with the node's current contents and then detaches,
        // so later changes to "app52" are not picked up.
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Each iteration overwrites the same fields; with children A and B, the fields end
                // up holding B's values.
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    User user = dataSnapshot.getValue(User.class);
                    userName = user.getName();
                    userDescription = user.getDes();
                    userImage = user.getImage();
                    userScreen = user.getScreen();
                    userLink = user.getLink();
                    userPackage = user.getPack();
                    userNumber = user.getNumber();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }
}
