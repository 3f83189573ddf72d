/*
 * Callback that receives a HomeFragment to act on.
 */
package app.home.actions;

import com.zalnotec.mypassword.ui.feature.home.HomeFragment;

public interface HomeFragmentConsumer
{
    void accept(HomeFragment homeFragment);
}
