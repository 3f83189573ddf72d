// Stand-in for dagger.hilt.android.flags.FragmentGetContextFix of hilt-android 2.40 and later,
// which the app's Hilt code calls but the hilt-android 2.38.1 runtime in libs does not have.
package dagger.hilt.android.flags;

import android.content.Context;

import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.internal.Preconditions;

import java.util.Set;

public final class FragmentGetContextFix {

    public interface FragmentGetContextFixEntryPoint {
        Set<Boolean> getDisableFragmentGetContextFix();
    }

    public static boolean isFragmentGetContextFixDisabled(Context context) {
        Set<Boolean> flagSet = EntryPointAccessors.fromApplication(
                context, FragmentGetContextFixEntryPoint.class).getDisableFragmentGetContextFix();
        Preconditions.checkState(flagSet.size() <= 1,
                "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        if (flagSet.isEmpty()) {
            return true;
        } else {
            return flagSet.iterator().next();
        }
    }

    private FragmentGetContextFix() {
    }
}
