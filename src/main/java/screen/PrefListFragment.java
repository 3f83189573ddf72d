/*
 * Same shape: a Fragment with a public SharePref field and no behaviour.
 */
package screen;

import androidx.fragment.app.Fragment;

import com.dalrovio.pref.SharePref;

/**
 * A list fragment whose SharePref the fragment component injects.
 */
public class PrefListFragment extends Fragment {
    public SharePref sharePref;
}
