/*
 * A plain Fragment carrying only a public SharePref field set from outside.
 */
package screen;

import androidx.fragment.app.Fragment;

import com.dalrovio.pref.SharePref;

/**
 * A fragment whose SharePref the fragment component injects.
 */
public class PrefFragment extends Fragment {
    public SharePref sharePref;
}
