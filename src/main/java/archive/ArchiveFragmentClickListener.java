package archive;

import android.view.View;

import com.zalnotec.mypassword.ui.feature.archive.ArchiveFragment;
import com.zalnotec.mypassword.ui.norvodex.NorvoDexFragment;

import ji.common.ui.BaseFragment;

/**
 * Kind 0 enters search mode on the archive fragment. Any other kind expects a NorvoDexFragment
 * and pops the back stack.
 */
public final class ArchiveFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseFragment target;

    @Override
    public final void onClick(View v) {
        switch (kind){
            case 0:
                ((ArchiveFragment) target).setSearchMode(true);
                break;
            default:
                {
                    BaseFragment fragment = (NorvoDexFragment) target;
                    fragment.popBackStack();
                    break;
                }
        }
    }

    public ArchiveFragmentClickListener(BaseFragment target, int kind){
        this.kind = kind;
        this.target = target;
    }
}
